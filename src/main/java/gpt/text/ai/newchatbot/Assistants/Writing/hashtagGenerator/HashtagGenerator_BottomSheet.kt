/*
 * Shows a fixed, fully expanded bottom sheet with five text fields, checks them, and turns them
 * into a hashtag prompt that is handed to ChatActivity. The dialog hooks and onStart set up the
 * sheet, onViewCreated adds a character cap and a live word-limit watcher to each field, and the
 * generate button runs handleGenerate. handleGenerate checks in order: empty fields, word counts,
 * platform keywords and niche screening, and it stops at the first failure. The view binding is
 * held only between onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.hashtagGenerator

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
import gpt.text.ai.newchatbot.databinding.FragmentHashtagGeneratorBinding

class HashtagGenerator_BottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding property below throws if it
     * is read while no view exists.
     */
    private var _binding: FragmentHashtagGeneratorBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "HashtagGeneratorBottomSheet"
        fun newInstance() = HashtagGenerator_BottomSheet()

        /**
         * Word caps per field; the watcher enforces them while typing and handleGenerate checks
         * them again before building the prompt.
         */
        private const val LIMIT_PLATFORM = 5
        private const val LIMIT_NICHE = 10
        private const val LIMIT_TARGET_AUDIENCE = 15
        private const val LIMIT_REACH = 3
        private const val LIMIT_HASHTAG_COUNT = 3

        /**
         * Character caps, applied as LengthFilters; for example the platform field rejects a 31st
         * character no matter how many words it holds.
         */
        private const val CHAR_LIMIT_PLATFORM = 30
        private const val CHAR_LIMIT_NICHE = 60
        private const val CHAR_LIMIT_TARGET_AUDIENCE = 90
        private const val CHAR_LIMIT_REACH = 20
        private const val CHAR_LIMIT_HASHTAG_COUNT = 20

        /**
         * Matched as lowercase substrings, so "My Instagram page" passes through "instagram", and
         * any text containing one of the generic entries also passes.
         */
        private val PLATFORM_KEYWORDS = listOf(
            "instagram", "tiktok", "twitter", "facebook", "linkedin",
            "youtube", "pinterest", "threads", "reddit", "snapchat",
            "tumblr", "x.com", "social", "all", "every",
            "multi", "cross", "platform"
        )

        /**
         * An entry ending in a space blocks only when the text also contains one of {}();=, so
         * "fun facts" is allowed but "fun main()" is blocked; every other entry blocks on plain
         * containment.
         */
        private val CODE_SIGNALS = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace",
            "caused by", "fun ", "class ", "def ", "function(", "import ",
            "package ", "public static", "private void", "var ", "val ",
            "let const", "try {", "catch(", "{}", "()", "[];",
            "=>", "!==", "==="
        )

        /**
         * Checked with startsWith on the lowercased niche, so these phrases block only at the very
         * start of the text.
         */
        private val OFF_TOPIC_OPENERS = listOf(
            "write a poem", "write me a poem", "tell me a joke",
            "write a story", "write an essay", "good morning",
            "how are you", "tell me about", "explain to me",
            "motivate me", "write a letter", "write lyrics"
        )
    }

    /**
     * Turns off cancel and outside-touch dismissal on the dialog, leaving the close icon or a
     * successful generate to close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnShowListener {
            // The sheet container is looked up inside the show listener because it is only
            // reliably attached once the dialog is shown; dragging is turned off so the sheet
            // cannot be swiped away.
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHashtagGeneratorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Resize mode shrinks the window when the keyboard opens, so the lower fields stay
        // reachable.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // WRAP_CONTENT height with fitToContents and skipCollapsed makes the sheet open at its
            // content height with no half-open collapsed state.
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.requestLayout()
            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hard character limits so user cannot type beyond a safe length
        binding.etPlatform.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_PLATFORM))
        binding.etNiche.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_NICHE))
        binding.etTargetAudience.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_TARGET_AUDIENCE))
        binding.etReach.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_REACH))
        binding.etHashtagCount.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_HASHTAG_COUNT))

        // Word-level limits enforced live as user types
        setupWordLimitWatcher(binding.etPlatform, LIMIT_PLATFORM)
        setupWordLimitWatcher(binding.etNiche, LIMIT_NICHE)
        setupWordLimitWatcher(binding.etTargetAudience, LIMIT_TARGET_AUDIENCE)
        setupWordLimitWatcher(binding.etReach, LIMIT_REACH)
        setupWordLimitWatcher(binding.etHashtagCount, LIMIT_HASHTAG_COUNT)

        // Only dismisses; nothing entered is kept or sent.
        binding.ivClose.setOnClickListener { dismiss() }

        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    // ✅ Validation logic — ALL fields required
    private fun handleGenerate() {

        // Each value is trimmed first, so a field holding only spaces counts as empty in the
        // checks below.
        val platform = binding.etPlatform.text.toString().trim()
        val niche = binding.etNiche.text.toString().trim()
        val targetAudience = binding.etTargetAudience.text.toString().trim()
        val reach = binding.etReach.text.toString().trim()
        val hashtagCount = binding.etHashtagCount.text.toString().trim()

        // 1️⃣ Required check for all fields
        if (platform.isEmpty()) {
            // Each failing check sets an inline error, moves focus to that field and returns, so
            // the user sees only the first problem, top field first.
            binding.etPlatform.error = "Please enter a platform"
            binding.etPlatform.requestFocus()
            return
        }
        if (niche.isEmpty()) {
            binding.etNiche.error = "Please enter your niche/industry"
            binding.etNiche.requestFocus()
            return
        }
        if (targetAudience.isEmpty()) {
            binding.etTargetAudience.error = "Please enter target audience"
            binding.etTargetAudience.requestFocus()
            return
        }
        if (reach.isEmpty()) {
            binding.etReach.error = "Please specify local or global"
            binding.etReach.requestFocus()
            return
        }
        if (hashtagCount.isEmpty()) {
            binding.etHashtagCount.error = "Please enter number of hashtags"
            binding.etHashtagCount.requestFocus()
            return
        }

        // 2️⃣ Word-level limit check
        if (wordCount(platform) > LIMIT_PLATFORM) {
            // wordCount splits on runs of whitespace after trimming, e.g. "  local   or global "
            // counts 3; this repeats the watcher's limit as a last guard before the prompt is
            // built.
            binding.etPlatform.error = "Max $LIMIT_PLATFORM words allowed"
            binding.etPlatform.requestFocus()
            return
        }
        if (wordCount(niche) > LIMIT_NICHE) {
            binding.etNiche.error = "Max $LIMIT_NICHE words allowed"
            binding.etNiche.requestFocus()
            return
        }
        if (wordCount(targetAudience) > LIMIT_TARGET_AUDIENCE) {
            binding.etTargetAudience.error = "Max $LIMIT_TARGET_AUDIENCE words allowed"
            binding.etTargetAudience.requestFocus()
            return
        }
        if (wordCount(reach) > LIMIT_REACH) {
            binding.etReach.error = "Max $LIMIT_REACH words allowed"
            binding.etReach.requestFocus()
            return
        }
        if (wordCount(hashtagCount) > LIMIT_HASHTAG_COUNT) {
            binding.etHashtagCount.error = "Max $LIMIT_HASHTAG_COUNT words allowed"
            binding.etHashtagCount.requestFocus()
            return
        }

        // 3️⃣ Platform validation — must be a known social platform
        if (!isValidPlatform(platform)) {
            // Reached only when no PLATFORM_KEYWORDS entry occurs anywhere in the lowercased
            // platform text.
            binding.etPlatform.error = "Please enter a social media platform (e.g. Instagram, TikTok)"
            binding.etPlatform.requestFocus()
            return
        }

        // 4️⃣ Niche validation — must be relevant, not code/off-topic
        if (!isValidNiche(niche)) {
            // A rejected niche opens the shared wrong-tool dialog with this tool's name, not an
            // inline field error.
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_hashtag_generator))
            return
        }

        // ✅ All validations passed — safe to generate hashtags
        val displayText = "Generate hashtags for $niche on $platform"

        // trimIndent strips the common leading indent; hashtagCount is inserted as typed text and
        // is never parsed, so a value like "twenty" reaches the prompt unchanged.
        val prompt = """
        Generate relevant and trending hashtags for the following details:
        
        - Platform: $platform
        - Niche / Industry: $niche
        - Target Audience: $targetAudience
        - Reach: $reach
        - Number of Hashtags: $hashtagCount
        
        Provide exactly $hashtagCount hashtags optimized for $platform.
        Mix popular, moderately popular, and niche-specific hashtags.
        Tailor them for $reach reach and the specified target audience.
        List them clearly, ready to copy and paste.
    """.trimIndent()

        // These extra keys are plain strings, and their names must match what ChatActivity reads;
        // the prompt goes in the auto-send extra while the shorter summary goes in the display
        // extra.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", prompt)
            putExtra("extra_display_text", displayText)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_hashtag_generator))
            putExtra("extra_tool_key", "Hashtag Generator")
        }
        startActivity(intent)
        // Dismissed after startActivity, so the sheet closes once the chat screen has been
        // requested.
        dismiss()
    }

    // ✅ Platform Validator
    private fun isValidPlatform(platform: String): Boolean {
        // Lowercasing makes the match ignore case, e.g. "TikTok" becomes "tiktok".
        val lower = platform.lowercase()
        return PLATFORM_KEYWORDS.any { keyword -> lower.contains(keyword) }
    }

    // ✅ Niche Validator — blocks code, off-topic commands, and single-character input
    private fun isValidNiche(niche: String): Boolean {
        // Runs three checks in order (code signals, off-topic openers, then word length) and
        // returns false at the first one that matches.
        val lower = niche.lowercase()

        // 1️⃣ Block code snippets
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) }) return false

        // 2️⃣ Block off-topic imperative commands
        if (OFF_TOPIC_OPENERS.any { opener -> lower.startsWith(opener) }) return false

        // 3️⃣ Must contain at least one word with length > 1 (single chars are not a niche)
        val words = niche.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
        // Only a blank niche yields no words, and handleGenerate rejects that earlier; this keeps
        // the function correct when called on its own.
        if (words.isEmpty()) return false

        // Needs at least one word longer than one character, so "a b c" fails while "ai" passes.
        return words.any { word -> word.length > 1 }
    }

    // ✅ Helper — Word count
    private fun wordCount(text: String): Int =
        text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size

    // ✅ Helper — Word limiter watcher (live enforcement as user types)
    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        // Adds a fresh watcher per field, each with its own isEditing flag and maxWords value.
        editText.addTextChangedListener(object : TextWatcher {
            // Guards against re-entry, because s.replace below fires afterTextChanged again on the
            // same watcher.
            private var isEditing = false
            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                // Splits on whitespace runs after trimming, matching wordCount, so both count
                // words the same way.
                val words = s.toString().trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
                if (words.size > maxWords) {
                    isEditing = true
                    // Keeps the first maxWords words joined by single spaces; with maxWords 3, "a
                    // b c d" becomes "a b c", so extra spacing and line breaks are collapsed as
                    // well.
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    // Moves the cursor to the end of the shortened text, since the old cursor
                    // position may now lie past its length.
                    editText.setSelection(trimmed.length)
                    // Set after the replace so the error shows on the final text; the else branch
                    // clears it once the count is back within the limit.
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else {
                    // Clear stale error once user is back within limit
                    if (editText.error != null) editText.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
