package gpt.text.ai.newchatbot.tools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator.PasteTextActivity
import gpt.text.ai.newchatbot.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Hosts a category fragment, opens its tool sheets and feeds them pasted text as the app does. */
class ToolHost<F : Fragment>(val category: F) {
    val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    val activity: AppCompatActivity get() = screen.get()

    init {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, category).commitNow()
    }

    /** Clicks a card; returns the sheet it opened. */
    fun openSheet(cardId: Int): DialogFragment {
        category.requireView().requireViewById<View>(cardId).performClick()
        idle()
        return category.childFragmentManager.fragments.single() as DialogFragment
    }

    /** Clicks a row of the sheet; returns the intent it launched for a result. */
    fun clickRow(sheet: DialogFragment, rowId: Int): Intent {
        sheet.requireView().requireViewById<View>(rowId).performClick()
        idle()
        return takeRequest(activity)
    }

    /** Hands a result back to the sheet that asked for it; returns what was started next. */
    fun answer(request: Intent, resultCode: Int, data: Intent?): Intent? {
        shadowOf(activity).receiveResult(request, resultCode, data)
        idle()
        return shadowOf(activity).nextStartedActivity
    }
}

/** Runs PasteTextActivity with the sheet's intent, types [text] and presses its button. */
fun paste(request: Intent, text: String): PasteTextActivity {
    val paste = Robolectric.buildActivity(PasteTextActivity::class.java, request).setup().get()
    paste.requireViewById<EditText>(R.id.etPasteText).setText(text)
    paste.requireViewById<View>(R.id.btnGenerate).performClick()
    idle()
    return paste
}

/** PasteTextActivity's answer handed back to the sheet; returns the intent started next. */
fun ToolHost<*>.pasteAndSend(request: Intent, text: String): Intent? {
    val paste = paste(request, text)
    val result = shadowOf(paste)
    check(paste.isFinishing && result.resultCode == Activity.RESULT_OK) { "paste refused: $text" }
    check(result.resultIntent.getStringExtra("result_pasted_text") == text)
    return answer(request, result.resultCode, result.resultIntent)
}

/** The intent [activity] launched for a result (also listed among its started activities). */
fun takeRequest(activity: Activity): Intent {
    val request = shadowOf(activity).nextStartedActivityForResult.intent
    shadowOf(activity).nextStartedActivity
    return request
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()
