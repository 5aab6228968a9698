/*
 * Collects a topic, a tone and optional keywords in a bottom sheet, checks them, and opens
 * ChatActivity with a composed prompt request. The dialog is set up in two stages: onCreateDialog
 * blocks cancel and drag, and onStart sizes the sheet to its content. onViewCreated adds a
 * character cap and a live word-limit watcher to each field. Generate runs handleGenerate, which
 * checks in a fixed order (empty fields, word counts, topic heuristics, tone heuristics) and stops
 * at the first failure. The binding is valid only between onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.Prompt

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentPromptBottomSheetBinding

class Prompt_BottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PromptBottomSheet"
        fun newInstance() = Prompt_BottomSheet()

        /**
         * Character caps go to the three fields through LengthFilter, so the topic field stops at
         * 120 characters whatever its word count.
         */
        private const val CHAR_LIMIT_TOPIC = 120
        private const val CHAR_LIMIT_TONE = 60
        private const val CHAR_LIMIT_KEYWORDS = 120

        /**
         * Word caps are enforced twice: live by setupWordLimitWatcher and again in handleGenerate.
         */
        private const val LIMIT_TOPIC = 20
        private const val LIMIT_TONE = 10
        private const val LIMIT_KEYWORDS = 20

        /**
         * Entries ending in a space are matched in looksLikeCode as a keyword followed by a name.
         * All other entries are plain substring hits, so "===" anywhere in the text marks it as
         * code.
         */
        private val CODE_SIGNALS = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace", "caused by",
            "fun ", "class ", "def ", "function(", "import ", "package ",
            "public static", "private void", "try {", "catch(", "{}", "();",
            "=>", "!==", "==="
        )

        /**
         * Matched with startsWith against the lowercased topic only. The trailing space in "hi "
         * lets "history of rome" pass, while "hi there" is rejected.
         */
        private val OFF_TOPIC_OPENERS = listOf(
            "how are you", "hello", "hi ", "what is", "who is", "tell me",
            "explain ", "can you", "tell me a joke"
        )

        /**
         * Matched by substring on the lowercased tone, so "unfriendly" counts because it contains
         * "friendly".
         */
        private val TONE_KEYWORDS = listOf(
            "formal", "informal", "casual", "professional", "friendly", "serious",
            "humorous", "funny", "witty", "sarcastic", "inspirational", "motivational",
            "empathetic", "assertive", "neutral", "persuasive", "conversational",
            "academic", "creative", "poetic", "technical", "simple", "clear", "direct",
            "confident", "enthusiastic", "calm", "bold", "playful", "storytelling",
            "narrative", "descriptive"
        )
    }

    private var _binding: FragmentPromptBottomSheetBinding? = null
    /**
     * Reading this outside the onCreateView–onDestroyView window throws, because _binding is then
     * null.
     */
    private val binding get() = _binding!!

    /**
     * Back press and outside taps cannot cancel the dialog, and dragging is off once it is shown.
     * The sheet therefore closes only through ivClose or a successful generate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            // The sheet view is found through Material's design_bottom_sheet id. If it is missing,
            // the behaviour is left unchanged.
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let {
                BottomSheetBehavior.from(it).apply {
                    isDraggable = false
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPromptBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input fields
        // reachable.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // WRAP_CONTENT together with isFitToContents makes the sheet exactly as tall as
                // its content. skipCollapsed stops it from settling in a collapsed state.
                sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                sheet.requestLayout()
                behavior.isFitToContents = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply character-level InputFilters
        binding.spinnerType.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_TOPIC))
        // etSenderName carries the tone and etRecipientName the keywords, matching how
        // handleGenerate reads them.
        binding.etSenderName.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_TONE))
        binding.etRecipientName.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_KEYWORDS))

        // Apply word-level limits with TextWatcher
        setupWordLimitWatcher(binding.spinnerType, LIMIT_TOPIC)
        setupWordLimitWatcher(binding.etSenderName, LIMIT_TONE)
        setupWordLimitWatcher(binding.etRecipientName, LIMIT_KEYWORDS)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    /**
     * If a field goes over maxWords, its text is rewritten to the first maxWords words. For
     * example, with maxWords 10, typing an eleventh word leaves ten words joined by single spaces,
     * puts the cursor at the end and shows an error. Any newlines or repeated spaces are collapsed
     * in that rewrite.
     */
    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            private var isEditing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // isEditing blocks re-entry, because s.replace below fires afterTextChanged again
                // on the same watcher.
                if (isEditing || s == null) return

                val text = s.toString()
                // Trimming and dropping empty pieces makes blank text count as zero words rather
                // than one empty word.
                val words = text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }

                if (words.size > maxWords) {
                    isEditing = true
                    // Keep only first N words
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    editText.setSelection(trimmed.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else {
                    // Clear any existing error when back under limit
                    if (editText.error != null) {
                        editText.error = null
                    }
                }
            }
        })
    }

    /**
     * Keywords have no empty check, so only topic and tone are required. Each failure marks and
     * focuses the offending field and returns before any intent is built.
     */
    private fun handleGenerate() {
        val selectedType = binding.spinnerType.text.toString().trim()
        val senderName   = binding.etSenderName.text.toString().trim()
        val recipient    = binding.etRecipientName.text.toString().trim()

        // ── Empty checks ────────────────────────────────────────────────
        if (selectedType.isEmpty()) {
            binding.spinnerType.error = getString(R.string.please_enter_a_topic)
            binding.spinnerType.requestFocus()
            return
        }
        if (senderName.isEmpty()) {
            binding.etSenderName.error = getString(R.string.please_enter_a_tone)
            binding.etSenderName.requestFocus()
            return
        }

        // ── Word limit checks ───────────────────────────────────────────
        if (wordCount(selectedType) > LIMIT_TOPIC) {
            binding.spinnerType.error = "Max ${LIMIT_TOPIC} words allowed"
            binding.spinnerType.requestFocus()
            return
        }
        if (wordCount(senderName) > LIMIT_TONE) {
            binding.etSenderName.error = "Max ${LIMIT_TONE} words allowed"
            binding.etSenderName.requestFocus()
            return
        }
        if (wordCount(recipient) > LIMIT_KEYWORDS) {
            binding.etRecipientName.error = "Max ${LIMIT_KEYWORDS} words allowed"
            binding.etRecipientName.requestFocus()
            return
        }

        // ── Topic validation ────────────────────────────────────────────
        if (!isValidTopic(selectedType)) {
            WrongToolDialog.show(
                parentFragmentManager,
                getString(R.string.tool_prompt_generator)
            )
            return
        }

        if (!isValidTone(senderName)) {
            binding.etSenderName.error = getString(R.string.please_enter_a_valid_tone_e_g_formal_friendly_persuasive)
            binding.etSenderName.requestFocus()
            return
        }

        // displayText is the short line passed as extra_display_text. promptBody is the full
        // request passed as extra_auto_send_text.
        val displayText = "Generate a prompt about \"$selectedType\" with a $senderName tone"

        val promptBody = buildString {
            appendLine("Generate a creative and effective AI prompt for the following:")
            appendLine()
            appendLine("- Topic: $selectedType")
            appendLine("- Tone: $senderName")
            // The keywords line is added only when keywords were entered.
            if (recipient.isNotEmpty()) appendLine("- Keywords to include: $recipient")
            appendLine()
            append("The prompt should be clear, specific, and ready to use. Make it engaging and optimized to get the best AI response possible.")
        }

        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE", getString(R.string.tool_prompt_generator))
            putExtra("extra_tool_key", "Prompt Generator")
            putExtra("extra_from_assistant", true)
            putExtra("extra_auto_send_text", promptBody)
            putExtra("extra_display_text", displayText)
        }
        startActivity(intent)
        // The sheet dismisses itself right after launching ChatActivity.
        dismiss()
    }

    /**
     * A tone passes if it contains a known tone word anywhere, or if it has one to three words
     * each longer than one character. For example, "very formal writing style" passes on "formal",
     * and "warm" passes as a short phrase. "a b" fails, since it has no known tone word and both
     * words are single characters.
     */
    private fun isValidTone(tone: String): Boolean {
        val lower = tone.lowercase()

        // Reject if it looks like code
        if (looksLikeCode(lower)) return false

        val words = tone.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return false

        // Should contain at least one known tone keyword OR be a short phrase (1–3 words)
        val containsKnownTone = TONE_KEYWORDS.any { lower.contains(it) }
        val isShortPhrase = words.size in 1..3 && words.all { it.length > 1 }

        return containsKnownTone || isShortPhrase
    }

    /**
     * A topic must avoid code signals and conversational openers and have at least two words.
     * "space travel" passes, "rome" fails on word count, and "tell me about rome" fails on its
     * opener.
     */
    private fun isValidTopic(topic: String): Boolean {
        val lower = topic.lowercase()

        // Reject if it looks like code
        if (looksLikeCode(lower)) return false

        // Reject if it starts with an off-topic / conversational opener
        if (OFF_TOPIC_OPENERS.any { lower.startsWith(it) }) return false

        // Must have at least 2 words
        val words = topic.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return words.size >= 2
    }

    /**
     * Keyword signals need a following name plus "(" or "{", or a dotted path. So "class Foo {"
     * and "import java.util" count as code, but "fun games for kids" and "class of students" do
     * not.
     */
    private fun looksLikeCode(lower: String): Boolean = CODE_SIGNALS.any { signal ->
        if (signal.endsWith(" ")) {
            // Keyword signals count only when followed by a name and "(" / "{" or a dotted path
            Regex("\\b${Regex.escape(signal.trim())}\\s+\\w+(\\s*[({]|(\\.\\w+)+)").containsMatchIn(lower)
        } else {
            lower.contains(signal)
        }
    }

    /**
     * Uses the same whitespace split as the watcher, so both count words identically.
     */
    private fun wordCount(text: String): Int =
        text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.size
}
