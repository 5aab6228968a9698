/*
 * Exercises the Education quiz generator, starting from its card in a hosted EducationAssistants
 * fragment. It covers document upload as PDF, DOCX or TXT, a typed topic, a camera photo read by
 * OCR, and the refusal of empty or broken files. Every accepted route is expected to end in a
 * ChatActivity intent in quiz mode; assertQuizChat checks the shared extras and returns the
 * auto-send prompt. withLlmStandIn lets a test build that ChatActivity against a local
 * LlmStandInServer, to see the prompt reach the model and a reply come back.
 */
package gpt.text.ai.newchatbot.education

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.EducationAssistants
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.TestFiles
import gpt.text.ai.newchatbot.ai.closeChatDatabase
import gpt.text.ai.newchatbot.ai.waitFor
import gpt.text.ai.newchatbot.tools.ToolHost
import gpt.text.ai.newchatbot.tools.paste
import gpt.text.ai.newchatbot.tools.pasteAndSend
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.LlmStandInServer

/** Runs [block] with AiApi pointed at the LLM stand-in, as a Pro user (no ad gate); closes the chat database after. */
internal fun withLlmStandIn(block: () -> Unit) {
    // The server is started before the try, so the finally only runs for a server that exists; the
    // finally stops it and closes the chat database even when block fails an assertion.
    val server = LlmStandInServer.start()
    try {
        AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        PrefsManager.init(RuntimeEnvironment.getApplication())
        // The subscription is set inside the try, so a failure here still stops the server.
        PrefsManager.setSubscribed(true, "test")
        block()
    } finally {
        server.stop(0)
        closeChatDatabase()
    }
}

/** The quiz generator from its Education card to ChatActivity in quiz mode. */
@RunWith(RobolectricTestRunner::class)
class QuizGeneratorTest {

    /**
     * This is built when the test instance is created, and JUnit makes a new instance per test, so
     * each test gets a fresh host activity with EducationAssistants attached.
     */
    private val host = ToolHost(EducationAssistants())
    /**
     * This is a getter because ToolHost.activity follows the controller's current activity, which
     * changes after recreate.
     */
    private val context get() = host.activity

    /** Opens the quiz sheet and picks [document] in the document picker; returns the started intent, if any. */
    private fun pickDocument(sheet: DialogFragment = host.openSheet(R.id.cardQuizGenerator), document: (Activity) -> Uri): Intent? {
        val picker = host.clickRow(sheet, R.id.rowUploadDocument)
        // If answering starts nothing at once, the sheet is still reading the file in the
        // background, so awaitChat waits for either a chat or a refusal toast.
        return host.answer(picker, Activity.RESULT_OK, Intent().setData(document(context))) ?: awaitChat()
    }

    /** The chat started once the sheet's background reading is done (null if it refused with a toast). */
    private fun awaitChat(): Intent? {
        // Either outcome ends the wait: a recorded start means the document was accepted, and a
        // toast means it was refused. The 15-second limit allows for slow parsing or OCR, and
        // nextStartedActivity then takes the start, or gives null after a toast.
        waitFor(15_000) { shadowOf(context).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0 }
        return shadowOf(context).nextStartedActivity
    }

    /** Asserts the quiz-mode chat intent; returns the prompt it sends. */
    private fun assertQuizChat(chat: Intent?, display: String): String {
        // The chat must target ChatActivity with the quiz tool's title and key, quiz mode on, and
        // the caller's display text; the prompt itself travels separately as the auto-send text.
        assertEquals(ChatActivity::class.java.name, chat!!.component!!.className)
        assertEquals(context.getString(R.string.tool_quiz_generator), chat.getStringExtra("CHAT_TITLE"))
        assertEquals("Quiz Generator", chat.getStringExtra("extra_tool_key"))
        assertTrue(chat.getBooleanExtra("extra_open_quiz", false))
        assertEquals(display, chat.getStringExtra("extra_display_text"))
        return chat.getStringExtra("extra_auto_send_text")!!
    }

    @Test
    fun quizFromAPdfReachesTheLlmWithTheDocumentText() {
        val text = "Photosynthesis turns light into chemical energy"
        val chat = pickDocument { TestFiles.pdf(it, "biology.pdf", text) }
        // The display text names only the file, while the prompt must hold the extracted document
        // text.
        val prompt = assertQuizChat(chat, "Generate a quiz from: biology.pdf")
        assertTrue(prompt, prompt.startsWith("Generate a quiz from this content:") && prompt.contains(text))
        // PDF uploads also carry the file name, which later shows as the user bubble's pdfName.
        assertEquals("biology.pdf", chat!!.getStringExtra("extra_quiz_pdf_name"))

        withLlmStandIn {
            val a = Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get()
            // Building ChatActivity with the quiz intent auto-sends the prompt; the wait ends once
            // an AI_TEXT message starting with Reply has arrived.
            waitFor { a.adapter.getMessages().any { it.type == MessageType.AI_TEXT && it.text.startsWith("Reply") } }
            // Destructuring takes the first two messages, the user's PDF bubble and the reply.
            // Because the reply must contain the document text, this shows that the extracted text
            // went into the request.
            val (user, reply) = a.adapter.getMessages()
            assertEquals(MessageType.USER_PDF, user.type)
            assertEquals("biology.pdf", user.pdfName)
            assertTrue(reply.text, reply.text.startsWith("Reply 1 (") && reply.text.contains(text))
        }
    }

