/*
 * Exports a two-message chat with ChatDocExporter, reads the file back from MediaStore Downloads
 * by display name and checks fragments of the HTML inside the .doc. The cases cover escaping of <,
 * >, & and quotes, single newlines joined into one paragraph, a markdown heading, a bold list
 * item, fenced code and an inline code span.
 */
package gpt.text.ai.newchatbot.ai

import android.content.ContentUris
import android.provider.MediaStore
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatDocExporter
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatMessage
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AiChatDocExporterTest {

    @Test
    fun docKeepsEveryLineHeadingsCodeAndEscapedCharacters() {
        val app = RuntimeEnvironment.getApplication()
        val messages = listOf(
            ChatMessage(MessageType.USER_TEXT, "Is 1 < 2 & \"true\"?"),
            ChatMessage(
                MessageType.AI_TEXT,
                "First line of the answer\nsecond line\n\n## Steps\n- **one**\n- two\n\n```\nif (a < b && c) {}\n```\nUse `x > y` now"
            ),
        )

        // export returns the display name it saved under: the given base name plus .doc.
        assertEquals("My_Chat.doc", ChatDocExporter.export(app, messages, "My_Chat"))

        val downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // The row is found by DISPLAY_NAME, and its _ID builds the content uri used to read the
        // bytes.
        val id = app.contentResolver.query(
            downloads, arrayOf(MediaStore.Downloads._ID), "${MediaStore.Downloads.DISPLAY_NAME} = ?", arrayOf("My_Chat.doc"), null
        )!!.use { it.moveToFirst(); it.getLong(0) }
        val html = app.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, id))!!.use { it.readBytes().decodeToString() }
        // A failing check prints the whole HTML so the mismatch can be seen.
        for (part in listOf(
            "<p class=\"msg-label user\">You</p>",
            "<p>Is 1 &lt; 2 &amp; &quot;true&quot;?</p>",
            "<p>First line of the answer second line</p>",
            "<h2>Steps</h2>",
            "<ul>\n<li><strong>one</strong></li>\n<li>two</li>\n</ul>",
            "<pre><code>if (a &lt; b &amp;&amp; c) {}</code></pre>",
            "<p>Use <code>x &gt; y</code> now</p>",
        )) assertTrue(part + "\nnot in\n" + html, html.contains(part))
    }
}
