/*
 * Tests the four text tools on ContentToolsFragment. Each card opens a sheet whose paste row leads
 * through PasteTextActivity to a ChatActivity intent. Its upload row opens a document picker whose
 * result is forwarded to the chat as a PDF attachment. A misspelled sentence is the input, so
 * every tool accepts it, while blank text and code must be refused without starting anything.
 */
package gpt.text.ai.newchatbot.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.ContentToolsFragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentToolSheetsTest {

    /**
     * Ordinary prose with grammar mistakes, which every text tool should accept.
     */
    private val text = "Their going to the market tomorow morning for buy some vegetables."

    /**
     * One card's expected chat: the title resource, the tool key, and a word its prompt must
     * contain.
     */
    private class Tool(val card: Int, val title: Int, val key: String, val promptWord: String)

    /**
     * Each entry pairs a card id, as it stands in the layout, with the tool the test expects that
     * card to open.
     */
    private val tools = listOf(
        Tool(R.id.cardQuizGenerator, R.string.tool_text_rewriter, "Text Rewriter", "Rewrite"),
        Tool(R.id.cardnotesummizer, R.string.tool_grammar_fixer, "Grammar Fixer", "grammar"),
        Tool(R.id.cardPrompt, R.string.tool_simplify_sentence, "Simplify Sentence", "Simplify"),
        Tool(R.id.application_writer, R.string.tool_language_detector, "Language Detector", "language"),
    )

    @Test
    fun eachTextToolSendsPastedTextToTheChatWithItsPrompt() {
        for (tool in tools) {
            // A fresh host per tool, so earlier sheets and started intents cannot leak into the
            // next check.
            val host = ToolHost(ContentToolsFragment())
            val sheet = host.openSheet(tool.card)
            val chat = host.pasteAndSend(host.clickRow(sheet, R.id.rowPasteError), text)!!

            assertEquals(ChatActivity::class.java.name, chat.component!!.className)
            assertEquals(host.activity.getString(tool.title), chat.getStringExtra("CHAT_TITLE"))
            assertEquals(tool.key, chat.getStringExtra("extra_tool_key"))
            assertEquals(text, chat.getStringExtra("extra_display_text"))
            val prompt = chat.getStringExtra("extra_auto_send_text")!!
            assertTrue(prompt, prompt.contains(tool.promptWord) && prompt.endsWith(text))
            // The sheet must dismiss itself after handing the text on.
            assertFalse(sheet.isAdded)
        }
    }

    @Test
    fun uploadedDocumentOpensTheChatWithTheToolPromptAsHiddenPrefix() {
        val host = ToolHost(ContentToolsFragment())
        val sheet = host.openSheet(R.id.cardnotesummizer)
        val picker = host.clickRow(sheet, R.id.rowUploadScreenshot)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)

        // The URI is only parsed, not opened. The chat must carry it unchanged, its last path
        // segment as the name, and a hidden prefix naming the tool's task.
        val doc = Uri.parse("content://docs/notes.pdf")
        val chat = host.answer(picker, Activity.RESULT_OK, Intent().setData(doc))!!
        assertEquals("Grammar Fixer", chat.getStringExtra("extra_tool_key"))
        assertEquals(doc.toString(), chat.getStringExtra("extra_attach_pdf_uri"))
        assertEquals("notes.pdf", chat.getStringExtra("extra_attach_pdf_name"))
        assertTrue(chat.getStringExtra("extra_hidden_prompt_prefix")!!.contains("grammar"))
    }

    @Test
    fun textToolsRefuseEmptyTextAndCode() {
        val host = ToolHost(ContentToolsFragment())
        val request = host.clickRow(host.openSheet(R.id.cardQuizGenerator), R.id.rowPasteError)

        // Whitespace-only text gets an error on the input field, and code gets WrongToolDialog.
        // Neither result reaches the host, so nothing is started.
        val empty = paste(request, "   ")
        assertFalse(empty.isFinishing)
        assertNotNull(empty.requireViewById<EditText>(R.id.etPasteText).error)

        val code = paste(request, "if (a) { b(); } else { c(); }")
        assertFalse(code.isFinishing)
        assertTrue(code.supportFragmentManager.findFragmentByTag(WrongToolDialog.TAG) is WrongToolDialog)
        assertEquals(null, shadowOf(host.activity).nextStartedActivity)
    }
}
