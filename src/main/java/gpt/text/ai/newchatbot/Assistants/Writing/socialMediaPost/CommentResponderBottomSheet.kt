/*
 * Shows a non-dismissable bottom sheet that collects a tone, platform, reply length and emoji
 * choice, checks them, and opens ChatActivity with a prompt built from them. onViewCreated sets a
 * character cap and a word-trimming watcher on each field and routes Generate to handleGenerate.
 * handleGenerate runs its checks in a fixed order and stops at the first failure. A bad tone opens
 * WrongToolDialog, while a valid form starts the chat and dismisses the sheet. The view binding is
 * usable only between onCreateView and onDestroyView.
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
import gpt.text.ai.newchatbot.databinding.FragmentCommentResponderBottomSheetBinding

class CommentResponderBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: FragmentCommentResponderBottomSheetBinding? = null
    /**
     * Throws if read outside that window, so listeners must only run while the view is alive.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = CommentResponderBottomSheet()
        const val TAG = "SocialMediaPostBottomSheet"

        // ── Word limits (enforced while typing) ───────────────────────────────
        private const val LIMIT_TONE         = 10
        /**
         * These word caps are applied twice: by the watcher while typing, and again in
         * handleGenerate before anything is sent.
         */
        private const val LIMIT_PLATFORM     = 5
        private const val LIMIT_REPLY_LENGTH = 5
        private const val LIMIT_ADD_EMOJIS   = 3

        // ── Character limits (hard cap via LengthFilter) ───────────────────────
        private const val CHAR_LIMIT_TONE         = 60
        /**
         * LengthFilter stops input at these character caps, so the word caps may never be reached;
         * with 20 characters for emojis, three words fit only if they are short.
         */
        private const val CHAR_LIMIT_PLATFORM     = 30
        private const val CHAR_LIMIT_REPLY_LENGTH = 30
        private const val CHAR_LIMIT_ADD_EMOJIS   = 20

        // ── Words that signal a code input ────────────────────────────────────
        private val CODE_SIGNALS = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace",
            "caused by", "fun ", "class ", "def ", "function(",
            "import ", "package ", "public static", "private void",
            "try {", "catch(", "{}", "();", "=>", "!==", "==="
        )

        /**
         * These are matched as substrings, so broad entries like "all" or "social" make almost any
         * phrase containing them pass.
         */
        private val PLATFORM_KEYWORDS = listOf(
            "instagram", "tiktok", "twitter", "facebook",
            "linkedin", "youtube", "pinterest", "threads",
            "reddit", "snapchat", "tumblr", "x.com",
            "social", "all", "every", "multi", "cross", "platform"
        )

        /**
         * These are also substring matches, so "unfriendly" counts through "friendly".
         */
        private val TONE_KEYWORDS = listOf(
            "professional", "friendly", "formal", "informal", "casual",
            "polite", "humorous", "funny", "witty", "sarcastic",
            "empathetic", "sympathetic", "apologetic", "grateful",
            "thankful", "enthusiastic", "energetic", "calm", "neutral",
            "assertive", "confident", "humble", "supportive",
            "encouraging", "motivational", "inspirational", "diplomatic",
            "concise", "detailed", "warm", "cool", "bold", "soft",
            "upbeat", "serious", "playful", "positive", "helpful",
            "respectful", "honest", "direct", "kind", "cheerful",
            "engaging", "fun", "light", "genuine", "authentic"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With back and outside taps disabled, the sheet closes only through ivClose or a
        // successful Generate.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // Turning off dragging keeps a swipe from collapsing or hiding the sheet.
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
        _binding = FragmentCommentResponderBottomSheetBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // ADJUST_RESIZE shrinks the window for the keyboard so the lower fields stay reachable.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)

            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.requestLayout()

            // Fit-to-contents with skipCollapsed removes the half-open state. onStart reapplies
            // this each time the fragment restarts.
            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning filters replaces any filters the layout declared for the field.
        binding.etTone.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_TONE))
        binding.etPlatform.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_PLATFORM))
        binding.etReplyLength.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_REPLY_LENGTH))
        binding.etAddEmojis.filters = arrayOf(InputFilter.LengthFilter(CHAR_LIMIT_ADD_EMOJIS))
        setupWordLimitWatcher(binding.etTone, LIMIT_TONE)
        setupWordLimitWatcher(binding.etPlatform, LIMIT_PLATFORM)
        setupWordLimitWatcher(binding.etReplyLength, LIMIT_REPLY_LENGTH)
        setupWordLimitWatcher(binding.etAddEmojis, LIMIT_ADD_EMOJIS)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnGenerate.setOnClickListener {
            handleGenerate()
        }
    }

    // ── Generate ───────────────────────────────────────────────────────────────

    private fun handleGenerate() {

        // The values are trimmed, so whitespace-only input counts as empty.
        val tone = binding.etTone.text.toString().trim()
        val platform = binding.etPlatform.text.toString().trim()
        val replyLength = binding.etReplyLength.text.toString().trim()
        val addEmojis = binding.etAddEmojis.text.toString().trim()

        // The checks run in order: all empty checks, then word counts, then platform, then tone.
        // The first failure sets an error, moves focus and returns, so only that field gets a new
        // message.
        if (tone.isEmpty()) {
            binding.etTone.error = getString(R.string.please_enter_a_tone)
            binding.etTone.requestFocus()
            return
        }

        if (platform.isEmpty()) {
            binding.etPlatform.error = getString(R.string.please_enter_a_platform)
            binding.etPlatform.requestFocus()
            return
        }

        if (replyLength.isEmpty()) {
            binding.etReplyLength.error = getString(R.string.please_enter_short_or_detailed)
            binding.etReplyLength.requestFocus()
            return
        }

        if (addEmojis.isEmpty()) {
            binding.etAddEmojis.error = getString(R.string.please_enter_yes_or_no)
            binding.etAddEmojis.requestFocus()
            return
        }

        // Words are runs of non-whitespace, so "very   warm tone" counts as 3.
        if (wordCount(tone) > LIMIT_TONE) {
            binding.etTone.error = "Max $LIMIT_TONE words allowed"
            binding.etTone.requestFocus()
            return
        }

        if (wordCount(platform) > LIMIT_PLATFORM) {
            binding.etPlatform.error = "Max $LIMIT_PLATFORM words allowed"
            binding.etPlatform.requestFocus()
            return
        }

        if (wordCount(replyLength) > LIMIT_REPLY_LENGTH) {
            binding.etReplyLength.error = "Max $LIMIT_REPLY_LENGTH words allowed"
            binding.etReplyLength.requestFocus()
            return
        }

        if (wordCount(addEmojis) > LIMIT_ADD_EMOJIS) {
            binding.etAddEmojis.error = "Max $LIMIT_ADD_EMOJIS words allowed"
            binding.etAddEmojis.requestFocus()
            return
        }

        // One keyword substring is enough to pass, e.g. "Instagram and TikTok" passes through
        // "instagram".
        if (!isValidPlatform(platform)) {
            binding.etPlatform.error =
                getString(R.string.please_enter_a_social_media_platform_e_g_instagram_tiktok)
            binding.etPlatform.requestFocus()
            return
        }

        // A rejected tone gets no field error; the dialog appears over the sheet, which stays open
        // with its input intact.
        if (!isValidTone(tone)) {

            WrongToolDialog.show(
                parentFragmentManager,
                getString(R.string.tool_comment_responder)
            )

            return
        }

        // The prompt below embeds all four values verbatim. Only an emoji answer equal to "yes"
        // ignoring case, such as "YES", adds the emoji instruction; "y" or "yes please" produce
        // "Do not add emojis."
        val displayText = "Generate a $platform comment reply with a $tone tone"

        // The form takes no comment: the model asks for it in the chat, then replies to it
        val autoSendText = """
            Help me reply to a comment on my social media post, with the following details:
            
            - Platform: $platform
            - Tone: $tone
            - Reply Length: $replyLength
            - Include Emojis: $addEmojis
            
            Ask me to paste the comment, then write a reply to it that is engaging, platform-appropriate, and written in a $tone tone.
            Keep the length $replyLength. ${
            if (addEmojis.equals("yes", ignoreCase = true))
                "Add relevant emojis throughout."
            else
                "Do not add emojis."
        }
        """.trimIndent()

        val intent = Intent(
            requireContext(),
            ChatActivity::class.java
        ).apply {

            putExtra("extra_auto_send_text", autoSendText.toString())
            putExtra("extra_display_text", displayText)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_comment_responder))
            putExtra("extra_tool_key", "Comment Responder")
        }

        // Dismissing after startActivity closes the sheet as the chat opens.
        startActivity(intent)
        dismiss()
    }

    // ── Validators ─────────────────────────────────────────────────────────────

    private fun isValidPlatform(platform: String): Boolean {
        // Lowercasing makes the keyword match case-insensitive.
        val lower = platform.lowercase()

        return PLATFORM_KEYWORDS.any {
            lower.contains(it)
        }
    }

    // Rejects code-like input; accepts a known tone keyword or a short list of real words.
    private fun isValidTone(tone: String): Boolean {

        val lower = tone.lowercase()

        // Signals ending in a space count only when the text also contains one of {}();= while the
        // others reject on their own. So "fun and light" passes, "fun x()" fails, and "exception"
        // always fails.
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) }) {
            return false
        }

        val words = tone.trim()
            .split("\\s+".toRegex())
            .filter { it.isNotEmpty() }

        // Blank input yields no words and is rejected.
        if (words.isEmpty()) {
            return false
        }

        val hasKeyword = TONE_KEYWORDS.any {
            lower.contains(it)
        }

        // A tone passes with a keyword, or with 1 to 4 words each longer than one letter. "very
        // chill vibe" passes without a keyword, "a b" fails, and 5 to 10 keyword-free words fail
        // even though LIMIT_TONE allows them.
        val looksLikeTone =
            words.size in 1..4 &&
                    words.all { it.length > 1 }

        return hasKeyword || looksLikeTone
    }

    // ── Word-limit watcher ─────────────────────────────────────────────────────

    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {

        editText.addTextChangedListener(object : TextWatcher {

            // Needed because replacing the text inside afterTextChanged fires this watcher again.
            private var isEditing = false

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {}

            override fun afterTextChanged(s: Editable?) {

                if (isEditing) return

                val text = s?.toString() ?: return

                val words = text.trim()
                    .split("\\s+".toRegex())
                    .filter { it.isNotEmpty() }

                // With maxWords 3, "yes yes yes no" becomes "yes yes yes". Rejoining with single
                // spaces collapses any extra spaces or newlines, and the cursor moves to the end.
                if (words.size > maxWords) {

                    isEditing = true

                    val trimmed = words
                        .take(maxWords)
                        .joinToString(" ")

                    s?.replace(0, s.length, trimmed)

                    editText.setSelection(trimmed.length)

                    // The error is set after the replace so the re-entrant callback cannot clear
                    // it.
                    editText.error = "Max $maxWords words allowed"

                    isEditing = false

                } else {

                    // Any edit that stays within the limit clears every error on the field,
                    // including messages set by handleGenerate, such as an empty-field warning.
                    if (editText.error != null) {
                        editText.error = null
                    }
                }
            }
        })
    }

    /**
     * Splits the same way as the watcher and isValidTone, so all three counts agree; blank text
     * gives 0.
     */
    private fun wordCount(text: String) =
        text.trim()
            .split("\\s+".toRegex())
            .filter { it.isNotEmpty() }
            .size
}
