/*
 * Exercises the AI logo flow under Robolectric against a local image server that GenImageApiClient
 * is pointed at. The single test starts on a style card, which opens a prompt dialog, and checks
 * the empty-prompt toast and the premium link. It then sends a prompt and compares the started
 * LogoResultActivity with the image detail stored in ChatDatabase. From that screen it downloads
 * the logo into MediaStore, shares it through a provider uri, opens the report screen and
 * generates again. The second generation must store a new detail that equals the first in every
 * field apart from its id.
 */
package gpt.text.ai.newchatbot.creative

import gpt.text.ai.newchatbot.ai.setOnline
import ai.dzinemedia.chatai.AiTools.AiImage.Api.GenImageApiClient
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.Global.ReportActivity
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.LogoGen.CreateAiLogo
import gpt.text.ai.newchatbot.LogoGen.Screen.LogoResultActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.ai.closeChatDatabase
import gpt.text.ai.newchatbot.ai.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ImageStandInServer

/** AI logos from CreateAiLogo through the image stand-in server to LogoResultActivity. */
@RunWith(RobolectricTestRunner::class)
class LogoGenerationTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private val db get() = ChatDatabase.getInstance(app)

    @Before
    fun setUp() {
        server = ImageStandInServer.start()
        GenImageApiClient.baseUrl = "http://127.0.0.1:${server.address.port}/"
        setOnline(app, true)
        freeUserWithAds(app)
    }

    @After
    fun tearDown() {
        server.stop(0)
        closeChatDatabase()
    }

    /**
     * Reads the current list from the Flow once and drops entries without a detail; each call
     * queries afresh, so waitFor can poll it.
     */
    private fun storedDetails() = runBlocking { db.chatimagedao().getAllImagesWithDetails().first() }.mapNotNull { it.detail }

    @Test
    fun aLogoForAPromptAndStyleIsShownDownloadedSharedReportedAndMadeAgain() {
        val a = Robolectric.buildActivity(CreateAiLogo::class.java).setup().get()
        // btnTryNow4 is the card whose style and ratio come out as Mascot and 4:3 in the stored
        // detail checked below.
        a.findViewById<View>(R.id.btnTryNow4).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnSend).performClick()
        assertEquals(a.getString(R.string.please_enter_a_prompt_first), lastToast())
        // An empty prompt leaves the dialog open, so the same dialog can be filled in next.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvGetPremium).performClick()
        // nextStartedActivity consumes the premium intent, so the later peek only sees what
        // sending starts.
        assertEquals(Premimum_Activity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        dialog.findViewById<EditText>(R.id.etPrompt).setText("Bluebird Bakery")
        dialog.findViewById<View>(R.id.btnSend).performClick()
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val result = next(a, LogoResultActivity::class.java)
        assertEquals(a.getString(R.string.ai_logo_generator), result.binding.modelTitle.text.toString())
        // single() fails unless exactly one detail has been stored so far.
        val detail = storedDetails().single()
        assertEquals(listOf(a.getString(R.string.mascot), "4:3"), listOf(detail.style, detail.aspectRatio))
        assertTrue(detail.prompt, detail.prompt.contains("Bluebird Bakery"))
        // The result screen is given the same remote url that was stored with the detail.
        assertEquals(detail.remoteUrl, result.intent.getStringExtra(LogoResultActivity.EXTRA_IMAGE_URL))

        val saved = ByteArrayOutputStream()
        // The download's MediaStore insert is expected to come back as id 1; registering that uri
        // makes the written bytes land in saved.
        shadowOf(result.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        result.binding.btndownload.performClick()
        waitFor { lastToast() == result.getString(R.string.image_savedto_gallery) }
        // 640 by 480 has the ratio 640/480 = 4/3, matching the aspect ratio stored for this logo.
        assertEquals(640 to 480, BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()).let { it.width to it.height })
        // The download button must be enabled again once saving has finished.
        assertTrue("download is enabled again", result.binding.btndownload.isEnabled)

        result.binding.btnExport.performClick()
        waitFor { shadowOf(result).peekNextStartedActivity() != null }
        // The chooser wraps the share intent. Its EXTRA_STREAM uri must use the app's provider
        // authority, the package name plus ".provider", and must open to non-empty bytes.
        val share = shadowOf(result).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val stream = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.provider", stream.authority)
        assertTrue(app.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.isNotEmpty())

        result.binding.btnReport.performClick()
        waitFor { shadowOf(result).peekNextStartedActivity() != null }
        val report = shadowOf(result).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        // The report screen gets the path of a file, which must hold data.
        assertTrue(File(report.getStringExtra("image_path")!!).length() > 0)

        result.binding.generateanother.performClick()
        waitFor { storedDetails().size == 2 }
        // Both details are mapped with a blank id, so the set collapses to the single expected
        // element only if prompt, style, ratio and url all match.
        assertEquals(setOf(detail.copy(imageId = "")), storedDetails().map { it.copy(imageId = "") }.toSet())
    }
}
