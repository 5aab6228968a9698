/*
 * Exercises the AI art flow under Robolectric against a local HttpServer from ImageStandInServer,
 * with GenImageApiClient.baseUrl pointed at it. generate opens CreateArtGen and picks the first
 * style with openStyle. It then fills the prompt dialog, picks an aspect-ratio chip, sends, waits
 * for AiimageResultActivity to start and builds it with next. Results are checked against the Room
 * image details from storedDetails, the intent extras, the result screen's bindings and the shadow
 * content resolver. setUp marks the app online and makes a free user with generation ads before
 * any activity is built.
 */
package gpt.text.ai.newchatbot.creative

import gpt.text.ai.newchatbot.ai.setOnline
import ai.dzinemedia.chatai.AiTools.AiImage.Api.GenImageApiClient
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.ArtGeneration.AiimageResultActivity
import gpt.text.ai.newchatbot.ArtGeneration.CreateArtGen
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.ReportActivity
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.TestFiles
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.ai.closeChatDatabase
import gpt.text.ai.newchatbot.ai.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.ImageStandInServer

/** AI art from CreateArtGen through the image stand-in server to AiimageResultActivity. */
@RunWith(RobolectricTestRunner::class)
class ArtGenerationTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private val db get() = ChatDatabase.getInstance(app)

    @Before
    fun setUp() {
        server = ImageStandInServer.start()
        GenImageApiClient.baseUrl = "http://127.0.0.1:${server.address.port}/"
        setOnline(app, true)
        // Clears the subscription, enables the rewarded generation ad, resets GenerationAdGate and
        // empties FileProvider's cached roots, so each test starts from the same gate state.
        freeUserWithAds(app)
    }

    @After
    fun tearDown() {
        server.stop(0)
        closeChatDatabase()
    }

    /**
     * first() takes the Flow's current list once; images without a detail row are dropped.
     */
    private fun storedDetails() = runBlocking { db.chatimagedao().getAllImagesWithDetails().first() }.mapNotNull { it.detail }

    /** Opens the first style's prompt dialog of [a]. */
    private fun openStyle(a: CreateArtGen): Dialog {
        // btnTryNow1 opens the first style, and its prompt dialog is the latest one shown.
        a.findViewById<View>(R.id.btnTryNow1).performClick()
        return ShadowDialog.getLatestDialog()
    }

    private fun generate(prompt: String, ratioChip: Int): AiimageResultActivity {
        val a = Robolectric.buildActivity(CreateArtGen::class.java).setup().get()
        val dialog = openStyle(a)
        dialog.findViewById<EditText>(R.id.etPrompt).setText(prompt)
        // The ratio button reveals the chips, so it is clicked before the chosen chip.
        dialog.findViewById<View>(R.id.btnRatio).performClick()
        dialog.findViewById<View>(ratioChip).performClick()
        dialog.findViewById<View>(R.id.btnSend).performClick()
        // peek leaves the intent in place, so next() can still take and check it.
        waitFor { shadowOf(a).peekNextStartedActivity()?.component?.className == AiimageResultActivity::class.java.name }
        return next(a, AiimageResultActivity::class.java)
    }

    @Test
    fun styleAndPromptAt16x9GiveTheImageOfThatSizeStoredAndShown() {
        val result = generate("a lighthouse at dusk", R.id.chip16x9)

        val detail = storedDetails().single()
        // The first style stores as "Realism", and the 16:9 chip sets the ratio.
        assertEquals(listOf("16:9", "Realism"), listOf(detail.aspectRatio, detail.style))
        // A 1024-wide 16:9 image: 1024 × 9 / 16 = 576 high.
        assertEquals(1024 to 576, detail.width to detail.height)
        // Only containment is checked, as the stored prompt may hold more than the typed text; the
        // prompt is the failure message.
        assertTrue(detail.prompt, detail.prompt.contains("a lighthouse at dusk"))
        val url = result.intent.getStringExtra(AiimageResultActivity.EXTRA_IMAGE_URL)
        assertEquals(detail.remoteUrl, url)
        // With inJustDecodeBounds, only the size is read from the image served at the returned
        // URL.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        URL(url).openStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        assertEquals(1024 to 576, bounds.outWidth to bounds.outHeight)
        waitFor { result.binding.generatedImage.drawable != null }
    }

    @Test
    fun resultScreenDownloadsSharesReportsAndGeneratesAgain() {
        val result = generate("a red fox in snow", R.id.chip4x3)
        val saved = ByteArrayOutputStream()
        // Bytes written to the first image row inserted under EXTERNAL_CONTENT_URI are captured in
        // saved.
        shadowOf(result.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)

        result.binding.btndownload.performClick()
        waitFor { lastToast() == result.getString(R.string.image_saved_to_gallery) }
        val values = shadowOf(result.contentResolver).insertStatements.single().contentValues
        assertEquals("Pictures/AI Art", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // The 4:3 chip gives 640 × 480, both in the saved file and in the shared copy below.
        assertEquals(640 to 480, image.width to image.height)
        assertTrue(result.binding.btndownload.isEnabled)

        result.binding.btnExport.performClick()
        waitFor { shadowOf(result).peekNextStartedActivity() != null }
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val stream = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream is served through the app's FileProvider. Its cached roots were cleared in
        // freeUserWithAds so they point at this test's data directory.
        assertEquals("${app.packageName}.provider", stream.authority)
        val shared = app.contentResolver.openInputStream(stream)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(640 to 480, shared.width to shared.height)

        result.binding.btnreport.performClick()
        waitFor { shadowOf(result).peekNextStartedActivity() != null }
        val report = shadowOf(result).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        // The report screen receives a path to a non-empty local copy of the image.
        assertTrue(File(report.getStringExtra("image_path")!!).length() > 0)

        result.binding.generateanother.performClick()
        waitFor { storedDetails().size == 2 }
        val (first, again) = storedDetails()
        // Generating again repeats the same request, so blanking imageId makes the two details
        // equal only if every other field matches.
        assertEquals(first.copy(imageId = ""), again.copy(imageId = ""))
        waitFor { lastToast() == result.getString(R.string.new_image_generated) }
    }

    @Test
    fun anEmptyPromptIsRefused() {
        val a = Robolectric.buildActivity(CreateArtGen::class.java).setup().get()
        val dialog = openStyle(a)
        dialog.findViewById<View>(R.id.btnSend).performClick()
        assertEquals(a.getString(R.string.please_enter_a_prompt_first), lastToast())
        // The dialog stays open after the refusal, so the premium link in it can still be clicked.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvGetPremium).performClick()
        assertEquals(Premimum_Activity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The hidden overlay and empty store show no generation started.
        assertEquals(View.GONE, a.findViewById<View>(R.id.loadingOverlay).visibility)
        assertTrue(storedDetails().isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [DecodingMediaStoreImages::class])
    fun aPicturesTextReadThroughOcrJoinsThePrompt() {
        val words = Bitmap.createBitmap(900, 220, Bitmap.Config.ARGB_8888)
        Canvas(words).apply {
            drawColor(Color.WHITE)
            // Black 120-px text on white, with its baseline at y 150 in a 900 × 220 bitmap.
            drawText("LIGHTHOUSE", 40f, 150f, Paint().apply { textSize = 120f; color = Color.BLACK; isAntiAlias = true })
        }
        val file = File(app.cacheDir, "words.png").apply { outputStream().use { words.compress(Bitmap.CompressFormat.PNG, 100, it) } }

        val a = Robolectric.buildActivity(CreateArtGen::class.java).setup().get()
        val prompt = openStyle(a).findViewById<EditText>(R.id.etPrompt)
        prompt.setText("a poster of a")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivAttach).performClick()
        // Clicking attach shows a popup menu, whose "add photo" item starts the picker for a
        // result.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.menuAddPhoto).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(TestFiles.uri(app, file)))
        waitFor { lastToast() == a.getString(R.string.text_extracted_successfully) }
        // The recognised word is appended to the typed prompt after one space.
        assertEquals("a poster of a LIGHTHOUSE", prompt.text.toString())
    }

    @Test
    fun anImageGeneratedInTheChatIsStoredAsAnAiImageMessage() {
        // as FunToolsFragment opens "Text on Image"
        val intent = Intent(app, ChatActivity::class.java)
            .putExtra("extra_from_assistant", true)
            .putExtra("CHAT_TITLE", app.getString(R.string.tool_text_on_image))
            .putExtra("extra_tool_key", "Text on Image")
            .putExtra("extra_auto_image_gen_mode", true)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        chat.binding.messageInput.setText("a paper boat")
        chat.binding.sendButton.performClick()

        // Waits for both an image row in the adapter and a chat id, since the checks below need
        // both.
        waitFor { chat.adapter.getMessages().any { it.type == MessageType.AI_IMAGE } && chat.vm.currentChatId.value != null }
        val chatId = chat.vm.currentChatId.value!!
        val stored = runBlocking { db.chatmessagedao().getMessagesForChat(chatId) }
        // The image reply is stored as a message with empty text, its picture kept at imagePath.
        assertEquals(listOf("a paper boat", ""), stored.map { it.text })
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(stored.last().imagePath, bounds)
        assertEquals(512 to 512, bounds.outWidth to bounds.outHeight)
        // In the chat the detail keeps the prompt exactly as typed.
        assertEquals("a paper boat", storedDetails().single().prompt)
    }
}
