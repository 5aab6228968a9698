/*
 * Collects five details for a social media post in a bottom sheet that can't be cancelled and
 * stays fully expanded, validates them, then hands a built prompt to ChatActivity. onViewCreated
 * caps each field by characters and by a live word-count watcher. The generate button runs
 * handleGenerate, which checks again for empty fields and word counts, requires a platform keyword
 * and screens the topic for code, off-topic openers and single-letter gibberish. The first failing
 * check marks its field, or for a bad topic shows WrongToolDialog. The view binding is valid only
 * between onCreateView and onDestroyView.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.socialMediaPost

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
import gpt.text.ai.newchatbot.databinding.FragmentSocialMediaPostBottomSheetBinding

class SocialMediaPost_BottomSheet : BottomSheetDialogFragment() {

    /**
     * Each word limit pairs with a character limit: the character cap bounds raw typing, while the
     * word cap is enforced live by setupWordLimitWatcher and again in handleGenerate.
     */
    private val LIMIT_POST_LENGTH = 3
    private val CHAR_LIMIT_POST_LENGTH = 20

    private val LIMIT_ADD_HASHTAGS = 3
    private val CHAR_LIMIT_ADD_HASHTAGS = 20

    private val LIMIT_TARGET_AUDIENCE = 15
    /**
     * The longer fields allow six characters per word, so 15 words give 90 characters, while the
     * three-word fields above get a flat 20 characters.
     */
    private val CHAR_LIMIT_TARGET_AUDIENCE = 15 * 6

    private val LIMIT_TOPIC = 20
    private val CHAR_LIMIT_TOPIC = 20 * 6

    private val LIMIT_PLATFORM = 5
    private val CHAR_LIMIT_PLATFORM = 5 * 6

    private var _binding: FragmentSocialMediaPostBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only touch it from view
     * callbacks and click handlers.
     */
    private val binding get() = _binding!!

    // ── Validation configs ────────────────────────────────────────────────────

    /**
     * Known social media platforms. At least one must appear as a substring
     * of the platform field value (case-insensitive).
     * If none match, an error is shown on the platform field.
     */
    private val PLATFORM_KEYWORDS = listOf(
        "instagram", "tiktok", "twitter", "facebook", "linkedin",
        "youtube", "pinterest", "threads", "reddit", "snapchat",
        "tumblr", "x.com", "social", "all", "every",
        "multi", "cross", "platform"
    )

    /**
     * Code signals. If the topic contains any of these, it is rejected.
     */
    private val CODE_SIGNALS = listOf(
        // ── Exception / stack-trace words ───────────────────────────
        "exception", "nullpointer",
        "stacktrace", "stack trace", "caused by",

        // ── Raw code structure ───────────────────────────────────────
        "fun ", "class ", "def ", "function(",
        "import ", "package ", "public static", "private void",

        // ── Syntax-level fragments ───────────────────────────────────
        "try {", "catch(", "{}", "();", "=>", "!==", "==="
    )

    /**
     * Off-topic openers. If the topic starts with any of these, it is rejected.
     */
    private val OFF_TOPIC_OPENERS = listOf(
        // ── SOLVE mode: user wants you to repair/debug something ────
        "fix my", "debug",
        "solve this error",

        // ── CREATIVE mode: user wants you to write content ───────────
        "write me a poem", "tell me a joke",
        "write a story", "write an essay",
        "write lyrics", "write a song",

        // ── CONVERSATIONAL mode: user wants a chat reply ─────────────
        "how are you", "good morning", "good evening",

        // ── DOCUMENT mode: user wants a letter / official text ───────
        "write a letter"
    )

    /**
     * Checks run in a fixed order: all empty checks, then all word counts, then platform, then
     * topic. The user sees only the first failing field, and focus moves to it. Values are trimmed
     * first, so input made only of spaces counts as empty.
     */
    private fun handleGenerate() {
        val topic          = binding.etTopic.text.toString().trim()
        val platform       = binding.etPlatform.text.toString().trim()
        val targetAudience = binding.etTargetAudience.text.toString().trim()
        val addHashtags    = binding.etAddHashtags.text.toString().trim()
        val postLength     = binding.etPostLength.text.toString().trim()

        // ── Empty checks ──────────────────────────────────────────────────────
        if (topic.isEmpty()) {
            binding.etTopic.apply { error = getString(R.string.please_enter_a_topic); requestFocus() }
            return
        }

        if (platform.isEmpty()) {
            binding.etPlatform.apply { error = getString(R.string.please_enter_a_platform); requestFocus() }
            return
        }

        if (targetAudience.isEmpty()) {
            binding.etTargetAudience.apply { error = getString(R.string.please_enter_target_audience); requestFocus() }
            return
        }

        if (addHashtags.isEmpty()) {
            binding.etAddHashtags.apply { error = getString(R.string.please_enter_yes_or_no); requestFocus() }
            return
        }

        if (postLength.isEmpty()) {
            binding.etPostLength.apply { error = getString(R.string.please_enter_short_medium_or_longs); requestFocus() }
            return
        }

        // The hard-coded messages repeat the LIMIT constants, so changing a limit means updating
        // its message here too.
        if (wordCount(topic) > LIMIT_TOPIC) {
            binding.etTopic.apply { error = "Max 20 words allowed"; requestFocus() }
            return
        }

        if (wordCount(platform) > LIMIT_PLATFORM) {
            binding.etPlatform.apply { error = "Max 5 words allowed"; requestFocus() }
            return
        }

        if (wordCount(targetAudience) > LIMIT_TARGET_AUDIENCE) {
            binding.etTargetAudience.apply { error = "Max 15 words allowed"; requestFocus() }
            return
        }

        if (wordCount(addHashtags) > LIMIT_ADD_HASHTAGS) {
            binding.etAddHashtags.apply { error = "Max 3 words allowed"; requestFocus() }
            return
        }

        if (wordCount(postLength) > LIMIT_POST_LENGTH) {
            binding.etPostLength.apply { error = "Max 3 words allowed"; requestFocus() }
            return
        }

        // ── Platform validation ───────────────────────────────────────────────
        // Must contain a known social media keyword.
        if (!isValidPlatform(platform)) {
            // Runs only after the word checks pass, so "TikTok" is accepted while "my blog" fails
            // here.
            binding.etPlatform.apply {
                error = getString(R.string.please_enter_a_social_media_platform_e_g_instagram_tiktok)
                requestFocus()
            }
            return
        }

        // Topic validation (catches code, off-topic openers, gibberish)
        if (!isValidTopic(topic)) {
            // A bad topic opens a dialog naming this tool instead of setting a field error, and
            // the sheet stays open.
            WrongToolDialog.show(
                parentFragmentManager,
                getString(R.string.tool_post_writer)
            )
            return
        }

        // Short line shown in the chat, e.g. platform "Instagram" and topic "coffee launch" give
        // "Generate a Instagram post about coffee launch".
        val displayText = buildString {
            append("Generate a ").append(platform)
            append(" post about ").append(topic)
        }

        // trimIndent strips the common leading indentation of the raw string, so the prompt lines
        // start at the left margin. All five trimmed values are inserted unchanged.
        val autoSendText = buildString {
            append("""
            Write a social media post for the following details:
            
            - Topic: $topic
            - Platform: $platform
            - Target Audience: $targetAudience
            - Include Hashtags: $addHashtags
            - Post Length: $postLength
            
            The post should be engaging, platform-appropriate, and tailored to the 
            target audience. Match the tone and style of $platform. If hashtags are 
            requested, include relevant trending ones at the end. Keep the length 
            consistent with the $postLength preference.
        """.trimIndent())
        }

        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", autoSendText)
            putExtra("extra_display_text", displayText)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_post_writer))
            putExtra("extra_tool_key", "Post Writer")
        }
        startActivity(intent)
        // Closes the sheet only on success; every failure path above returns early and leaves it
        // open.
        dismiss()
    }

    // ── Platform validation ───────────────────────────────────────────────────

    private fun isValidPlatform(platform: String): Boolean {
        // Substring matching on lowercased text, so "Instagram Reels" matches "instagram", and
        // broad keywords such as "all" or "platform" accept any text containing them.
        val lower = platform.lowercase()
        return PLATFORM_KEYWORDS.any { keyword -> lower.contains(keyword) }
    }

    /**
     * Rejects:
     *  - Code (contains any CODE_SIGNALS token)
     *  - Off-topic openers (starts with any OFF_TOPIC_OPENERS entry)
     *  - Topics made only of single-character words
     */
    private fun isValidTopic(topic: String): Boolean {
        // Code signals and openers are checked against the lowercased text. The final check
        // returns true only if at least one word is longer than one character, so "a b c" is
        // rejected while "a cat" passes.
        val lower = topic.lowercase()
        // Signals ending in a space, such as "fun " or "class ", count only when the topic also
        // contains one of the characters {}();=. So "fun ideas for summer" passes, but "fun main()
        // {}" is rejected. All other signals reject on any occurrence.
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) }) return false
        // Only the start of the topic is compared, so "tips to debug faster" passes while "debug
        // my app" fails.
        if (OFF_TOPIC_OPENERS.any { lower.startsWith(it) }) return false
        // Reject single character (gibberish guard)
        return topic.trim().split("\\s+".toRegex()).any { it.length > 1 }
    }

    // ── Word limit helper ─────────────────────────────────────────────────────

    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        // Enforces the word cap while typing by cutting the text back to its first maxWords words.
        // Each call adds one more watcher to the field.
        editText.addTextChangedListener(object : TextWatcher {
            // Guards against re-entry, because s.replace below fires afterTextChanged again on
            // this same watcher.
            private var isEditing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                val text = s.toString().trim()
                val words = text.split("\\s+".toRegex()).filter { it.isNotEmpty() }
                if (words.size > maxWords) {
                    isEditing = true
                    // Joining with single spaces also collapses extra whitespace. With a limit of
                    // 3, "short and sweet post" becomes "short and sweet", and the cursor moves to
                    // index 15.
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    editText.setSelection(trimmed.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else if (editText.error != null) {
                    editText.error = null
                }
            }
        })
    }

    /**
     * An empty or blank string counts as zero, because the single empty piece that split returns
     * is filtered out.
     */
    private fun wordCount(text: String) =
        text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size

    // ── Dialog config ─────────────────────────────────────────────────────────

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps can't close the sheet, and dragging is off, so ivClose and
        // a successful generate are the only ways to close it.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The sheet view is looked up once the dialog is shown, and the null-safe call skips setup
        // if the Material sheet id isn't found.
        dialog.setOnShowListener {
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
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSocialMediaPostBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // itself may still exist.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE lets the window resize for the keyboard. The sheet is set to wrap its
        // content and is expanded again, and skipCollapsed avoids a half-height state.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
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
        // Assigning a new array replaces any filters set in the layout. The character cap limits
        // typed or pasted text before the word watcher sees it.
        binding.etTopic          .filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_TOPIC))
        binding.etPlatform       .filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_PLATFORM))
        binding.etTargetAudience .filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_TARGET_AUDIENCE))
        binding.etAddHashtags    .filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_ADD_HASHTAGS))
        binding.etPostLength     .filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_POST_LENGTH))

        // The watchers use the same LIMIT constants as handleGenerate, so both stay in step when a
        // limit changes.
        setupWordLimitWatcher(binding.etTopic, LIMIT_TOPIC)
        setupWordLimitWatcher(binding.etPlatform, LIMIT_PLATFORM)
        setupWordLimitWatcher(binding.etTargetAudience, LIMIT_TARGET_AUDIENCE)
        setupWordLimitWatcher(binding.etAddHashtags, LIMIT_ADD_HASHTAGS)
        setupWordLimitWatcher(binding.etPostLength, LIMIT_POST_LENGTH)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    companion object {
        fun newInstance(): SocialMediaPost_BottomSheet = SocialMediaPost_BottomSheet()
        /**
         * Tag to pass when showing the sheet through a FragmentManager.
         */
        const val TAG = "SocialMediaPostBottomSheet"
    }
}
