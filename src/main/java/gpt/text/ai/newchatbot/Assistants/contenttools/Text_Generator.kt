/*
 * Collects five text inputs (topic, tone, length, keywords, audience) in a bottom sheet and turns
 * them into a prompt that is handed to ChatActivity. Each field gets a watcher that truncates it
 * to its word limit as the user types. Generate checks the same limits again, then checks that no
 * field is empty. After that it builds a short display line and a longer prompt, starts the
 * activity, and dismisses the sheet. The view binding is only valid between onCreateView and
 * onDestroyView, and every view access happens inside that window.
 */
package gpt.text.ai.newchatbot.Assistants.contenttools

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentTextGeneratorBinding

class Text_Generator : BottomSheetDialogFragment() {

    private var _binding: FragmentTextGeneratorBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so callbacks must not touch it once
     * the view is gone.
     */
    private val binding get() = _binding!!

    // ── Word limits ────────────────────────────────────────────────────────
    companion object {
        const val TAG = "TextGeneratorBottomSheet"
        /**
         * These limits are word counts, not characters, and are shared by the typing watchers and
         * the check in handleGenerate.
         */
        private const val LIMIT_TOPIC    = 20
        private const val LIMIT_TONE     = 10
        private const val LIMIT_LENGTH   = 5
        private const val LIMIT_KEYWORDS = 20
        private const val LIMIT_AUDIENCE = 15

        fun newInstance() = Text_Generator()
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With both flags off, neither the back press nor an outside tap closes the sheet; only
        // ivClose or a successful Generate does.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            // If the sheet container is not found, the listener exits and the sheet keeps its
            // default drag and peek behavior.
            val sheet = dialog.findViewById<android.view.View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
            // Disabling drag stops a swipe-down from hiding the sheet, which would otherwise
            // bypass the non-cancelable setup.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        _binding = FragmentTextGeneratorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ── Word-limit watchers on every field ────────────────────────────
        setupWordLimitWatcher(binding.etTopic,    LIMIT_TOPIC)
        setupWordLimitWatcher(binding.etTone,     LIMIT_TONE)
        setupWordLimitWatcher(binding.etLength,   LIMIT_LENGTH)
        setupWordLimitWatcher(binding.etKeywords, LIMIT_KEYWORDS)
        setupWordLimitWatcher(binding.etAudience, LIMIT_AUDIENCE)

        // ── Controls ─────────────────────────────────────────────────────
        binding.ivClose.setOnClickListener     { dismiss() }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    // ── Word count watcher ─────────────────────────────────────────────────
    // Truncates to maxWords as the user types and shows an error.
    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            // s.replace below fires afterTextChanged again on the same watcher; this flag makes
            // that nested call return at once.
            private var isEditing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isEditing) return
                s ?: return
                // Trims, splits on runs of whitespace and drops empty pieces, so "  a  b c "
                // counts 3 words and an empty field counts 0.
                val words = s.toString().trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
                if (words.size > maxWords) {
                    isEditing = true
                    // Truncation rejoins words with single spaces, so newlines and double spaces
                    // are collapsed; with maxWords 5, "a b  c d e f" becomes "a b c d e".
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    // Moves the cursor to the end, because the replace may leave it past the
                    // shorter text.
                    editText.setSelection(trimmed.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else {
                    // Clear leftover error once word count is back within range
                    if (editText.error != null) editText.error = null
                }
            }
        })
    }

    // ── Word count helper ──────────────────────────────────────────────────
    private fun wordCount(text: String) =
        text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size

    // ── Generate ───────────────────────────────────────────────────────────
    private fun handleGenerate() {
        val topic    = binding.etTopic.text.toString().trim()
        val tone     = binding.etTone.text.toString().trim()
        val length   = binding.etLength.text.toString().trim()
        val keywords = binding.etKeywords.text.toString().trim()
        val audience = binding.etAudience.text.toString().trim()

        // Required-field validation
        if (topic.isEmpty()) {
            binding.etTopic.error = getString(R.string.please_enter_a_topic)
            binding.etTopic.requestFocus(); return
        }
        if (tone.isEmpty()) {
            binding.etTone.error = getString(R.string.please_enter_a_tone)
            binding.etTone.requestFocus(); return
        }
        if (length.isEmpty()) {
            binding.etLength.error = getString(R.string.please_enter_a_length)
            binding.etLength.requestFocus(); return
        }
        if (keywords.isEmpty()) {
            binding.etKeywords.error = getString(R.string.please_enter_keywords_or_no)
            binding.etKeywords.requestFocus(); return
        }
        if (audience.isEmpty()) {
            binding.etAudience.error = getString(R.string.please_enter_a_target_audience)
            binding.etAudience.requestFocus(); return
        }

        // Word-limit check
        if (wordCount(topic)    > LIMIT_TOPIC)    { binding.etTopic.error    = "Max $LIMIT_TOPIC words allowed";    binding.etTopic.requestFocus();    return }
        if (wordCount(tone)     > LIMIT_TONE)     { binding.etTone.error     = "Max $LIMIT_TONE words allowed";     binding.etTone.requestFocus();     return }
        if (wordCount(length)   > LIMIT_LENGTH)   { binding.etLength.error   = "Max $LIMIT_LENGTH words allowed";   binding.etLength.requestFocus();   return }
        if (wordCount(keywords) > LIMIT_KEYWORDS) { binding.etKeywords.error = "Max $LIMIT_KEYWORDS words allowed"; binding.etKeywords.requestFocus(); return }
        if (wordCount(audience) > LIMIT_AUDIENCE) { binding.etAudience.error = "Max $LIMIT_AUDIENCE words allowed"; binding.etAudience.requestFocus(); return }

        // For example, length "300 words" and topic "remote work" give "Generate a 300 words text
        // about remote work".
        val displayText = "Generate a $length text about $topic"

        // trimIndent strips the shared leading indent. Any casing of "no" in keywords switches the
        // closing line to "No specific keywords required.", but the Keywords bullet still shows
        // the typed "no".
        val prompt = """
            Generate a well-written text based on the following details:

            - Topic: $topic
            - Tone: $tone
            - Length: $length
            - Keywords to Include: $keywords
            - Target Audience: $audience

            Write the text in a $tone tone, appropriate for $audience.
            Keep it $length in length.
            ${if (!keywords.equals("no", ignoreCase = true))
                "Naturally incorporate these keywords: $keywords."
            else "No specific keywords required."}
            Make it engaging, clear, and well-structured.
        """.trimIndent()

        // The title, prompt and display text are passed as string extras under literal keys, so
        // the receiving side must read the same spellings.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("CHAT_TITLE", "Text Generator")
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", displayText)
        }
        startActivity(intent)
        // Dismissing after startActivity closes the sheet, because its non-cancelable setup would
        // otherwise leave it open.
        dismiss()
    }
}
