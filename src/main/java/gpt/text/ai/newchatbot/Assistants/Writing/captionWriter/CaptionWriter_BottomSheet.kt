/*
 * Collects five caption settings in a bottom sheet, limits each field by characters and words
 * while the user types, and checks them all when Generate is tapped before opening ChatActivity
 * with a built prompt. onCreateDialog and onStart lock the sheet fully expanded and
 * non-cancelable, and onViewCreated installs the filters, the word-limit watchers and the button
 * handlers. handleGenerate runs its checks in a fixed order and stops at the first failing field.
 * The view binding is only usable between onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.captionWriter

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
import gpt.text.ai.newchatbot.databinding.FragmentCaptionGeneratorBinding
import android.app.Dialog

class CaptionWriter_BottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "CaptionWriterBottomSheet"

        /**
         * Maximum word counts per field, enforced twice: by the typing watcher, which cuts off
         * extra words, and again by handleGenerate before launching.
         */
        private const val LIMIT_PLATFORM = 5
        private const val LIMIT_MOOD = 10
        private const val LIMIT_CAPTION_LENGTH = 5
        private const val LIMIT_ADD_EMOJIS = 3
        private const val LIMIT_HASHTAGS = 3

        /**
         * Character caps applied through InputFilter.LengthFilter, so the mood field, for example,
         * takes at most 60 characters and 10 words, whichever limit is hit first.
         */
        private const val CHAR_LIMIT_PLATFORM = 30
        private const val CHAR_LIMIT_MOOD = 60
        private const val CHAR_LIMIT_CAPTION_LENGTH = 30
        private const val CHAR_LIMIT_ADD_EMOJIS = 20
        private const val CHAR_LIMIT_HASHTAGS = 20

        fun newInstance() = CaptionWriter_BottomSheet()

        // Platform keywords; the platform field is accepted if any of them
        // appears in the input (e.g. "instagram", "linkedin", "x.com").
        private val PLATFORM_KEYWORDS = listOf(
            "instagram", "tiktok", "twitter", "facebook", "linkedin",
            "youtube", "pinterest", "threads", "reddit", "snapchat",
            "tumblr", "x.com", "social", "all", "every", "multi",
            "cross", "platform"
        )

        // Mood / style keywords; a mood containing any of them is accepted.
        private val MOOD_KEYWORDS = listOf(
            "happy", "sad", "funny", "serious", "romantic", "nostalgic",
            "excited", "chill", "relaxed", "motivational", "inspirational",
            "aesthetic", "bold", "playful", "sarcastic", "witty", "emotional",
            "positive", "energetic", "calm", "upbeat", "dark", "mysterious",
            "confident", "humble", "grateful", "adventurous", "dreamy",
            "professional", "casual", "vibrant", "moody", "empowering",
            "cute", "cool", "fierce", "soft", "raw", "real", "honest",
            "fun", "light", "warm", "deep", "powerful", "elegant", "wild",
            "cozy", "vintage", "modern", "minimalist", "travel", "summer",
            "winter", "spring", "autumn", "nature", "urban", "luxury",
            "street", "fitness", "love"
        )

        // Detect code / programmatic queries that should not be accepted as a mood.
        private val CODE_SIGNALS = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace", "caused by",
            "fun ", "class ", "def ", "function(", "import ", "package ",
            "public static", "private void", "try {", "catch(", "{}", "();",
            "=>", "!==", "==="
        )
    }

    /**
     * Backing field for the binding; it is null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentCaptionGeneratorBinding? = null
    /**
     * Non-null accessor; reading it while _binding is null throws a NullPointerException, so it
     * must not be used from callbacks that outlive the view.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment's super implementation builds a BottomSheetDialog, so this
        // cast holds.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Prevent auto-dismiss from outside clicks or drag gestures
        dialog.setCancelable(false)
        // Together with setCancelable(false), the back key and taps outside do not close the
        // sheet; the close icon and a successful generate are what call dismiss().
        dialog.setCanceledOnTouchOutside(false)
        // Runs once the dialog is shown, when the design_bottom_sheet view exists; if it is not
        // found, the default behavior is left untouched.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            BottomSheetBehavior.from(sheet).apply {
                // With dragging off, the user cannot swipe the sheet down to hide it.
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCaptionGeneratorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Resize the window when the keyboard appears so the fields stay reachable.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        (dialog as? BottomSheetDialog)?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)

            // WRAP_CONTENT lets the sheet's height follow the form's content; requestLayout
            // applies the change.
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            sheet.requestLayout()

            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Skipping the collapsed state means the sheet moves straight between expanded and
            // hidden.
            behavior.skipCollapsed = true

            behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Programmatic character caps for every input field.
        binding.etPlatform.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_PLATFORM))
        // LengthFilter also truncates pasted text that runs past the cap.
        binding.etMood.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_MOOD))
        binding.etCaptionLength.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_CAPTION_LENGTH))
        binding.etAddEmojis.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_ADD_EMOJIS))
        binding.etIncludeHashtags.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_HASHTAGS))

        // Each field gets its own watcher instance, with its own re-entry flag and limit.
        setupWordLimitWatcher(binding.etPlatform, LIMIT_PLATFORM)
        setupWordLimitWatcher(binding.etMood, LIMIT_MOOD)
        setupWordLimitWatcher(binding.etCaptionLength, LIMIT_CAPTION_LENGTH)
        setupWordLimitWatcher(binding.etAddEmojis, LIMIT_ADD_EMOJIS)
        setupWordLimitWatcher(binding.etIncludeHashtags, LIMIT_HASHTAGS)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    /**
     * Trims, splits on runs of whitespace and counts non-empty pieces, so " summer  beach vibes "
     * gives 3, and blank text gives 0 because the single empty piece is dropped.
     */
    private fun wordCount(text: String): Int =
        text.trim().split(Regex("\\s+")).count { it.isNotEmpty() }

    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            // s.replace below fires afterTextChanged again while still inside this call; the flag
            // makes that nested call return at once.
            private var isEditing = false
            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                val words = s.toString().trim()
                    .split(Regex("\\s+"))
                    .filter { it.isNotEmpty() }
                // Example with maxWords 3: "yes  please add more" splits into four words, becomes
                // "yes please add", and collapses repeated spaces to single ones; the cursor is
                // moved to the end.
                if (words.size > maxWords) {
                    isEditing = true
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    editText.setSelection(trimmed.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else if (editText.error != null) {
                    editText.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Checks run in this order: empty fields, word limits, platform keyword, mood. The first
     * failure flags that field and returns, so only one error shows at a time.
     */
    private fun handleGenerate() {
        val platform = binding.etPlatform.text.toString().trim()
        val mood = binding.etMood.text.toString().trim()
        val captionLength = binding.etCaptionLength.text.toString().trim()
        val addEmojis = binding.etAddEmojis.text.toString().trim()
        val includeHashtags = binding.etIncludeHashtags.text.toString().trim()

        // Validation
        if (platform.isEmpty()) {
            binding.etPlatform.error = getString(R.string.please_enter_a_platform); binding.etPlatform.requestFocus(); return
        }
        if (mood.isEmpty()) {
            binding.etMood.error = getString(R.string.please_enter_a_mood); binding.etMood.requestFocus(); return
        }
        if (captionLength.isEmpty()) {
            binding.etCaptionLength.error = getString(R.string.please_specify_short_or_long); binding.etCaptionLength.requestFocus(); return
        }
        if (addEmojis.isEmpty()) {
            binding.etAddEmojis.error = getString(R.string.please_enter_yes_or_no); binding.etAddEmojis.requestFocus(); return
        }
        if (includeHashtags.isEmpty()) {
            binding.etIncludeHashtags.error = getString(R.string.please_enter_yes_or_no); binding.etIncludeHashtags.requestFocus(); return
        }

        // Word-limit enforcement
        if (wordCount(platform) > LIMIT_PLATFORM) {
            binding.etPlatform.error = "Max $LIMIT_PLATFORM words allowed"; binding.etPlatform.requestFocus(); return
        }
        if (wordCount(mood) > LIMIT_MOOD) {
            binding.etMood.error = "Max $LIMIT_MOOD words allowed"; binding.etMood.requestFocus(); return
        }
        if (wordCount(captionLength) > LIMIT_CAPTION_LENGTH) {
            binding.etCaptionLength.error = "Max $LIMIT_CAPTION_LENGTH words allowed"; binding.etCaptionLength.requestFocus(); return
        }
        if (wordCount(addEmojis) > LIMIT_ADD_EMOJIS) {
            binding.etAddEmojis.error = "Max $LIMIT_ADD_EMOJIS words allowed"; binding.etAddEmojis.requestFocus(); return
        }
        if (wordCount(includeHashtags) > LIMIT_HASHTAGS) {
            binding.etIncludeHashtags.error = "Max $LIMIT_HASHTAGS words allowed"; binding.etIncludeHashtags.requestFocus(); return
        }

        // At least one known platform keyword must be present in the text.
        if (!isValidPlatform(platform)) {
            // The platform text is kept as typed; only the lowercase copy inside isValidPlatform
            // is matched.
            binding.etPlatform.error = getString(R.string.please_enter_a_social_media_platform_e_g_instagram_tiktok)
            binding.etPlatform.requestFocus()
            return
        }

        // A mood that looks like a task or code points the user to another tool.
        if (!isValidMood(mood)) {
            // A rejected mood opens WrongToolDialog instead of setting a field error, and the
            // sheet stays open.
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_caption_generator))
            return
        }

        // displayText is the short line shown to the user, while aiPrompt below is the full
        // request that gets sent.
        val displayText = "Generate a $mood caption for $platform"

        // Pass the actual generation parameters to the AI.
        val aiPrompt = """
            Write a social media caption for the following details:
            
            - Platform: $platform
            - Mood: $mood
            - Caption Length: $captionLength
            - Add Emojis: $addEmojis
            - Include Hashtags: $includeHashtags
            
            The caption should perfectly match the mood and platform style.
            If emojis are requested, include relevant ones naturally throughout.
            If hashtags are requested, add trending and relevant hashtags at the end.
            Make it engaging, authentic, and optimized for the specified platform.
        """.trimIndent()

        // All settings reach ChatActivity only through these string-keyed extras, so renaming a
        // key here changes what the activity finds under it.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", aiPrompt)
            putExtra("extra_display_text", displayText)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_caption_generator))
            putExtra("extra_tool_key", "Caption Generator")
        }
        startActivity(intent)
        // Dismissed after startActivity so the sheet does not remain over the chat screen.
        dismiss()
    }

    /**
     * Validate that the user actually typed a mood/style rather than a
     * code snippet.
     *
     * Rules:
     *  - No code signals allowed.
     *  - Accepted if any MOOD_KEYWORD appears in the text, OR the text has
     *    1–4 words and every word is longer than one character.
     */
    private fun isValidMood(mood: String): Boolean {
        // Reject code / programmatic input
        val lower = mood.lowercase()
        // Signals ending in a space ("fun ", "class ", "def ", "import ", "package ") are matched
        // as a regex: word boundary, the keyword, a word, optional spaces, then one of ( { : <. So
        // "fun main(" is rejected while "fun summer vibes" passes. All other signals are plain
        // substring checks, such as "();" or "=>".
        if (CODE_SIGNALS.any { signal ->
                if (signal.endsWith(" ")) {
                    Regex("\\b" + signal + "\\w+\\s*[({:<]").containsMatchIn(lower)
                } else {
                    lower.contains(signal)
                }
            }) return false

        // Split on the original text; the empty case returns false, although handleGenerate has
        // already rejected empty input.
        val words = mood.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return false

        // Substring match on the lowercase text, so "funny" matches "fun" and "coolest" matches
        // "cool".
        val containsMoodKeyword = MOOD_KEYWORDS.any { lower.contains(it) }

        // Short phrases (1–4 words, each longer than one character) are accepted.
        val isShortPhrase = words.size in 1..4 && words.all { it.length > 1 }

        // Either rule is enough, so a long mood of up to 10 words passes if it contains one
        // keyword.
        return containsMoodKeyword || isShortPhrase
    }

    /**
     * Accepts the platform field if at least one known social-media platform
     * keyword is present, so multiple platforms may be entered.
     */
    private fun isValidPlatform(platform: String): Boolean {
        val lower = platform.lowercase()
        // Substring test, so "Instagram and TikTok" passes through "instagram", and any text
        // containing "all" or "x.com" inside a longer word passes as well.
        return PLATFORM_KEYWORDS.any { it in lower }
    }
}
