/*
 * Runs EssayViewModel against the local LlmStandInServer with the device marked online, following
 * one essay through generation, storage in Room and regeneration. The essay text is the server's
 * numbered reply echoing the topic, and each essay is also saved as a chat session under the
 * essay's id with category AI Writer.
 */
package gpt.text.ai.newchatbot.ai

import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.EssayWriter.Dataclasses.EssayRequest
import gpt.text.ai.newchatbot.EssayWriter.ViewModel.EssayViewModel
import gpt.text.ai.newchatbot.EssayWriter.ViewModel.Resource
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LlmStandInServer

@RunWith(RobolectricTestRunner::class)
class AiEssayViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LlmStandInServer.start()
        AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        // the essay repository asks NetworkMonitor first: the device is online
        setOnline(app, true)
    }

    @After
    fun tearDown() {
        server.stop(0)
        closeChatDatabase()
    }

    @Test
    fun generatesStoresAndUpdatesAnEssay() {
        val vm = EssayViewModel(app)
        // The empty observer keeps allEssays active, so its value follows the database for the
        // later check.
        vm.allEssays.observeForever { }

        vm.generateEssay(EssayRequest("Coral reefs", "250", "College", "Expository"))
        // Any result other than Loading ends the wait; a failure is then reported with its message
        // through error().
        waitFor { vm.essayResponse.value !is Resource.Loading }
        val essay = vm.essayResponse.value.let { it?.data ?: error("no essay: ${it?.message}") }
        assertTrue(essay.generatedEssay, essay.generatedEssay.startsWith("Reply 1 ("))
        assertTrue(essay.generatedEssay.contains("Topic: Coral reefs"))

        val db = ChatDatabase.getInstance(app)
        assertEquals(essay, runBlocking { db.essayDao().getEssayById(essay.id) })
        val session = runBlocking { db.chatsessiondao().getSession(essay.id) }!!
        assertEquals("Coral reefs" to "AI Writer", session.title to session.category)

        vm.regenerateEssay(essay.id, EssayRequest("Desert plants", "500", "School", "Narrative"))
        // Waiting for the new topic ensures the regenerated result has arrived, not the earlier
        // one.
        waitFor { (vm.essayResponse.value as? Resource.Success)?.data?.topic == "Desert plants" }
        val updated = runBlocking { db.essayDao().getEssayById(essay.id) }!!
        assertTrue(updated.generatedEssay.contains("Topic: Desert plants"))
        // The word count "500" is saved as the number 500, and the essay type as topicDetail.
        assertEquals(500 to "Narrative", updated.wordCount to updated.topicDetail)
        // The list holds one essay: regeneration updated the same id instead of adding another.
        waitFor { vm.allEssays.value?.map { it.topic } == listOf("Desert plants") }
        assertEquals("Desert plants", runBlocking { db.chatsessiondao().getSession(essay.id) }!!.title)
    }
}
