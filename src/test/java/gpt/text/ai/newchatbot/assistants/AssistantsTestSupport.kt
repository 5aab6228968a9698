package gpt.text.ai.newchatbot.assistants

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.tools.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Clicks a card of this category page; returns the tool sheet it opened. */
fun Fragment.openToolSheet(card: Int): DialogFragment {
    requireView().requireViewById<View>(card).performClick()
    // Runs the fragment transaction that shows the sheet.
    idle()
    // single() fails unless the card opened exactly one child fragment.
    return childFragmentManager.fragments.single() as DialogFragment
}

/** Opens the sheet of [card], picks [option] in its dropdown, types [fields], presses Generate; returns what was started. */
fun Fragment.generate(card: Int, fields: Map<Int, String>, option: Int? = null): Intent? {
    val sheet = openToolSheet(card)
    if (option != null) {
        sheet.requireView().requireViewById<View>(R.id.spinnerType).performClick()
        idle()
        // The dropdown can be added to the page's or the sheet's child manager, so both are
        // searched for a fragment other than the sheet.
        val dropdown = (childFragmentManager.fragments + sheet.childFragmentManager.fragments).first { it !== sheet }
        dropdown.requireView().requireViewById<View>(option).performClick()
        idle()
    }
    fields.forEach { (id, text) -> sheet.requireView().requireViewById<EditText>(id).setText(text) }
    sheet.requireView().requireViewById<View>(R.id.btnGenerate).performClick()
    idle()
    // Null when nothing was started, as when the input is rejected and the sheet stays open.
    return shadowOf(requireActivity()).nextStartedActivity
}

/** Checks [chat] opens ChatActivity from an assistant with the tool's title, key and display text; returns the prompt. */
fun assertToolChat(chat: Intent?, title: Int, key: String, display: String, vararg inPrompt: String): String {
    // The !! makes a null intent fail here, before the extras are read.
    assertEquals(ChatActivity::class.java.name, chat!!.component!!.className)
    assertEquals(RuntimeEnvironment.getApplication().getString(title), chat.getStringExtra("CHAT_TITLE"))
    assertEquals(key, chat.getStringExtra("extra_tool_key"))
    assertTrue(chat.getBooleanExtra("extra_from_assistant", false))
    assertEquals(display, chat.getStringExtra("extra_display_text"))
    val prompt = chat.getStringExtra("extra_auto_send_text")!!
    // Each given fragment must appear in the hidden prompt, not just in the display text.
    inPrompt.forEach { assertTrue("$it\nnot in\n$prompt", prompt.contains(it)) }
    return prompt
}
