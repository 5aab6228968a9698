/*
 * Drives ChatViewModel end to end against a local LlmStandInServer started for each test, with
 * AiApi.baseUrl pointed at its port and a Room ChatDatabase behind the repository. One test sends
 * two turns and checks both the in-memory messages and what was saved as messages and as a
 * session; the other targets a closed port and checks the user-facing error.
 */
package gpt.text.ai.newchatbot.ai

import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatState
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.Repositry.ChatRepository
import gpt.text.ai.newchatbot.ChatBot.ViewModels.ChatViewModel
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LlmStandInServer

@RunWith(RobolectricTestRunner::class)
class AiChatViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private lateinit var db: ChatDatabase
    private lateinit var vm: ChatViewModel

    @Before
    fun setUp() {
        server = LlmStandInServer.start()
        // AiApi.baseUrl is shared static state, so it is set before the view model sends anything.
        AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        db = ChatDatabase.getInstance(app)
        vm = ChatViewModel(ChatRepository(app, db.chatmessagedao(), db.chatsessiondao()))
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The database taken in setUp is closed after every test.
        closeChatDatabase()
    }

    @Test
    fun twoTurnsGetTheComputedRepliesAndAreStoredAsOneSession() {
        vm.send("hello there")
        // Waiting for Idle together with an AI_TEXT last message means the reply is in the list,
        // not only that the request ended.
        waitFor { vm.state.value == ChatState.Idle && vm.messages.value.last().type == MessageType.AI_TEXT }
        vm.send("how are you today")
        waitFor { vm.state.value == ChatState.Idle && vm.messages.value.size == 4 && vm.messages.value.last().type == MessageType.AI_TEXT }

        // the second reply counts two user turns: the history went with it
        val texts = listOf("hello there", "Reply 1 (2 words): hello there", "how are you today", "Reply 2 (4 words): how are you today")
        assertEquals(texts, vm.messages.value.map { it.text })

        val chatId = vm.currentChatId.value!!
        val stored = runBlocking { db.chatmessagedao().getMessagesForChat(chatId) }
        assertEquals(listOf("user", "model", "user", "model"), stored.map { it.role })
        assertEquals(texts, stored.map { it.text })
        val session = runBlocking { db.chatsessiondao().getSession(chatId) }!!
        assertEquals("hello there", session.title)
        assertEquals(texts.last(), session.lastMessage)
        assertEquals("General", session.category)
    }

    @Test
    fun noServerReachableGivesTheNoInternetConnectionError() {
        // Binding port 0 picks a free port and closing the socket at once leaves nothing
        // listening, so the connection is refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        AiApi.baseUrl = "http://127.0.0.1:$closedPort/"

        vm.send("hello")
        waitFor { vm.state.value is ChatState.Error }

        assertEquals(
            "No internet connection. Please check your network and try again.",
            (vm.state.value as ChatState.Error).message
        )
        // After the failure only the user's message remains; no AI message was added.
        assertEquals(listOf(MessageType.USER_TEXT), vm.messages.value.map { it.type })
    }
}
