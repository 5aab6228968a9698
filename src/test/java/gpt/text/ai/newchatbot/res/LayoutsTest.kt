package gpt.text.ai.newchatbot.res

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import gpt.text.ai.newchatbot.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NewChatbot)
    )

    @Test
    fun everyBindingInflatesItsLayoutWithEachBoundView() {
        val names = File("src/main/java/gpt/text/ai/newchatbot/databinding").list()!!
            .map { it.removeSuffix(".java") }.sorted()
        val failures = names.mapNotNull { name ->
            try {
                Class.forName("gpt.text.ai.newchatbot.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: Throwable) {
                "$name: ${e.cause ?: e}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty() && names.isNotEmpty())
    }

    @Test
    fun layoutsLookedUpByIdHoldTheViewsTheCodeFinds() {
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
}
