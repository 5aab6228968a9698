/*
 * Checks two ways into ChatActivity's tool mode. Productivity and Fun cards start the chat
 * directly with a tool key. Form tools send a hidden prompt to the LLM server that
 * LlmStandInServer starts, and its address goes into AiApi.baseUrl. Replies from that server begin
 * with "Reply 1" and end with the text they received after "): ", so a test compares the last
 * bubble with the prompt it expects. Setup makes the user subscribed. The last test turns the user
 * back into a free one, to show a prompt held until the premium screen closes.
 */
package gpt.text.ai.newchatbot.assistants

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.Ads.AdConst
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.ContentToolsFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.FunToolsFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.ProductiveFragment
import gpt.text.ai.newchatbot.Assistants.AssistantsScreens.WritingFragment
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.Premimum.Premimum_Activity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.ai.closeChatDatabase
import gpt.text.ai.newchatbot.ai.waitFor
import gpt.text.ai.newchatbot.creative.freeUserWithAds
import gpt.text.ai.newchatbot.tools.ToolHost
import gpt.text.ai.newchatbot.tools.idle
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
import standin.LlmStandInServer
import java.time.Duration

/** Tools that open the chat directly, and tool prompts that reach the LLM stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatToolModeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LlmStandInServer.start()
        AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        PrefsManager.setSubscribed(true, "test") // a Pro user passes the generation gate without ads
    }

    @After
    fun tearDown() {
        server.stop(0)
        closeChatDatabase()
    }

    /**
     * setup() takes the activity through create, start and resume, so the intent's extras have
     * been read by the time the instance is returned.
     */
    private fun chat(intent: Intent): ChatActivity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()

    /** The chat's bubbles once the stand-in's reply has arrived. */
    private fun bubblesAfterReply(a: ChatActivity): List<String> {
        // Waits both for a bubble starting with "Reply 1" and for generation to have ended, so the
        // list read next holds the finished reply; after waitFor's default 20 seconds the test
        // fails instead.
        waitFor { !a.isGenerating && a.adapter.getMessages().any { it.text.startsWith("Reply 1") } }
        return a.adapter.getMessages().map { it.text }
    }

    @Test
    fun productivityAndFunCardsOpenTheChatInToolMode() {
        // Each page uses the same four card ids, which its own layout ties to different tools, so
        // the expected title is given per page and per card.
        val pages = mapOf(
            ProductiveFragment() to listOf(R.id.cardMathSolver to R.string.tool_todo_list_maker, R.id.cardQuizGenerator to R.string.tool_reminder_writer,
                R.id.cardnotesummizer to R.string.tool_note_taker, R.id.cardPrompt to R.string.tool_brainstorming_tool),
            FunToolsFragment() to listOf(R.id.cardMathSolver to R.string.tool_meme_transform, R.id.cardQuizGenerator to R.string.tool_fun_acts,
                R.id.cardnotesummizer to R.string.tool_text_on_image, R.id.cardPrompt to R.string.tool_meme_maker))
        // One iterator serves all eight cards in loop order; mapOf keeps insertion order, so the
        // Productive cards take the first four keys and the Fun cards the last four.
        val keys = listOf("To-Do List Maker", "Reminder Writer", "Note Taker", "Brainstorming Tool",
            "Funny / Meme Transform", "Fun Acts", "Text on Image", "Meme Maker").iterator()
        for ((page, cards) in pages) {
            val category = ToolHost(page).category
            for ((card, title) in cards) {
                category.requireView().requireViewById<View>(card).performClick()
                // The card click only records an Intent on the host activity's shadow, so the test
                // builds ChatActivity from that Intent itself.
                val a = chat(shadowOf(category.requireActivity()).nextStartedActivity)
                val key = keys.next()
                assertEquals(key, a.intent.getStringExtra("extra_tool_key"))
                assertTrue(key, a.isToolMode)
                assertEquals(app.getString(title), a.binding.modelTitle.text.toString())
                // Of the eight tools, only "Text on Image" must switch the chat into image
                // generation mode.
                assertEquals(key == "Text on Image", a.isImageGenMode)
            }
        }
    }

    @Test
    fun textTypedForTheTranslatorReachesTheModelAfterItsHiddenPrompt() {
        val content = ToolHost(ContentToolsFragment()).category
        // Tapping this row in the sheet of the Content page's first card opens the chat for the
        // "Text Translator" key, with no form fields to fill.
        content.openToolSheet(R.id.cardMathSolver).requireView().requireViewById<View>(R.id.rowPasteError).performClick()
        idle()
        val a = chat(shadowOf(content.requireActivity()).nextStartedActivity)
        assertEquals("Text Translator", a.intent.getStringExtra("extra_tool_key"))
        assertTrue(a.isToolMode)
        assertEquals(app.getString(R.string.tool_text_translator), a.binding.modelTitle.text.toString())

        a.binding.messageInput.setText("Bonjour mes amis")
        a.binding.sendButton.performClick()
        val bubbles = bubblesAfterReply(a)
        assertEquals("Bonjour mes amis", bubbles.first())
        // The user bubble shows only the typed text, but the text the model received, echoed back
        // in the reply, starts with the translator instruction and ends with the typed text.
        assertTrue(bubbles.last().substringAfter("): ").startsWith("You are a professional translator."))
        assertTrue(bubbles.last().endsWith("Here is the text to translate:\n\nBonjour mes amis"))
    }

    @Test
    fun aLetterFromTheAssistantsTabReachesTheModel() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the tab only queues the page change; idle() lets the pager attach the
        // assistants page under the tag "f" plus its position, which the lookup below needs.
        main.findViewById<TabLayout>(R.id.bottomTabLayout).getTabAt(MainActivity.TAB_ASSISTANTS)!!.select()
        idle()
        val assistants = main.supportFragmentManager.findFragmentByTag("f${MainActivity.TAB_ASSISTANTS}")!!
        assistants.requireView().findViewById<View>(R.id.chip_writing).performClick()
        // idleFor moves the main looper's clock forward two seconds, so any delayed work posted
        // after the chip click runs before the Writing page is looked up at tag "f1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val writing = assistants.childFragmentManager.findFragmentByTag("f1")!!

        val intent = writing.generate(R.id.cardletter, mapOf(R.id.etSenderName to "Ann Lee", R.id.etRecipientName to "Mrs Grey",
            R.id.etSubject to "Thanks for the reference"), R.id.optionThankYouLetter)
        // Letter type, sender, recipient and subject fill one fixed sentence, and the type's label
        // comes right before the word "letter", giving "Thank You Letter letter".
        val display = "Generate a Thank You Letter letter from Ann Lee to Mrs Grey about Thanks for the reference"
        val prompt = assertToolChat(intent, R.string.tool_letter_generator, "Letter Generator", display)
        val bubbles = bubblesAfterReply(chat(intent!!))
        assertEquals(display, bubbles.first())
        // The bubble shows the display text, but the model receives the whole prompt from
        // extra_auto_send_text that assertToolChat returned.
        assertEquals(prompt, bubbles.last().substringAfter("): "))
    }

    @Test
    fun aFreeUsersToolPromptAtTheThresholdWaitsUntilThePremiumScreenIsClosed() {
        freeUserWithAds(app)
        // Setting trialsUsed to AdConst.generation_ad_premium_threshold puts this free user
        // exactly at the limit, so the chat's next generation opens the premium screen first.
        PrefsManager.trialsUsed = AdConst.generation_ad_premium_threshold
        val intent = ToolHost(WritingFragment()).category.generate(R.id.cardletter, mapOf(R.id.etSenderName to "Ann Lee",
            R.id.etRecipientName to "Bob Stone", R.id.etSubject to "A new desk"), R.id.optionFormalLetter)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val a = chat.get()
        idle()
        assertEquals(Premimum_Activity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        Thread.sleep(300)
        idle()
        // While the premium screen is up, no generation may run and no display bubble may appear,
        // and the trial counter already reads 0.
        assertFalse(a.isGenerating || a.adapter.getMessages().any { it.text == intent!!.getStringExtra("extra_display_text") })
        assertEquals(0, PrefsManager.trialsUsed)

        chat.pause().resume() // premium closed: the stand-in ad, then the prompt
        assertTrue(bubblesAfterReply(a).last().endsWith(intent!!.getStringExtra("extra_auto_send_text")!!))
        // The held prompt is counted as a new trial after that reset, taking trialsUsed from 0 to
        // 1.
        assertEquals(1, PrefsManager.trialsUsed)
    }
}
