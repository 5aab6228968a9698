/*
 * Returns the trimmed text to its caller through setResult with RESULT_OK under
 * RESULT_PASTED_TEXT, then finishes. Leaving with the back icon sets no result, so the caller sees
 * a cancel. Empty text is refused on the field itself, and text rejected by the optional
 * validation opens WrongToolDialog while the screen stays open.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import gpt.text.ai.newchatbot.Global.InputValidator
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R

/**
 * Full-screen text input used by the tools (quiz topic, bug fixer, error explainer, ...).
 * Title, hint and button text come from the caller; when the caller names a validation
 * type the text is checked with [InputValidator] before it is handed back.
 */
class PasteTextActivity : AppCompatActivity() {

    /**
     * Callers such as ErrorExplainer_BottomSheet use these keys as literal strings, so changing a
     * value here breaks them.
     */
    companion object {
        const val EXTRA_TITLE_TEXT = "extra_title_text"
        const val EXTRA_HINT_TEXT = "extra_hint_text"
        const val EXTRA_BUTTON_TEXT = "extra_button_text"
        const val EXTRA_TOOL_NAME = "extra_tool_name"
        const val RESULT_PASTED_TEXT = "result_pasted_text"
    }

    private lateinit var etPasteText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paste_text)

        etPasteText = ActivityCompat.requireViewById(this, R.id.etPasteText)
        val tvTitle = ActivityCompat.requireViewById<TextView>(this, R.id.tvTitle)
        val btnGenerate = ActivityCompat.requireViewById<Button>(this, R.id.btnGenerate)

        // Each missing extra falls back to a generic string resource.
        tvTitle.text = intent.getStringExtra(EXTRA_TITLE_TEXT) ?: getString(R.string.paste_text)
        etPasteText.hint = intent.getStringExtra(EXTRA_HINT_TEXT) ?: getString(R.string.paste_your_text_here)
        btnGenerate.text = intent.getStringExtra(EXTRA_BUTTON_TEXT) ?: getString(R.string.paste_text_default_btn)

        ActivityCompat.requireViewById<ImageView>(this, R.id.btn_back).setOnClickListener { finish() }
        btnGenerate.setOnClickListener { submit() }
    }

    private fun submit() {
        val text = etPasteText.text.toString().trim()
        if (text.isEmpty()) {
            etPasteText.error = getString(R.string.error_paste_text_first)
            etPasteText.requestFocus()
            return
        }

        // Without a validation type, any non-empty text is accepted.
        val validationType = intent.getStringExtra(InputValidator.KEY_VALIDATION_TYPE)
        if (validationType != null && !InputValidator.isValid(text, validationType)) {
            val toolName = intent.getStringExtra(EXTRA_TOOL_NAME)
                ?: InputValidator.friendlyName(validationType)
            WrongToolDialog.show(supportFragmentManager, toolName)
            return
        }

        setResult(RESULT_OK, Intent().putExtra(RESULT_PASTED_TEXT, text))
        finish()
    }
}
