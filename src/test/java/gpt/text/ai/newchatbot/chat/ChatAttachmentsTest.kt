/*
 * Robolectric tests that drive ChatActivity through attachments and outputs: pictures and
 * documents attached through the add-button sheet and an answered picker, encrypted PDFs, size and
 * corruption refusals, the PDF rewrite entry, dialogs on re-creation, spoken replies, PDF sharing,
 * voice input and chat export. Every test runs against a local HTTP server whose address goes into
 * AiApi.baseUrl, with the user marked subscribed. Replies are expected as "Reply n (w words): …"
 * containing any extracted attachment text and ending with the prompt, which lets a test read back
 * what was sent. Input files are made in the test through TestFiles.
 */
package gpt.text.ai.newchatbot.chat

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.TestFiles
import gpt.text.ai.newchatbot.TextPdfDocument
import gpt.text.ai.newchatbot.ai.closeChatDatabase
import gpt.text.ai.newchatbot.ai.waitFor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.io.FileInputStream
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import standin.LlmStandInServer

/** Pictures, documents, voice and exports in the chat, with input made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatAttachmentsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    /**
     * A getter, so every use calls ChatDatabase.getInstance again; tearDown closes the database
     * after each test.
     */
    private val db get() = ChatDatabase.getInstance(app)

    @Before
    fun setUp() {
        server = LlmStandInServer.start()
        // Points the app's requests at this run's server on its own port, with a trailing slash.
        AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        PrefsManager.init(app)
        PrefsManager.setSubscribed(true, "test")
        TestFiles.resetFileProvider()
    }

    @After
    fun tearDown() {
        PrefsManager.setSubscribed(false) // PrefsManager keeps its preferences across tests
        server.stop(0)
        closeChatDatabase()
    }

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned.
     */
    private fun open(intent: Intent = Intent(app, ChatActivity::class.java)): ChatActivity =
        Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()

    /**
     * This is the most recently shown dialog, for example the attachment sheet or the password
     * dialog.
     */
    private fun lastDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Opens the attachment sheet, taps [row] and answers the picker it starts with [uri]. */
    private fun attach(a: ChatActivity, row: Int, uri: Uri) {
        a.binding.addButton.performClick()
        waitFor { true }
        lastDialog().findViewById<View>(row).performClick()
        // The row's click must have started an activity for result. Its intent is answered with
        // RESULT_OK and the file uri as data, as a picker would answer.
        val picker = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun send(a: ChatActivity, text: String) {
        a.binding.messageInput.setText(text)
        a.binding.sendButton.performClick()
    }

    private fun lastReply(a: ChatActivity) = a.adapter.getMessages().last { it.type == MessageType.AI_TEXT }.text

    private fun awaitReply(a: ChatActivity, n: Int = 1) = waitFor {
        // Only AI messages starting with "Reply" are counted, so n is the number of answers that
        // have arrived. Generation must also have finished.
        a.adapter.getMessages().count { it.type == MessageType.AI_TEXT && it.text.startsWith("Reply") } >= n && !a.isGenerating
    }

    /**
     * n is the total number of replies expected after this send, so successive documents in one
     * chat pass 1, 2 and 3.
     */
    private fun sendDocument(a: ChatActivity, uri: Uri, prompt: String, n: Int) {
        attach(a, R.id.file, uri)
        waitFor { a.binding.attachmentPreviewContainer.visibility == View.VISIBLE }
        send(a, prompt)
        awaitReply(a, n)
    }

    @Test
    fun aPictureWithWordsIsReadAndSentWithThePrompt() {
        val bitmap = Bitmap.createBitmap(900, 220, Bitmap.Config.ARGB_8888)
        // Draws "INVOICE TOTAL" in 96 px black text on white; the reply must then contain those
        // words.
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText("INVOICE TOTAL", 40f, 140f, Paint().apply { color = Color.BLACK; textSize = 96f; isAntiAlias = true })
        }
        val file = File(app.cacheDir, "photo.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val a = open()
        attach(a, R.id.goGalleryBtn, TestFiles.uri(a, file))
        waitFor { a.binding.attachmentPreviewContainer.visibility == View.VISIBLE }
        send(a, "what does it say")
        awaitReply(a)

        assertTrue(lastReply(a), lastReply(a).contains("INVOICE TOTAL"))
        assertTrue(lastReply(a).endsWith("what does it say"))
        // The picture is the chat's first message, and its stored row keeps both the saved image
        // file and the text read from it.
        assertEquals(MessageType.USER_IMAGE, a.adapter.getMessages().first().type)
        val stored = runBlocking { db.chatmessagedao().getMessagesForChat(a.vm.currentChatId.value!!) }.first()
        assertTrue(File(stored.imagePath!!).exists())
        assertTrue(stored.extractedText!!.contains("INVOICE TOTAL"))

        // reopened, the chat sends its history as user and model turns only
        val again = open(Intent(app, ChatActivity::class.java).putExtra("chat_id", a.vm.currentChatId.value!!))
        waitFor { again.adapter.getMessages().size >= 2 }
        send(again, "and the date")
        awaitReply(again, 2)
        assertEquals("Reply 2 (3 words): and the date", lastReply(again))
    }

    @Test
    fun aPdfADocxAndATxtAreSentWithThePrompt() {
        val a = open()
        // Three documents go into one chat, and each send waits for its own reply, so replies[i]
        // belongs to the i-th document.
        sendDocument(a, TestFiles.pdf(a, "report.pdf", "Quarterly figures rose sharply"), "summarize the pdf", 1)
        sendDocument(a, TestFiles.docx(a, "letter.docx", "Dear committee members", "Kind regards"), "summarize the docx", 2)
        sendDocument(a, TestFiles.txt(a, "notes.txt", "Buy milk and bread tomorrow"), "summarize the txt", 3)

        val replies = a.adapter.getMessages().filter { it.type == MessageType.AI_TEXT }.map { it.text }
        for ((i, part) in listOf("Quarterly figures rose sharply", "Dear committee members", "Buy milk and bread tomorrow").withIndex()) {
            assertTrue(replies[i], replies[i].contains(part))
        }
        assertTrue(replies[0].contains("Document name: report.pdf") && replies[0].endsWith("summarize the pdf"))
        val stored = runBlocking { db.chatmessagedao().getMessagesForChat(a.vm.currentChatId.value!!) }
        // Only document messages carry a pdfName, and each keeps the user's prompt as its text, in
        // send order.
        assertEquals(listOf("report.pdf", "letter.docx", "notes.txt"), stored.mapNotNull { it.pdfName })
        assertEquals(listOf("summarize the pdf", "summarize the docx", "summarize the txt"), stored.filter { it.pdfName != null }.map { it.text })
    }

    @Test
    fun anEncryptedPdfOpensWithItsPasswordAndIsRefusedWithAWrongOne() {
        val a = open()
        // The locked PDF must make the app ask for a password in a dialog that has passwordInput
        // and okButton.
        val locked = TestFiles.pdf(a, "locked.pdf", "Secret plans inside", password = "opensesame")

        attach(a, R.id.file, locked)
        waitFor { lastDialog().findViewById<View>(R.id.passwordInput) != null }
        lastDialog().findViewById<EditText>(R.id.passwordInput).setText("wrong")
        lastDialog().findViewById<View>(R.id.okButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null } // checked off the main thread
        assertEquals(a.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast())
        // A wrong password leaves no attachment preview.
        assertEquals(View.GONE, a.binding.attachmentPreviewContainer.visibility)

        attach(a, R.id.file, locked)
        // The second attempt also requires isShowing, so the password dialog read is a new,
        // showing one.
        waitFor { lastDialog().findViewById<View>(R.id.passwordInput) != null && lastDialog().isShowing }
        lastDialog().findViewById<EditText>(R.id.passwordInput).setText("opensesame")
        lastDialog().findViewById<View>(R.id.okButton).performClick()
        waitFor { a.binding.attachmentPreviewContainer.visibility == View.VISIBLE }
        send(a, "what is inside")
        awaitReply(a)
        assertTrue(lastReply(a).contains("Secret plans inside"))
    }

    @Test
    fun aFileTooLargeOrUnreadableIsRefusedAsDocumentValidatorSays() {
        val a = open()
        // "word " repeated 500,000 times is 2,500,000 characters, which is refused with
        // doc_too_large.
        attach(a, R.id.file, TestFiles.txt(a, "huge.txt", "word ".repeat(500_000)))
        waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.doc_too_large) }

        // A .docx name holding plain text is refused with doc_corrupted_or_empty, and no preview
        // remains.
        attach(a, R.id.file, TestFiles.txt(a, "broken.docx", "this is not a word file"))
        waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.doc_corrupted_or_empty) }
        assertEquals(View.GONE, a.binding.attachmentPreviewContainer.visibility)
    }

    @Test
    @Config(shadows = [PdfBoxPdfRenderer::class])
    fun thePdfRewriteEntryRewritesTheDocument() {
        // With extra_open_pdf_rewrite the rewrite sheet is shown at start. It stays the latest
        // dialog through the upload steps, so sheet is read from it.
        val a = open(Intent(app, ChatActivity::class.java).putExtra("extra_open_pdf_rewrite", true).putExtra("CHAT_TITLE", "PDF Rewriter"))
        waitFor { true }
        val sheet = lastDialog()
        sheet.findViewById<View>(R.id.btnChatPdfUpload).performClick()
        waitFor { true }
        val upload = a.supportFragmentManager.findFragmentByTag("pdf_upload_dialog") as DialogFragment
        upload.requireView().findViewById<View>(R.id.btnUploadPdf).performClick()
        val picker = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(TestFiles.pdf(a, "draft.pdf", "teh quick brwon fox")))
        waitFor { true }
        upload.requireView().findViewById<View>(R.id.btnViewPdf).performClick()
        waitFor { true }
        sheet.findViewById<EditText>(R.id.etChatPdfPrompt).setText("fix the spelling")
        sheet.findViewById<View>(R.id.btnChatPdfRewrite).performClick()
        awaitReply(a)

        // The misspelled text must reach the request unchanged, along with the rewrite
        // instruction, and the request must end with the user's requested changes.
        assertTrue(lastReply(a).contains("teh quick brwon fox"))
        assertTrue(lastReply(a).contains("Rewrite this document"))
        assertTrue(lastReply(a).endsWith("Requested changes: fix the spelling"))
        // The uploaded document is the chat's first message.
        assertEquals("draft.pdf", a.adapter.getMessages().first().pdfName)
    }

    @Test
    fun theUploadAndConfirmDialogsCloseWhenTheScreenIsRecreatedWithoutTheirCaller() {
        // The controller is kept so the same activity can be recreated later.
        val screen = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("extra_open_pdf", true)).setup()
        send(screen.get(), "hello")
        awaitReply(screen.get())
        lastDialog().findViewById<View>(R.id.btnChatPdfUpload).performClick()
        waitFor { true }
        screen.get().binding.newchatBtn.performClick()
        waitFor { true }
        val shown = listOf("ConfirmNewChat", "pdf_upload_dialog")
        // Before re-creation both dialogs are found by their tags; after it, neither may remain.
        assertEquals(2, shown.mapNotNull { screen.get().supportFragmentManager.findFragmentByTag(it) }.size)
        screen.recreate()
        waitFor { true }
        assertEquals(emptyList<Any>(), shown.mapNotNull { screen.get().supportFragmentManager.findFragmentByTag(it) })
    }

    @Test
    fun aReplyIsSpokenAndStopped() {
        val a = open()
        send(a, "read this aloud")
        awaitReply(a)
        // Position 1 is the reply row, after the user's message at position 0.
        val row = a.binding.chatRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS) // the engine is ready
        // Tapping the speaker speaks the reply text and shows pauseIcon; tapping pause stops the
        // engine and brings volumeIcon back.
        row.findViewById<View>(R.id.volumeIcon).performClick()
        assertEquals("Reply 1 (3 words): read this aloud", tts.lastSpokenText)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.pauseIcon).visibility)

        row.findViewById<View>(R.id.pauseIcon).performClick()
        assertTrue(tts.isStopped)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.volumeIcon).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // TextPdfDocument reads the text drawn on legacy canvases
    @Config(shadows = [TextPdfDocument::class])
    fun aReplySharedAsPdfHoldsItsTextThroughTheFileProvider() {
        val a = open()
        send(a, "share me please")
        awaitReply(a)
        a.binding.chatRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.shareIcon).performClick()

        // The started intent is a chooser that wraps the share intent in EXTRA_INTENT. That
        // intent's stream must be a content uri under the "<package>.provider" authority.
        val share = shadowOf(a).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("application/pdf", share.type)
        assertEquals("content://${a.packageName}.provider", "${uri.scheme}://${uri.authority}")
        val pdf = a.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
        // Read as text, the file must hold the reply as a whole line.
        assertTrue(pdf, pdf.lines().contains("Reply 1 (3 words): share me please"))
    }

    @Test
    fun theMicOverlayPutsTheSpokenTextInTheInput() {
        // Grants recording permission and registers a resolvable RecognitionService, so the mic
        // button can start a SpeechRecognizer.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "speech.Service" } }
        )
        val a = open()
        a.binding.micButton.performClick()
        assertEquals(View.VISIBLE, a.binding.voiceOverlay.visibility)

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        fun heard(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        // Partial results fill the input as they arrive. The final result replaces them trimmed
        // and hides the overlay, so " what is the weather " becomes "what is the weather".
        recognizer.triggerOnPartialResults(heard("what is the"))
        assertEquals("what is the", a.binding.messageInput.text.toString())
        recognizer.triggerOnResults(heard(" what is the weather "))
        assertEquals("what is the weather", a.binding.messageInput.text.toString())
        assertEquals(View.GONE, a.binding.voiceOverlay.visibility)
    }

    @Test
    fun theChatExportedAsDocHoldsItsText() {
        val a = open()
        send(a, "export me now")
        awaitReply(a)

        a.binding.morebtn.performClick()
        waitFor { true }
        lastDialog().findViewById<View>(R.id.export_chat).performClick()
        val downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // The export is read back from MediaStore Downloads. The last row is taken as the new
        // file, and it must be named with .doc and hold both the prompt and the reply.
        val (id, name) = a.contentResolver.query(downloads, arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME), null, null, null)!!
            .use { it.moveToLast(); it.getLong(0) to it.getString(1) }
        assertTrue(name, name.endsWith(".doc"))
        val html = a.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, id))!!.use { it.readBytes().decodeToString() }
        assertTrue(html.contains("export me now") && html.contains("Reply 1 (3 words): export me now"))
    }
}

/** Robolectric has no PdfRenderer (its pdfium is native): this one counts the pages with PDFBox. */
@Implements(PdfRenderer::class)
class PdfBoxPdfRenderer {
    /**
     * The page count is computed once in the constructor and returned by getPageCount; close has
     * nothing to release.
     */
    private var pages = 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // use closes the PDFBox document right after the pages are counted.
        pages = PDDocument.load(FileInputStream(input.fileDescriptor)).use { it.numberOfPages }
    }

    @Implementation
    protected fun getPageCount(): Int = pages

    @Implementation
    protected fun close() = Unit
}
