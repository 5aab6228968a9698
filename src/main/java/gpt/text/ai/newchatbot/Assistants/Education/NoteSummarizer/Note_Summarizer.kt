/*
 * Checks the pasted note in two steps before wrapping it in a summary prompt. An empty note gets
 * an inline error on the field, and a note the validator rejects opens WrongToolDialog. Otherwise
 * ChatActivity is started with the prompt to send and the raw note as display text, and this
 * screen finishes.
 */
package gpt.text.ai.newchatbot.Assistants.Education.NoteSummarizer

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.InputValidator
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R

/**
 * Note summarizer: the user pastes notes, they are checked with [InputValidator]
 * and summarized in ChatActivity's note-summarizer mode (note card in, summary card out).
 */
class Note_Summarizer : AppCompatActivity() {

    private lateinit var etNote: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_summarizer)

        // requireViewById throws if the layout lacks the id, so a missing view fails at creation
        // rather than on a tap.
        etNote = ActivityCompat.requireViewById(this, R.id.etPasteText)
        ActivityCompat.requireViewById<ImageView>(this, R.id.backBtn).setOnClickListener { finish() }
        ActivityCompat.requireViewById<Button>(this, R.id.btnGenerate).setOnClickListener { summarize() }
    }

    private fun summarize() {
        val note = etNote.text.toString().trim()
        if (note.isEmpty()) {
            etNote.error = getString(R.string.paste_note_first)
            etNote.requestFocus()
            return
        }
        if (!InputValidator.isValid(note, InputValidator.TYPE_NOTE)) {
            WrongToolDialog.show(supportFragmentManager, getString(R.string.note_summarizer))
            return
        }

        // trimStart drops the raw string's leading line break, and the note follows "Notes:" on
        // its own line.
        val prompt = """
Summarize the following notes.

1. Start with a one-sentence overview.
2. List the key points as short bullet points.
3. Keep every important fact, name, date and number; leave out repetition.

Notes:
$note""".trimStart()

        val intent = Intent(this, ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", note)
            putExtra("CHAT_TITLE", getString(R.string.note_summarizer))
            putExtra("extra_tool_key", "Note Summarizer")
            putExtra("extra_from_assistant", true)
        }
        startActivity(intent)
        // Finishing removes this screen, so going back from the chat does not return here.
        finish()
    }
}
