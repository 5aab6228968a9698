/*
 * Collects four brand details in a bottom sheet, caps each at a word limit while the user types,
 * and on Generate turns them into a slogan prompt for ChatActivity. onViewCreated attaches one
 * word-limit watcher per field and wires the close and generate buttons. handleGenerate checks
 * fields in a fixed order: empty, word count, vibe meaning, then style meaning. It stops at the
 * first failure, and when all pass it starts the chat and dismisses. The sheet cannot be cancelled
 * or dragged and is forced expanded both when shown and in onStart. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.Marketing

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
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
import gpt.text.ai.newchatbot.databinding.FragmentSloganGeneratorBottomSheetBinding
import java.util.Locale

/**
 * Created through newInstance and identified by TAG; it takes no arguments, so all state comes
 * from what the user types.
 */
class SloganGenerator_BottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "SloganGeneratorBottomSheet"

        /**
         * Limits count words, not characters, and are enforced twice: the watcher truncates live
         * text, and handleGenerate rechecks before building the prompt.
         */
        private const val LIMIT_BRAND_DO  = 30
        private const val LIMIT_AUDIENCE  = 15
        private const val LIMIT_VIBE      = 10
        private const val LIMIT_STYLE     = 10

        fun newInstance() = SloganGenerator_BottomSheet()

        // Keywords that signal the user wrote something actually about the brand's
        // desired vibe — tone/mood words. Used to validate ETVIBE.
        private val VIBE_KEYWORDS = listOf(
            "bold", "playful", "fun", "serious", "professional", "friendly",
            "inspirational", "motivational", "luxury", "premium", "minimal",
            "clean", "edgy", "youthful", "energetic", "calm", "powerful",
            "elegant", "modern", "classic", "vintage", "quirky", "witty",
            "humorous", "warm", "cool", "vibrant", "fresh", "natural",
            "authentic", "honest", "confident", "trustworthy", "innovative",
            "creative", "passionate", "empowering", "caring", "adventurous",
            "exciting", "sophisticated", "casual", "upbeat", "positive",
            "strong", "gentle", "dynamic", "ambitious", "bold and edgy",
            "smart", "clever", "trendy", "timeless", "fierce", "soft"
        )

        // Keywords that signal the user wrote something about a style/format
        // preference for the slogan itself — tagline, catchphrase, motto, etc.
        private val STYLE_KEYWORDS = listOf(
            "rhyming", "punchy", "minimalist", "catchy", "poetic", "creative",
            "short", "long", "simple", "descriptive", "alliterative", "humorous",
            "serious", "inspirational", "question", "action", "imperative",
            "metaphor", "wordplay", "pun", "storytelling", "direct", "abstract",
            "formal", "informal", "slogan", "tagline", "motto", "phrase",
            "one-liner", "two-liner", "bold statement", "emotional", "factual",
            "benefit-focused", "feature-focused", "customer-focused", "brand-focused",
            "classic", "modern", "trendy", "timeless", "unique", "memorable"
        )

        // Code signals — if any appear, almost certainly the wrong thing is pasted
        private val CODE_SIGNALS = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace", "caused by",
            "class ", "def ", "function(", "import ", "package ",
            "public static", "private void", "try {", "catch(", "{}", "();", "=>",
            "!==", "==="
        )

        // Kotlin function declaration, e.g. "fun name(" — kept apart so tone words like "fun and bold" pass
        private val FUN_DECLARATION = Regex("\\bfun\\s+\\w+\\(")
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, so it must only be read while the view exists, as the click listeners do.
     */
    private var _binding: FragmentSloganGeneratorBottomSheetBinding? = null
    private val binding get() = _binding!!

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With cancel and outside-touch disabled, the code's own ways to close the sheet are the
        // close icon and a successful generate.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The sheet container is looked up once the dialog is shown; if the lookup returns null
        // the behavior keeps its defaults.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Dragging is turned off so the sheet can't be swiped away, which matches the
                // non-cancelable dialog.
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSloganGeneratorBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() { super.onDestroyView(); _binding = null }

    override fun onStart() {
        super.onStart()
        // Resizing the window for the keyboard keeps the lower fields and the generate button
        // reachable while typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // WRAP_CONTENT together with isFitToContents sizes the sheet to its content, and
        // skipCollapsed keeps it from resting in a half-height state.
        sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        sheet.requestLayout()
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each field gets its own watcher instance, so each has its own isEditing flag and limit.
        setupWordLimitWatcher(binding.etBrandDo, LIMIT_BRAND_DO)
        setupWordLimitWatcher(binding.etTargetAudience, LIMIT_AUDIENCE)
        setupWordLimitWatcher(binding.etVibe, LIMIT_VIBE)
        setupWordLimitWatcher(binding.etStyle, LIMIT_STYLE)

        binding.ivClose.setOnClickListener { dismiss() }

        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    // ─── Real-time word limit watcher ─────────────────────────────────────────

    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            // s.replace inside afterTextChanged fires afterTextChanged again; this flag makes that
            // nested call return at once instead of re-counting.
            private var isEditing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                // Splitting on runs of whitespace after trimming, then dropping empties, makes
                // blank text count as zero words, because split returns one empty string for "".
                val words = s.toString().trim()
                    .split(Regex("\\s+"))
                    .filter { it.isNotEmpty() }
                // Example with a limit of 10: pasting 12 words keeps the first 10 joined by single
                // spaces, so any extra spaces or newlines collapse. The cursor moves to the end
                // and the error is shown.
                if (words.size > maxWords) {
                    isEditing = true
                    val truncated = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, truncated)
                    editText.setSelection(truncated.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else if (editText.error != null) {
                    editText.error = null
                }
            }
        })
    }

    // ─── Generate ─────────────────────────────────────────────────────────────

    private fun handleGenerate() {
        // Values are trimmed once here, and the checks and the prompt both use these trimmed
        // strings.
        val brandDo        = binding.etBrandDo.text.toString().trim()
        val targetAudience = binding.etTargetAudience.text.toString().trim()
        val vibe           = binding.etVibe.text.toString().trim()
        val style          = binding.etStyle.text.toString().trim()

        // ── Step 1: Empty checks ──────────────────────────────────────────
        if (brandDo.isEmpty()) {
            binding.etBrandDo.error = getString(R.string.please_describe_what_your_brand_does)
            binding.etBrandDo.requestFocus(); return
        }
        if (targetAudience.isEmpty()) {
            binding.etTargetAudience.error = getString(R.string.please_enter_your_target_audience)
            binding.etTargetAudience.requestFocus(); return
        }
        if (vibe.isEmpty()) {
            binding.etVibe.error = getString(R.string.please_enter_a_vibe)
            binding.etVibe.requestFocus(); return
        }
        if (style.isEmpty()) {
            binding.etStyle.error = getString(R.string.please_enter_a_style_preference)
            binding.etStyle.requestFocus(); return
        }

        // ── Step 2: Word count checks ─────────────────────────────────────
        if (wordCount(brandDo) > LIMIT_BRAND_DO) {
            binding.etBrandDo.error = "Max $LIMIT_BRAND_DO words allowed"
            binding.etBrandDo.requestFocus(); return
        }
        if (wordCount(targetAudience) > LIMIT_AUDIENCE) {
            binding.etTargetAudience.error = "Max $LIMIT_AUDIENCE words allowed"
            binding.etTargetAudience.requestFocus(); return
        }
        if (wordCount(vibe) > LIMIT_VIBE) {
            binding.etVibe.error = "Max $LIMIT_VIBE words allowed"
            binding.etVibe.requestFocus(); return
        }
        if (wordCount(style) > LIMIT_STYLE) {
            binding.etStyle.error = "Max $LIMIT_STYLE words allowed"
            binding.etStyle.requestFocus(); return
        }

        // ── Step 3: Vibe semantic check ───────────────────────────────────
        if (!isValidVibe(vibe)) {
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_slogan_generator))
            return
        }

        // ── Step 4: Style preference semantic check ───────────────────────
        if (!isValidStyle(style)) {
            binding.etStyle.error = getString(R.string.please_enter_a_valid_style_e_g_punchy_rhyming_minimalist)
            binding.etStyle.requestFocus(); return
        }

        // ── Build prompt and launch chat ──────────────────────────────────────
        val displayText = "Generate a slogan for $brandDo"

        // trimIndent strips the shared indentation of the template, and the four inputs are
        // inserted as typed, after trimming.
        val fullPrompt = """
            Generate a compelling brand slogan for the following details:
            
            - What the Brand Does: $brandDo
            - Target Audience: $targetAudience
            - Desired Vibe: $vibe
            - Style Preference: $style
            
            The slogan should be memorable, concise, and perfectly capture the brand's 
            essence and vibe. Provide 3-5 slogan options that match the style preference, 
            ranging from short and punchy to creative and expressive.
        """.trimIndent()

        // The extras are plain string keys and must match those the receiving activity reads; the
        // sheet is dismissed after the activity is started.
        startActivity(Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", fullPrompt)
            putExtra("extra_display_text", displayText)
            putExtra("extra_open_marketing", true)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_slogan_generator))
            putExtra("extra_tool_key", "Slogan Generator")
        })
        dismiss()
    }

    // ─── Vibe validation ──────────────────────────────────────────────────────

    /**
     * ETVIBE semantic check: rejects code, and accepts input that contains a
     * VIBE_KEYWORD or is a short phrase (1–4 words, each longer than one character).
     */
    private fun isValidVibe(vibe: String): Boolean {
        // Locale.ROOT keeps keyword matching independent of the device language. In the code test
        // below, a signal ending in a space ("class ", "import ") counts only if the text also
        // contains one of { } ( ) ; =. So "world class brand" passes but "import x;" fails. Other
        // signals match as plain substrings, and FUN_DECLARATION catches "fun name(".
        val lower = vibe.lowercase(Locale.ROOT)

        // Block code
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) } || FUN_DECLARATION.containsMatchIn(lower)) return false

        val words = vibe.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        // handleGenerate rejects blank input earlier, so this only matters if the method gets
        // another caller.
        if (words.isEmpty()) return false

        // Keywords match as substrings, so "fun" also accepts "funky". Either test is enough:
        // "calm and trustworthy for young families" (6 words) passes on "calm". "a b" fails,
        // because "a" is one character and neither word is a keyword.
        val hasKeyword = VIBE_KEYWORDS.any { lower.contains(it) }
        val isShortPhrase = words.size in 1..4 && words.all { it.length > 1 }
        return hasKeyword || isShortPhrase
    }

    // ─── Style validation ─────────────────────────────────────────────────────

    /**
     * ETSTYLE semantic check: rejects code, and accepts input that contains a
     * STYLE_KEYWORD or is a short phrase (1–4 words, each longer than one character).
     */
    private fun isValidStyle(style: String): Boolean {
        // Uses the same lowercasing and code-signal test as isValidVibe, so a change to one
        // usually belongs in both.
        val lower = style.lowercase(Locale.ROOT)

        // Block code
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) } || FUN_DECLARATION.containsMatchIn(lower)) return false

        val words = style.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return false

        // Substring matching applies here too: "long" matches inside "belong". Any 1–4 word phrase
        // with no single-character word is accepted even without a keyword.
        val hasKeyword = STYLE_KEYWORDS.any { lower.contains(it) }
        val isShortPhrase = words.size in 1..4 && words.all { it.length > 1 }
        return hasKeyword || isShortPhrase
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private fun wordCount(text: String) =
        text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.size
}
