/*
 * Checks layouts and drawables under Robolectric with the app theme. One test calls the static
 * inflate(LayoutInflater) of every class in the databinding source folder and gathers all failures
 * into one message. Another inflates layouts the code reads by id and checks that each expected
 * view is found. The last loads every drawable file as a GradientDrawable and checks three things:
 * an opaque color, a size for those outside the backgrounds set, and different colors for each on
 * and off pair.
 */
package gpt.text.ai.newchatbot.res

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import gpt.text.ai.newchatbot.R
import java.io.File
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * The theme wrapper lets theme attributes used in the layouts resolve during inflation.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NewChatbot)
    )

    @Test
    fun everyBindingInflatesItsLayoutWithEachBoundView() {
        // The relative path resolves against the test run's working directory. If the folder is
        // not found there, list returns null and the !! fails.
        val names = File("src/main/java/gpt/text/ai/newchatbot/databinding").list()!!
            .map { it.removeSuffix(".java") }.sorted()
        // Failures are collected instead of stopping at the first, so one run reports every broken
        // binding.
        val failures = names.mapNotNull { name ->
            try {
                // invoke wraps an exception from inflate in an InvocationTargetException, which is
                // why the message prefers e.cause.
                Class.forName("gpt.text.ai.newchatbot.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: Throwable) {
                "$name: ${e.cause ?: e}"
            }
        }
        // names.isNotEmpty() keeps the test from passing when the folder holds no files.
        assertTrue(failures.joinToString("\n"), failures.isEmpty() && names.isNotEmpty())
    }

    @Test
    fun layoutsLookedUpByIdHoldTheViewsTheCodeFinds() {
        // A layout with an empty id list is only checked to inflate without error.
        val lookups = mapOf(
            R.layout.tab_item to listOf(R.id.tabIcon, R.id.tabText),
            R.layout.aigenerated_image to listOf(R.id.generatedImage, R.id.btnDownload, R.id.btnShare),
            R.layout.user_generatedimage to listOf(R.id.userImage),
            R.layout.dialog_pdf_password to listOf(R.id.etPdfPassword, R.id.btnUnlockPdf, R.id.progressUnlock, R.id.btnCancelPdfPassword),
            R.layout.dialog_pdf_error to listOf(R.id.tvPdfErrorEmoji, R.id.tvPdfErrorTitle, R.id.tvPdfErrorMessage, R.id.btnPdfErrorOk),
            R.layout.ad_loading_dialog to emptyList(),
        )
        for ((layout, ids) in lookups) {
            val root = inflater.inflate(layout, null)
            for (id in ids) {
                assertTrue(root.resources.getResourceName(id), root.findViewById<View>(id) != null)
            }
        }
    }

    /** The art that stands in for missing images shows: an opaque shape, sized where it is an image. */
    @Test
    fun everyDrawableIsAnOpaqueShapeAndEachControlsStatesDiffer() {
        val res = RuntimeEnvironment.getApplication().resources
        // The cast fails for any drawable that is not a GradientDrawable.
        fun shape(name: String) = res.getDrawable(res.getIdentifier(name, "drawable", "gpt.text.ai.newchatbot"), null) as GradientDrawable
        val backgrounds = setOf("chip_selected_bg", "chip_unselected_bg", "rating_iv_bg", "rating_iv_bg_unselected",
            "badge_white", "badge_black", "bg_avatar_selected", "round_tab_indicator")
        // Names come from the file names with the extension dropped, so every file in the drawable
        // folder is loaded.
        for (name in File("src/main/res/drawable").list()!!.map { it.substringBefore('.') }) {
            val d = shape(name)
            // Alpha 255 means fully opaque. color!! fails for a shape that has no solid color.
            assertTrue(name, Color.alpha(d.color!!.defaultColor) == 255)
            // Shapes in backgrounds are exempt from the intrinsic size check.
            if (name !in backgrounds) assertTrue(name, d.intrinsicWidth > 0 && d.intrinsicHeight > 0)
        }
        for ((on, off) in listOf("chip_selected_bg" to "chip_unselected_bg", "rating_iv_bg" to "rating_iv_bg_unselected",
                "check_lang" to "checkboxlaungageunselect", "ic_check_selected" to "ic_check_unselected",
                "badge_white" to "badge_black", "ic_pause" to "play", "ic_stop" to "send")) {
            // The two colors in each pair must differ, so the on and off states look different.
            assertNotEquals(on, shape(on).color!!.defaultColor, shape(off).color!!.defaultColor)
        }
    }
}
