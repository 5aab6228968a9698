/*
 * Covers the History tab of MainActivity over chats that the app's own code has stored. Three
 * helpers store the data, all as a subscribed user against the local LLM server: a plain chat
 * through ChatViewModel, a tool chat through ChatActivity with auto-send extras, and an essay
 * through EssayViewModel. openHistory finds the AllChatFragment nested in History_Fragment, and
 * rows forces its RecyclerView to lay out so the row holders can be read. The tests check the
 * order and labels of rows, reopening a row into ChatActivity or EssayResult, deleting with a
 * confirm dialog, exporting to three file types in Downloads, and the empty state.
 */
package gpt.text.ai.newchatbot.history

import gpt.text.ai.newchatbot.ai.setOnline
import android.app.Dialog
import android.content.ContentUris
import org.robolectric.annotation.Config
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.AiApi
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatState
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.Repositry.ChatRepository
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.ChatBot.ViewModels.ChatViewModel
import gpt.text.ai.newchatbot.EssayWriter.Dataclasses.EssayRequest
import gpt.text.ai.newchatbot.EssayWriter.EssayResult
import gpt.text.ai.newchatbot.EssayWriter.ViewModel.EssayViewModel
import gpt.text.ai.newchatbot.EssayWriter.ViewModel.Resource
import gpt.text.ai.newchatbot.Global.ConfirmDialoge
import gpt.text.ai.newchatbot.Global.MainActivity
import gpt.text.ai.newchatbot.Global.PrefsManager
import gpt.text.ai.newchatbot.History.AllChatFragment
import gpt.text.ai.newchatbot.History.History_Fragment
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.TextPdfDocument
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.ai.closeChatDatabase
import gpt.text.ai.newchatbot.ai.waitFor
import gpt.text.ai.newchatbot.databinding.ItemChatrecentactivityBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.LlmStandInServer
import unnamed.RecentChatHomeAdapter

