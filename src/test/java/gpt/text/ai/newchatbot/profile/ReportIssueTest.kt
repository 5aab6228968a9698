/*
 * Tests that ReportActivity stores a submitted issue and refuses an incomplete one. Before each
 * test a fresh temporary folder is named through the firebase.local.dir system property, and the
 * property is cleared afterwards. records reads back every JSON file under
 * database/issues_reported as an IssueReport. submit picks a category, presses submit and advances
 * the clock 500 ms so the delayed handling runs.
 */
package gpt.text.ai.newchatbot.profile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import gpt.text.ai.newchatbot.Global.IssueReport
import gpt.text.ai.newchatbot.Global.ReportActivity
import gpt.text.ai.newchatbot.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** ReportActivity stores its report through the Firebase stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportIssueTest {
    @get:Rule
    val firebaseDir = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("firebase.local.dir", firebaseDir.root.path)
    }

    @After
    fun tearDown() {
        System.clearProperty("firebase.local.dir")
    }

    /**
     * listFiles returns null while the directory does not exist, and orEmpty turns that into no
     * records.
     */
    private fun records() = File(firebaseDir.root, "database/issues_reported").listFiles().orEmpty()
        .map { Gson().fromJson(it.readText(), IssueReport::class.java) }

    /** Picks a category and submits, past the button's press animation. */
    private fun submit(a: ReportActivity, category: Int) {
        a.findViewById<View>(category).performClick()
        a.findViewById<View>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun aReportWithACategoryAndAnImageIsStoredWithItsImageUrl() {
        // A real four-byte file in the cache directory gives a stored image that can be compared
        // byte for byte.
        val image = File(app.cacheDir, "report_img_1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // as the image result screens open it
        val a = Robolectric.buildActivity(
            ReportActivity::class.java, Intent(app, ReportActivity::class.java).putExtra("image_path", image.path)
        ).setup().get()
        assertTrue(a.findViewById<View>(R.id.img).isShown)

        submit(a, R.id.radioBug)

        val report = records().single()
        // The stored category is the resource string for the chosen button, here the
        // misinformation label for radioBug.
        assertEquals(app.getString(R.string.misinformation_and_fake_content), report.category)
        // With nothing typed, the description is stored as an empty string, not null.
        assertEquals("", report.description)
        // imgUrl is a URI whose path must lead to a file holding the same bytes as the picked
        // image.
        assertArrayEquals(image.readBytes(), File(Uri.parse(report.imgUrl).path!!).readBytes())
        assertEquals(app.getString(R.string.issue_reported_success), ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
    }

    @Test
    fun otherWithNoDescriptionIsRefused() {
        val a = Robolectric.buildActivity(ReportActivity::class.java).setup().get()

        submit(a, R.id.radioOther)

        // Choosing radioOther makes lt_et visible, and submitting without text shows a toast
        // instead of storing a record or finishing.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.lt_et).visibility)
        assertEquals(app.getString(R.string.enter_description), ShadowToast.getTextOfLatestToast())
        assertTrue(records().isEmpty())
        assertFalse(a.isFinishing)

        // Submitting again without choosing a category again shows that the earlier radioOther
        // choice still applies.
        a.findViewById<EditText>(R.id.et_issue).setText("The answer was cut off")
        a.findViewById<View>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("The answer was cut off", records().single().description)
    }
}