    @Test
    fun quizFromADocxAndATxtCarriesTheirText() {
        val docx = pickDocument { TestFiles.docx(it, "history.docx", "The Roman Empire fell in 476 AD.", "Rome was its capital.") }
        val docxPrompt = assertQuizChat(docx, "Generate a quiz from: history.docx")
        // Both DOCX paragraphs must appear in the prompt, so reading cannot stop after the first
        // one.
        assertTrue(docxPrompt, docxPrompt.contains("The Roman Empire fell in 476 AD.") && docxPrompt.contains("Rome was its capital."))

        val txt = pickDocument { TestFiles.txt(it, "planets.txt", "Mars is the fourth planet from the Sun.") }
        // For TXT the whole prompt is compared exactly: the fixed prefix, a blank line, then the
        // file's text.
        assertEquals("Generate a quiz from this content:\n\nMars is the fourth planet from the Sun.",
            assertQuizChat(txt, "Generate a quiz from: planets.txt"))
    }

    @Test
    fun aTopicPastedWhileTheScreenIsRecreatedStillOpensTheQuiz() {
        val request = host.clickRow(host.openSheet(R.id.cardQuizGenerator), R.id.rowEnterTopic)
        // The host screen is recreated between launching the topic request and receiving its
        // answer; the result goes to the new activity instance and must still start the quiz chat.
        host.screen.recreate()
        val chat = host.answer(request, Activity.RESULT_OK, shadowOf(paste(request, "The French Revolution")).resultIntent)
        assertEquals("Generate a quiz about: The French Revolution", chat?.getStringExtra("extra_auto_send_text"))
    }

    @Test
    fun quizFromATypedTopic() {
        val request = host.clickRow(host.openSheet(R.id.cardQuizGenerator), R.id.rowEnterTopic)
        // The paste screen's title comes from an extra that the sheet puts on the request.
        assertEquals(context.getString(R.string.paste_title_quiz), request.getStringExtra("extra_title_text"))
        val chat = host.pasteAndSend(request, "The French Revolution")
        val prompt = "Generate a quiz about: The French Revolution"
        assertEquals(prompt, assertQuizChat(chat, prompt))
        // A typed topic must carry no pdf uri.
        assertNull(chat!!.getStringExtra("extra_quiz_pdf_uri"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun quizFromACameraPictureReadByOcr() {
        // Camera permission is granted first, so the row click goes straight to the capture intent
        // that the next assertion checks.
        shadowOf(context.application).grantPermissions(Manifest.permission.CAMERA)
        val camera = host.clickRow(host.openSheet(R.id.cardQuizGenerator), R.id.rowScanImage)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)

        // The camera writes its photo to the uri it was given
        val photo = Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // Large black text on white, drawn in native graphics mode, gives OCR a readable word;
        // only VOLCANO is asserted, which leaves room for misread letters in the rest.
        Canvas(photo).drawText("VOLCANO ERUPTION", 40f, 130f, Paint().apply { color = Color.BLACK; textSize = 90f; isAntiAlias = true })
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The capture is simulated by registering the PNG bytes as the content behind the output
        // uri that the app handed to the camera.
        shadowOf(context.contentResolver).registerInputStream(output, png.inputStream())

        // A null data intent is passed because a capture writes to EXTRA_OUTPUT instead of
        // returning data.
        val chat = host.answer(camera, Activity.RESULT_OK, null) ?: awaitChat()
        val name = chat!!.getStringExtra("extra_quiz_pdf_name")!!
        // A scanned image gets a generated name with the quiz_scan_ prefix, and that name is
        // reused in the display text.
        assertTrue(name, name.startsWith("quiz_scan_"))
        val prompt = assertQuizChat(chat, "Generate a quiz from: $name")
        assertTrue(prompt, prompt.startsWith("Generate a quiz from this content:") && prompt.contains("VOLCANO"))
    }

    @Test
    fun emptyOrUnreadableDocumentsAreRefusedAsTheValidatorSays() {
        val sheet = host.openSheet(R.id.cardQuizGenerator)
        // Each case pairs a document builder with the toast that the sheet should show; broken.pdf
        // is plain text under a .pdf name.
        val refusals = listOf<Pair<(Activity) -> Uri, Int>>(
            { a: Activity -> TestFiles.txt(a, "empty.txt", "") } to R.string.doc_unreadable, // UNREADABLE: no bytes
            { a: Activity -> TestFiles.txt(a, "broken.pdf", "this is no pdf at all") } to R.string.doc_corrupted_or_empty,
            { a: Activity -> TestFiles.docx(a, "blank.docx") } to R.string.doc_corrupted_or_empty, // NO_TEXT
        )
        for ((document, message) in refusals) {
            // Toasts are reset per case, so awaitChat's count check and the latest-toast check see
            // only this case's toast.
            ShadowToast.reset()
            // The same sheet is reused for every case, and no case may start a chat.
            assertNull(pickDocument(sheet, document))
            assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // After all three refusals the sheet must still be attached, ready for another attempt.
        assertTrue(sheet.isAdded)
    }
}
