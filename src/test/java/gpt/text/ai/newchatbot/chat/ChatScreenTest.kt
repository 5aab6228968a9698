/*
 * Drives ChatActivity end to end under Robolectric, with AiApi pointed at a local HttpServer from
 * LlmStandInServer. Each test types and clicks send through send(), then polls with waitFor until
 * enough "Reply" bubbles exist and generation has ended. It then compares the adapter's bubbles,
 * the Room rows for the chat id and the stored session. Replies read "Reply N (W words): text", so
 * one bubble shows both which user turn was answered and the exact prompt that reached the model.
 * setUp sets baseUrl and the Pro flag before any activity is built; tearDown clears the flag,
 * stops the server and closes the database.
 */
package gpt.text.ai.newchatbot.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.ai.closeChatDatabase
import gpt.text.ai.newchatbot.ai.waitFor
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.LlmStandInServer

/** The chat from its starts through AiApi to the LLM stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    /**
     * A getter, so every access asks ChatDatabase.getInstance anew instead of keeping one instance
     * across closeChatDatabase.
     */
    private val db get() = ChatDatabase.getInstance(app)

    @Before
    fun setUp() {
        server = LlmStandInServer.start()
        // The port is whatever the server bound; the trailing slash is part of the base URL.
        AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        PrefsManager.init(app)
        PrefsManager.setSubscribed(true, "test") // a Pro user passes the generation gate without ads
    }

    @After
    fun tearDown() {
        PrefsManager.setSubscribed(false) // PrefsManager keeps its preferences across tests
        server.stop(0)
        closeChatDatabase()
    }

    /**
     * setup() takes the activity through create, start and resume; the default intent carries no
     * extras, so a fresh chat opens.
     */
    private fun open(intent: Intent = Intent(app, ChatActivity::class.java)): ChatActivity =
        Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()

    private fun send(a: ChatActivity, text: String) {
        a.binding.messageInput.setText(text)
        a.binding.sendButton.performClick()
    }

    /**
     * Only AI_TEXT rows starting with "Reply" count, so loading rows and notices such as the stop
     * message are left out.
     */
    private fun replies(a: ChatActivity) =
        a.adapter.getMessages().filter { it.type == MessageType.AI_TEXT && it.text.startsWith("Reply") }.map { it.text }

    /**
     * Waiting for isGenerating to drop as well matters, because a send click during generation
     * acts as stop (see the stop test).
     */
    private fun awaitReplies(a: ChatActivity, n: Int) = waitFor { replies(a).size >= n && !a.isGenerating }

    private fun bubbles(a: ChatActivity) = a.adapter.getMessages().map { it.text }

    /**
     * Texts come back in the order getMessagesForChat returns them, which the assertions take as
     * conversation order.
     */
    private fun storedTexts(chatId: String) = runBlocking { db.chatmessagedao().getMessagesForChat(chatId) }.map { it.text }

    @Test
    fun newChatFromMainActivitySendsTwoMessagesAndStoresTheSession() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The exact intent MainActivity started is replayed, so the chat opens as it would from
        // the start button.
        main.findViewById<View>(R.id.startNewChatButton).performClick()
        val a = open(shadowOf(main).nextStartedActivity)

        send(a, "hello there")
        awaitReplies(a, 1)
        send(a, "how are you today")
        awaitReplies(a, 2)

        // Word counts come from the prompt ("hello there" is 2, "how are you today" is 4), and the
        // reply number counts user turns.
        val texts = listOf("hello there", "Reply 1 (2 words): hello there", "how are you today", "Reply 2 (4 words): how are you today")
        assertEquals(texts, bubbles(a))
        val chatId = a.vm.currentChatId.value!!
        assertEquals(texts, storedTexts(chatId))
        // Polled rather than read once, since the session title may be written after the second
        // reply is already shown.
        waitFor { runBlocking { db.chatsessiondao().getSession(chatId) }?.title == "GPT 4o Mini" }
        assertEquals(texts.last(), runBlocking { db.chatsessiondao().getSession(chatId) }!!.lastMessage)
        assertEquals(View.VISIBLE, a.binding.moreOptions.visibility)
    }

    @Test
    fun anEmptyMessageIsRefused() {
        val a = open()
        // Three spaces: a prompt that is blank once whitespace is ignored.
        send(a, "   ")
        waitFor { true }
        assertEquals(a.getString(R.string.please_enter_a_prompt_first), ShadowToast.getTextOfLatestToast())
        // Nothing reached the view model's message list, so no user bubble was added for the
        // refused prompt.
        assertTrue(a.vm.messages.value.isEmpty())
        assertFalse(a.isGenerating)
    }

    @Test
    fun aReplyIsStoppedAndAnotherRegenerated() {
        val a = open()
        send(a, "first question")
        awaitReplies(a, 1)

        // A server that holds its answer until released, in front of the stand-in
        val release = CountDownLatch(1)
        // Port 0 asks for any free loopback port; backlog 0 leaves the queue length to the system
        // default.
        val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The handler holds each request until release is counted down, then copies its path and
        // body to the main server and returns that body with status 200. This keeps isGenerating
        // true long enough to click stop.
        slow.createContext("/") { ex ->
            release.await()
            val forward = URL("http://127.0.0.1:${server.address.port}${ex.requestURI.path}")
                .openConnection() as java.net.HttpURLConnection
            // Setting doOutput and writing the body makes HttpURLConnection send a POST.
            forward.doOutput = true
            forward.outputStream.use { it.write(ex.requestBody.readBytes()) }
            val body = forward.inputStream.readBytes()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        slow.start()
        AiApi.baseUrl = "http://127.0.0.1:${slow.address.port}/"
        try {
            send(a, "second question")
            // Stop is clicked only after generation has begun; otherwise the click would send a
            // new prompt.
            waitFor { a.isGenerating }
            a.binding.sendButton.performClick() // the send button stops while a reply is generating
            waitFor { !a.isGenerating }
            assertEquals("⚠️ Response stopped by user", bubbles(a).last())
        } finally {
            // Counting down first frees any handler thread still blocked in await before slow is
            // stopped. baseUrl is then restored so the regenerate below goes straight to the main
            // server.
            release.countDown()
            slow.stop(0)
            AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        }

        val list = a.binding.chatRecyclerView
        // RecyclerView only has a view holder for bound rows; scrolling to position 1, the first
        // reply, makes it bind so the lookup is not null.
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.regenerate).performClick()
        // Regenerating the first reply drops the later turn. The four bubbles (question, reply,
        // second question, stop notice) shrink to two.
        waitFor { bubbles(a).size == 2 && !a.isGenerating && bubbles(a).last().startsWith("Reply") }
        // Only the prompt suffix is checked, since the reply number after a regeneration is not
        // pinned down here.
        assertTrue(bubbles(a).last().endsWith(": first question"))
    }

    @Test
    fun aReplyIsCopied() {
        val a = open()
        send(a, "copy me please")
        awaitReplies(a, 1)
        // Position 0 is the user bubble and 1 is its reply.
        val row = a.binding.chatRecyclerView.findViewHolderForAdapterPosition(1)!!
        row.itemView.findViewById<View>(R.id.copyIcon).performClick()
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // "copy me please" has 3 words, hence "(3 words)".
        assertEquals("Reply 1 (3 words): copy me please", clip.getItemAt(0).text.toString())
    }

    @Test
    fun aStoredChatReopensByChatIdWithItsHistory() {
        val first = open()
        send(first, "remember this")
        awaitReplies(first, 1)
        val chatId = first.vm.currentChatId.value!!

        // The "chat_id" extra reopens the stored chat instead of starting a new one.
        val a = open(Intent(app, ChatActivity::class.java).putExtra("chat_id", chatId))
        // History loads asynchronously, so the test waits for both stored bubbles to appear.
        waitFor { bubbles(a).size == 2 }
        assertEquals(listOf("remember this", "Reply 1 (2 words): remember this"), bubbles(a))
        send(a, "and now")
        awaitReplies(a, 2)
        // the history went with the new turn: the stand-in counts two user turns
        assertEquals("Reply 2 (2 words): and now", replies(a).last())
        // Both turns, each a user row and a reply row, are stored under the same chat id.
        assertEquals(4, storedTexts(chatId).size)
    }

    @Test
    fun anAssistantAutoSendShowsTheDisplayTextAndSendsThePrompt() {
        val a = open(
            Intent(app, ChatActivity::class.java)
                .putExtra("CHAT_TITLE", "Cover Letter")
                .putExtra("extra_tool_key", "Cover Letter")
                .putExtra("extra_from_assistant", true)
                .putExtra("extra_auto_send_text", "Write a cover letter for a baker")
                .putExtra("extra_display_text", "Cover letter: baker")
        )
        awaitReplies(a, 1)
        // The bubble shows the display text, while the reply's 7-word count shows the full
        // auto-send prompt was sent.
        assertEquals(listOf("Cover letter: baker", "Reply 1 (7 words): Write a cover letter for a baker"), bubbles(a))
        assertEquals("Cover Letter", a.binding.modelTitle.text.toString())

        val chatId = a.vm.currentChatId.value!!
        // The tool chat is recorded in "tool_mode_prefs": its id goes in the "tool_chat_ids" set,
        // plus per-chat "title_" and "tool_key_" entries.
        val prefs = a.getSharedPreferences("tool_mode_prefs", Context.MODE_PRIVATE)
        waitFor { runBlocking { db.chatsessiondao().getSession(chatId) }?.title == "Cover Letter" }
        assertTrue(prefs.getStringSet("tool_chat_ids", emptySet())!!.contains(chatId))
        assertEquals("Cover Letter", prefs.getString("title_$chatId", null))
        assertEquals("Cover Letter", prefs.getString("tool_key_$chatId", null))
    }

    @Test
    fun aHiddenPromptPrefixReachesTheModelButNotTheBubble() {
        val a = open(
            Intent(app, ChatActivity::class.java)
                .putExtra("CHAT_TITLE", "Text Translator")
                .putExtra("extra_tool_key", "Text Translator")
                .putExtra("extra_hidden_prompt_prefix", "Translate to French:")
        )
        send(a, "good morning")
        awaitReplies(a, 1)
        assertEquals("good morning", bubbles(a).first())
        // The model got the prefix, a blank line and the text: "Translate to French:\n\ngood
        // morning" is 5 words.
        assertEquals("Reply 1 (5 words): Translate to French:\n\ngood morning", replies(a).single())
        assertEquals("good morning", storedTexts(a.vm.currentChatId.value!!).first())
    }

    @Test
    fun withNoServerReachableTheChatShowsNoInternetConnection() {
        // The ServerSocket is closed by use right after its free port is read, so nothing listens
        // there and the connection is refused.
        AiApi.baseUrl = "http://127.0.0.1:${ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }}/"
        val a = open()
        send(a, "anyone there")
        // All three are awaited: generation over, no loading row left, and a toast shown.
        waitFor { !a.isGenerating && a.adapter.getMessages().none { it.isLoading } && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast())
        // Only the user's message remains; the failure adds no bubble.
        assertEquals(listOf("anyone there"), bubbles(a))
    }
}
