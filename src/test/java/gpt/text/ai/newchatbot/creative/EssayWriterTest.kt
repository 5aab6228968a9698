/*
 * Drives the essay writer end to end under Robolectric. CreateEssay checks and sends a form,
 * EssayResult shows the stored essay, and AiApi talks to a local LlmStandInServer on whatever port
 * it bound. setUp starts the server and points AiApi.baseUrl at it before any activity is built,
 * and tearDown stops it and closes the chat database after every test. The main test takes one
 * essay through validation, generation, storage, copy, share, a rewrite on a new topic and a
 * failed regeneration. The second test checks that the offline path shows an error and writes
 * nothing.
 */
package gpt.text.ai.newchatbot.creative

import gpt.text.ai.newchatbot.ai.setOnline
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.EssayWriter.CreateEssay
import gpt.text.ai.newchatbot.EssayWriter.EssayResult
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.ai.closeChatDatabase
import gpt.text.ai.newchatbot.ai.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** The essay writer from CreateEssay through AiApi to the LLM stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EssayWriterTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    /**
     * This is read through getInstance on each access rather than cached in a field, so it is
     * never held across the closeChatDatabase call in tearDown.
     */
    private val db get() = ChatDatabase.getInstance(app)

    @Before
    fun setUp() {
        // The server is started first because its port is only known once it is up; baseUrl is
        // then built from that port, with a trailing slash.
        server = LlmStandInServer.start()
        AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        // Online is the default here; the offline test sets it back to false before it builds its
        // activity.
        setOnline(app, true)
        freeUserWithAds(app)
    }

    @After
    fun tearDown() {
        // With a zero delay the server stops at once instead of waiting for open exchanges to
        // finish.
        server.stop(0)
        closeChatDatabase()
    }

    /**
     * Types the topic and clicks one option from each group: 500 words, college level, persuasive
     * tone and references on. The main test reads these choices back from the EssayResult intent.
     */
    private fun fillForm(a: CreateEssay, topic: String) {
        a.findViewById<TextView>(R.id.messageInput).text = topic
        listOf(R.id.words_500, R.id.btn_college, R.id.persuasive, R.id.toggle_references_urls)
            .forEach { a.findViewById<View>(it).performClick() }
    }

    /**
     * Position 1 of rvessay is the AI row, so the lookup waits until the RecyclerView has bound
     * that holder. The returned view belongs to the holder bound at that moment, which is why
     * later checks call aiRow again instead of reusing an old row after the list changes.
     */
    private fun aiRow(result: EssayResult): View {
        val list = result.findViewById<RecyclerView>(R.id.rvessay)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        return list.findViewHolderForAdapterPosition(1)!!.itemView
    }

    @Test
    fun anEssayIsWrittenShownStoredCopiedSharedAndRewrittenOnANewTopic() {
        val a = Robolectric.buildActivity(CreateEssay::class.java).setup().get()
        // Sending with an empty topic must be refused with the enter-topic toast before anything
        // is generated.
        a.findViewById<View>(R.id.sendButtonCard).performClick()
        assertEquals(a.getString(R.string.please_enter_an_essay_topic_name), lastToast())

        fillForm(a, "Coral reefs")
        a.findViewById<View>(R.id.sendButtonCard).performClick()
        // Generation finishes off the main thread, so the test waits until an activity start is
        // recorded; peek leaves that start queued for the next step to take.
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val result = next(a, EssayResult::class.java)
        // The clicked options arrive as string extras in the order word count, academic level,
        // tone; the references choice travels as a separate boolean.
        assertEquals(listOf("500", "College", "Persuasive"), listOf("EXTRA_WORD_COUNT", "EXTRA_ACADEMIC_LEVEL", "EXTRA_TONE").map { result.intent.getStringExtra(it) })
        assertTrue(result.intent.getBooleanExtra("EXTRA_INCLUDE_REFERENCES", false))

        val essay = runBlocking { db.essayDao().getEssayById(result.intent.getStringExtra("ESSAY_ID")!!) }!!
        // Both checks expect the generated text to carry the prompt back, so they confirm that the
        // topic and the references request reached the server.
        assertTrue(essay.generatedEssay, essay.generatedEssay.contains("Topic: Coral reefs"))
        assertTrue("references asked", essay.generatedEssay.contains("include a \"References\" section"))
        val session = runBlocking { db.chatsessiondao().getSession(essay.id) }!!
        // The session is keyed by the essay id, with the topic as its title and the fixed category
        // AI Writer.
        assertEquals("Coral reefs" to "AI Writer", session.title to session.category)
        val row = aiRow(result)
        assertEquals(essay.generatedEssay, row.findViewById<TextView>(R.id.essayResultText).text.toString())

        row.findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(essay.generatedEssay, clipboard.primaryClip!!.getItemAt(0).text.toString())
        row.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(essay.generatedEssay, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        // A new topic typed on the result screen rewrites the same essay id; the wait ends once
        // that row's topic has changed in the database.
        result.findViewById<TextView>(R.id.messageInput).text = "Desert plants"
        result.findViewById<View>(R.id.sendButtonCard).performClick()
        waitFor { runBlocking { db.essayDao().getEssayById(essay.id) }!!.topic == "Desert plants" }
        val rewritten = runBlocking { db.essayDao().getEssayById(essay.id) }!!
        assertTrue(rewritten.generatedEssay.contains("Topic: Desert plants"))
        // The shown text is polled rather than asserted once, because the list only refreshes
        // after the database write.
        waitFor { aiRow(result).findViewById<TextView>(R.id.essayResultText).text.toString() == rewritten.generatedEssay }

        server.stop(0) // a failed regeneration leaves the essay shown, not the loading row
        // The toast count is taken before the click, so the wait below detects only the error
        // toast from this attempt.
        val toasts = ShadowToast.shownToastCount()
        aiRow(result).findViewById<View>(R.id.btnRegenerate).performClick()
        waitFor { ShadowToast.shownToastCount() > toasts }
        // Waiting for the loading indicator to go GONE makes sure the failure path has restored
        // the row before its text is compared.
        waitFor { aiRow(result).findViewById<View>(R.id.loadingIndicator).visibility == View.GONE }
        assertEquals(rewritten.generatedEssay, aiRow(result).findViewById<TextView>(R.id.essayResultText).text.toString())
    }

    @Test
    fun withNoNetworkTheCodesErrorShowsAndNothingIsWritten() {
        // Offline is set before the activity is built, and then the same filled form is sent.
        setOnline(app, false)
        val a = Robolectric.buildActivity(CreateEssay::class.java).setup().get()
        fillForm(a, "Coral reefs")
        a.findViewById<View>(R.id.sendButtonCard).performClick()
        waitFor { lastToast() != null }
        assertEquals(a.getString(R.string.no_internet_connection_please_check_your_network_), lastToast())
        assertNull(shadowOf(a).nextStartedActivity)
        // first() takes a single emission of the sessions flow, so it reads the current list
        // without waiting for later changes.
        assertTrue(runBlocking { db.chatsessiondao().getAllSessions().first() }.isEmpty())
    }
}
