/*
 * Checks two tool sheets hosted by ToolHost: the bug fixer on the Coding screen and the text
 * translator on the content tools screen. Each test opens a sheet by its card id and clicks a row.
 * It then answers the intent that row starts and reads the ChatActivity intent that comes back
 * through its extras. The bug fixer is fed pasted error text and a screenshot. The translator is
 * fed a generated .docx, and its chat is then run inside withLlmStandIn so the reply can be
 * checked for the document text and the translator prompt.
 */
package gpt.text.ai.newchatbot.education

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.CodingAssistant
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.ContentToolsFragment
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.TestFiles
import gpt.text.ai.newchatbot.ai.waitFor
import gpt.text.ai.newchatbot.tools.ToolHost
import gpt.text.ai.newchatbot.tools.pasteAndSend
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bug fixer (Coding card) from pasted error text and a screenshot; the translator with a document. */
@RunWith(RobolectricTestRunner::class)
class BugFixerAndTranslatorTest {

    /**
     * Common checks for every chat intent here: it targets ChatActivity and carries both the
     * screen title and the tool key.
     */
    private fun assertChat(chat: Intent?, title: String, key: String) {
        assertEquals(ChatActivity::class.java.name, chat!!.component!!.className)
        assertEquals(title, chat.getStringExtra("CHAT_TITLE"))
        assertEquals(key, chat.getStringExtra("extra_tool_key"))
    }

    @Test
    fun bugFixerSendsPastedErrorAndScreenshotToTheChat() {
        val host = ToolHost(CodingAssistant())
        val title = host.activity.getString(R.string.tool_bug_fixer)
        val error = "TypeError: Cannot read properties of undefined (reading 'map')\n    at App.render (App.js:12:20)"
        val request = host.clickRow(host.openSheet(R.id.cardQuizGenerator), R.id.rowPasteError)
        assertEquals("code_error", request.getStringExtra("extra_validation_type"))
        val chat = host.pasteAndSend(request, error)
        assertChat(chat, title, "Bug Fixer")
        // The chat shows the raw error to the user, while the sent prompt wraps it. The prompt
        // must begin with the fixed lead-in and end with the pasted error unchanged, newline and
        // indentation included.
        assertEquals(error, chat!!.getStringExtra("extra_display_text"))
        val prompt = chat.getStringExtra("extra_auto_send_text")!!
        assertTrue(prompt, prompt.startsWith("I have an error in my code") && prompt.endsWith(error))

        // The screenshot file is written in the cache dir with three known bytes, so the copy can
        // be compared byte for byte.
        val shot = File(host.activity.cacheDir, "crash.png").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val picker = host.clickRow(host.openSheet(R.id.cardQuizGenerator), R.id.rowUploadScreenshot)
        val withImage = host.answer(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        assertChat(withImage, title, "Bug Fixer")
        assertEquals("Analyze this error screenshot", withImage!!.getStringExtra("extra_display_text"))
        assertTrue(withImage.getStringExtra("extra_auto_send_text")!!.startsWith("I've uploaded a screenshot of an error"))
        assertTrue(withImage.getBooleanExtra("extra_auto_send_with_image", false))
        // extra_image_uri points at a copy of the picked file; reading it back by path must give
        // the same three bytes.
        val copy = File(Uri.parse(withImage.getStringExtra("extra_image_uri")).path!!)
        assertTrue(copy.readBytes().contentEquals(byteArrayOf(7, 8, 9)))
    }

    @Test
    fun translatorSendsAnUploadedDocumentWithItsPromptToTheLlm() {
        val host = ToolHost(ContentToolsFragment())
        val picker = host.clickRow(host.openSheet(R.id.cardMathSolver), R.id.rowUploadScreenshot)
        // In the translator sheet, the upload row opens the system document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val text = "Der Hund schläft im Garten."
        val doc = TestFiles.docx(host.activity, "brief.docx", text)
        val chat = host.answer(picker, Activity.RESULT_OK, Intent().setData(doc))
        assertChat(chat, host.activity.getString(R.string.tool_text_translator), "Text Translator")
        // The .docx is passed under the pdf attachment extras, both its uri and its display name.
        assertEquals(doc.toString(), chat!!.getStringExtra("extra_attach_pdf_uri"))
        assertEquals("brief.docx", chat.getStringExtra("extra_attach_pdf_name"))

        // The chat runs as a subscribed user against the local server, so sending goes straight to
        // generation.
        withLlmStandIn {
            val a = Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get()
            // The attachment preview has to be visible before sending, so the document goes out
            // with the typed instruction.
            waitFor { a.binding.attachmentPreviewContainer.visibility == View.VISIBLE }
            a.binding.messageInput.setText("to English")
            a.binding.sendButton.performClick()
            // The wait ends on the first AI message that starts with "Reply", the form the
            // server's answers are expected to take.
            waitFor { a.adapter.getMessages().any { it.type == MessageType.AI_TEXT && it.text.startsWith("Reply") } }
            // Destructuring takes the first two messages in order: the user's message carrying the
            // document, then the reply.
            val (user, reply) = a.adapter.getMessages()
            assertEquals("brief.docx", user.pdfName)
            // The reply is expected to echo the prompt it got. It must therefore hold the document
            // name, its text and the translator instruction, and it must end with the typed "to
            // English".
            assertTrue(reply.text, reply.text.contains("Document name: brief.docx") && reply.text.contains(text) &&
                reply.text.contains("You are a professional translator") && reply.text.endsWith("to English"))
        }
    }
}