/** The History tab lists, reopens, deletes and exports chats stored by the app's repositories. */
@RunWith(RobolectricTestRunner::class)
class HistoryTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private val db get() = ChatDatabase.getInstance(app)

    @Before
    fun setUp() {
        server = LlmStandInServer.start()
        AiApi.baseUrl = "http://127.0.0.1:${server.address.port}/"
        PrefsManager.init(app)
        PrefsManager.setSubscribed(true, "test") // a Pro user passes the generation gate without ads
    }

    @After
    fun tearDown() {
        // The subscription is cleared so the next test does not start as a Pro user.
        PrefsManager.setSubscribed(false)
        server.stop(0)
        closeChatDatabase()
    }

    /**
     * Sends one prompt through a ChatViewModel on the real repository. It first waits until the
     * state is Idle with an AI message last, then separately until the session row can be read
     * back.
     */
    private fun storeChat(prompt: String): String {
        val vm = ChatViewModel(ChatRepository(app, db.chatmessagedao(), db.chatsessiondao()))
        vm.send(prompt)
        waitFor { vm.state.value == ChatState.Idle && vm.messages.value.lastOrNull()?.type == MessageType.AI_TEXT }
        val chatId = vm.currentChatId.value!!
        waitFor { runBlocking { db.chatsessiondao().getSession(chatId) } != null }
        return chatId
    }

    /**
     * Launches ChatActivity as if from an assistant tool with text to auto-send. The wait looks
     * the current chat id up in the database until the session is stored under the CHAT_TITLE
     * value.
     */
    private fun storeToolChat(): String {
        val a = Robolectric.buildActivity(
            ChatActivity::class.java,
            Intent(app, ChatActivity::class.java)
                .putExtra("CHAT_TITLE", "Cover Letter")
                .putExtra("extra_tool_key", "Cover Letter")
                .putExtra("extra_from_assistant", true)
                .putExtra("extra_auto_send_text", "Write a cover letter for a baker")
                .putExtra("extra_display_text", "Cover letter: baker")
        ).setup().get()
        waitFor { a.vm.currentChatId.value?.let { runBlocking { db.chatsessiondao().getSession(it) } }?.title == "Cover Letter" }
        return a.vm.currentChatId.value!!
    }

    /**
     * The network is marked online first, since the essay path refuses to generate offline, as the
     * essay writer's no-network test shows.
     */
    private fun storeEssay(topic: String): String {
        setOnline(app, true)
        val vm = EssayViewModel(app)
        vm.generateEssay(EssayRequest(topic, "250", "College", "Expository"))
        waitFor { vm.essayResponse.value is Resource.Success }
        // The essay id is returned, and the history row later passes it on as chat_id.
        return vm.essayResponse.value!!.data!!.id
    }

    /**
     * MainActivity hosts History_Fragment, which holds AllChatFragment in its child manager. The
     * lookup is repeated inside the wait until the inner fragment exists and has a view.
     */
    private fun openHistory(): AllChatFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navigateToTab(MainActivity.TAB_HISTORY)
        var fragment: AllChatFragment? = null
        waitFor {
            fragment = main.supportFragmentManager.fragments.filterIsInstance<History_Fragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<AllChatFragment>()?.firstOrNull()
            fragment?.view != null
        }
        return fragment!!
    }

    private fun rows(f: AllChatFragment, count: Int): List<ItemChatrecentactivityBinding> {
        val rv = f.binding.recyclerViewChats
        waitFor {
            // The list is measured and laid out at a fixed 1080 by 4000 on each poll so new items
            // get bound to holders. The wait ends once the adapter has count items and the last
            // one has a holder.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 4000)
            f.adapter.itemCount == count && rv.findViewHolderForAdapterPosition(count - 1) != null
        }
        // Every row is cast to RecentChatHomeAdapter.TaskViewHolder to reach its binding.
        return (0 until count).map { (rv.findViewHolderForAdapterPosition(it) as RecentChatHomeAdapter.TaskViewHolder).binding }
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Opens the row's options sheet and clicks one of its entries. */
    private fun chooseOption(row: ItemChatrecentactivityBinding, optionId: Int) {
        row.icMoreVert.performClick()
        latestDialog().findViewById<View>(optionId).performClick()
        // Idling the main looper runs the work the click posted before the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun sessionsAreListedNewestFirstWithTitleDateAndTimeAndToolChatsUnderTheirToolTitle() {
        val general = storeChat("hello there")
        // The short sleeps keep the three stored timestamps apart, so the newest-first order is
        // well defined.
        Thread.sleep(5)
        storeToolChat()
        Thread.sleep(5)
        storeEssay("Coral reefs")

        val f = openHistory()
        val rows = rows(f, 3)
        // Newest first: the essay titled by its topic, then the tool chat under the
        // tool_cover_letter string, then the general chat titled by its prompt.
        assertEquals(listOf("Coral reefs", app.getString(R.string.tool_cover_letter), "hello there"), rows.map { it.tvTitle.text.toString() })
        val stamp = runBlocking { db.chatsessiondao().getSession(general) }!!.timestamp
        // The date and time are compared with the fragment's own formatters applied to the stored
        // timestamp, not with fixed strings.
        assertEquals(f.formatDate(stamp) to f.formatTime(stamp), rows[2].tvDate.text.toString() to rows[2].tvTime.text.toString())
        assertEquals(View.GONE, f.binding.emptyStateLayout.visibility)
    }

    @Test
    fun aGeneralChatReopensInTheChatWithItsMessagesAndAnAiWriterOneInEssayResult() {
        val chatId = storeChat("hello there")
        Thread.sleep(5)
        val essayId = storeEssay("Coral reefs")
        val f = openHistory()
        val rows = rows(f, 2)

        // rows[1] is the older general chat; its card starts ChatActivity with the chat_id extra.
        rows[1].chatcard.performClick()
        val chatIntent = shadowOf(f.requireActivity()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name to chatId, chatIntent.component!!.className to chatIntent.getStringExtra("chat_id"))
        val chat = Robolectric.buildActivity(ChatActivity::class.java, chatIntent).setup().get()
        waitFor { chat.adapter.getMessages().size == 2 }
        // Both stored messages load again. The reply's word count comes from splitting the prompt
        // on spaces: "hello there" gives 2.
        assertEquals(listOf("hello there", "Reply 1 (2 words): hello there"), chat.adapter.getMessages().map { it.text })

        rows[0].chatcard.performClick()
        val essayIntent = shadowOf(f.requireActivity()).nextStartedActivity
        // The AI Writer row opens EssayResult instead, with the essay id under the same chat_id
        // key.
        assertEquals(EssayResult::class.java.name to essayId, essayIntent.component!!.className to essayIntent.getStringExtra("chat_id"))
    }

    @Test
    fun deleteAsksFirstThenRemovesTheSessionAndItsMessagesWhileCancelKeepsThem() {
        val chatId = storeChat("hello there")
        val f = openHistory()

        chooseOption(rows(f, 1)[0], R.id.delete_chat)
        // The confirm dialog is found by the tag ConfirmBackDialog in the fragment's parent
        // manager.
        val ask = f.parentFragmentManager.findFragmentByTag("ConfirmBackDialog") as ConfirmDialoge
        ask.requireView().findViewById<View>(R.id.cancelbtn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(runBlocking { db.chatsessiondao().getSession(chatId) })

        chooseOption(rows(f, 1)[0], R.id.delete_chat)
        val confirm = f.parentFragmentManager.findFragmentByTag("ConfirmBackDialog") as ConfirmDialoge
        confirm.requireView().findViewById<View>(R.id.newchatbtn).performClick()
        // Confirming deletes in the background, so the test polls until the session is gone. It
        // then checks that the messages went too and that the list shows the empty state.
        waitFor { runBlocking { db.chatsessiondao().getSession(chatId) } == null }
        assertTrue(runBlocking { db.chatmessagedao().getMessagesForChat(chatId) }.isEmpty())
        waitFor { f.binding.emptyStateLayout.visibility == View.VISIBLE }
    }

    @Test
    @Config(shadows = [TextPdfDocument::class])
    fun aChatExportsToPdfDocAndTxtInDownloadsNamedAfterItsFirstPrompt() {
        // The prompt contains ':', '/' and '?', so the file name shows which characters the export
        // drops. The reply counts 4 words: Plan, a, trip: and Rome/Paris?.
        storeChat("Plan a trip: Rome/Paris?")
        val f = openHistory()
        val base = "Plan a trip RomeParis" // the code keeps letters, digits, '-', '_' and spaces

        for (option in listOf(R.id.option_pdfs, R.id.option_docs, R.id.option_txt)) {
            // The export sheet is opened afresh for each type; its three name fields show every
            // file name, whichever type is then clicked.
            chooseOption(rows(f, 1)[0], R.id.export_chat)
            // The wait also requires the option view to be present, so an older dialog is not
            // taken for the export sheet.
            waitFor { latestDialog().isShowing && latestDialog().findViewById<View>(option) != null }
            val sheet = latestDialog()
            assertEquals(
                listOf("$base.pdf", "$base.doc", "$base.txt"),
                listOf(R.id.filenametxt, R.id.docsname, R.id.txtheading).map { sheet.findViewById<TextView>(it).text.toString() }
            )
            sheet.findViewById<View>(option).performClick()
        }
        // The PDF must hold the title, the You and Assistant labels and both messages as separate
        // lines.
        val pdfText = stored("$base.pdf").lines()
        assertTrue(pdfText.toString(), pdfText.containsAll(listOf(base, "You", "Plan a trip: Rome/Paris?", "Assistant", "Reply 1 (4 words): Plan a trip: Rome/Paris?")))
        // The .doc is HTML with bold User and AI labels and two <br/> breaks between the messages.
        assertTrue(stored("$base.doc").contains("<b>User:</b> Plan a trip: Rome/Paris?<br/><br/><b>AI:</b> Reply 1 (4 words)"))
        // The .txt is matched exactly: each message line is followed by a blank line.
        assertEquals("User: Plan a trip: Rome/Paris?\n\nAI: Reply 1 (4 words): Plan a trip: Rome/Paris?\n\n", stored("$base.txt"))
    }

    /**
     * Finds the Downloads row whose DISPLAY_NAME equals the name and takes the first match,
     * failing with a message if there is none. It then reads the whole content as UTF-8 text.
     */
    private fun stored(name: String): String {
        val downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val id = app.contentResolver.query(
            downloads, arrayOf(MediaStore.Downloads._ID), "${MediaStore.Downloads.DISPLAY_NAME} = ?", arrayOf(name), null
        )!!.use { check(it.moveToFirst()) { "$name not in Downloads" }; it.getLong(0) }
        return app.contentResolver.openInputStream(ContentUris.withAppendedId(downloads, id))!!.use { it.readBytes().decodeToString() }
    }

    @Test
    fun anEmptyHistoryShowsTheEmptyState() {
        // With nothing stored, the empty state must show and the list must be hidden.
        val f = openHistory()
        waitFor { f.binding.emptyStateLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, f.binding.recyclerViewChats.visibility)
    }
}
