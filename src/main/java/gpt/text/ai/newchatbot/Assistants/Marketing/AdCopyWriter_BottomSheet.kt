/*
 * Shows a bottom sheet that collects four ad details (product, audience, platform, goal), trims
 * each field to a word limit as the user types, and checks the fields when Generate is tapped. If
 * they pass, it opens ChatActivity with a composed prompt. onCreateDialog and onStart both keep
 * the sheet expanded, and the show listener also stops it from being dragged. onViewCreated wires
 * the watchers and buttons. handleGenerate checks in a fixed order: empty fields, word counts,
 * platform keywords, then goal heuristics. The first failure stops the flow.
 */
package gpt.text.ai.newchatbot.Assistants.Marketing

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.Global.WrongToolDialog
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentAdcopywriterBinding

class AdCopyWriter_BottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentAdcopywriterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "AdCopyWriterBottomSheet"

        /**
         * These limits feed both the live watcher and the submit checks, but the error texts in
         * handleGenerate write the numbers out literally.
         */
        private const val LIMIT_PRODUCT_NAME    = 10
        private const val LIMIT_TARGET_AUDIENCE = 15
        private const val LIMIT_PLATFORM        = 5
        private const val LIMIT_GOAL            = 20

        /**
         * Matched by substring, so short entries also match inside longer words. For example,
         * "radio" passes because it contains "ad".
         */
        private val AD_PLATFORM_KEYWORDS = listOf(
            "facebook", "instagram", "google", "tiktok", "twitter", "linkedin",
            "youtube", "snapchat", "pinterest", "reddit", "amazon", "bing",
            "display", "search", "programmatic", "native", "banner", "video",
            "social", "digital", "online", "ads", "ad", "paid", "ppc",
            "all", "any", "general", "platform", "media", "network"
        )

        private val GOAL_KEYWORDS = listOf(
            "sales", "sell", "revenue", "purchase", "buy", "conversion",
            "leads", "lead generation", "sign up", "signup", "register",
            "awareness", "brand awareness", "visibility", "reach", "exposure",
            "traffic", "clicks", "visit", "website", "landing page",
            "engagement", "likes", "shares", "comments", "followers",
            "downloads", "install", "app", "subscribers", "subscribe",
            "retention", "loyalty", "repeat", "upsell", "cross-sell",
            "promote", "launch", "announce", "grow", "scale", "expand",
            "retarget", "remarketing", "recall", "demo", "trial", "free",
            "discount", "offer", "deal", "promo", "coupon",
            "event", "webinar", "course", "product", "service", "brand", "newsletter"
        )

        /**
         * Entries ending in a space reject input only if it also contains one of {}();= ; the
         * other entries reject on presence alone.
         */
        private val CODE_SIGNALS = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace",
            "caused by", "fun ", "class ", "def ", "function(", "import ",
            "package ", "public static", "private void", "try {", "catch(",
            "{}", "();", "=>", "!==", "==="
        )

        fun newInstance() = AdCopyWriter_BottomSheet()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog by default.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Back presses and outside taps do nothing, so the only ways out are ivClose or a
        // successful generate; both call dismiss.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The design_bottom_sheet view can only be found once the dialog is showing, so its
        // behavior is set in the show listener.
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Disabling drag blocks swipe-to-dismiss, which matches the non-cancelable dialog.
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
        _binding = FragmentAdcopywriterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWordLimitWatcher(binding.etProductName,    LIMIT_PRODUCT_NAME)
        setupWordLimitWatcher(binding.etTargetAudience, LIMIT_TARGET_AUDIENCE)
        setupWordLimitWatcher(binding.etPlatform,       LIMIT_PLATFORM)
        setupWordLimitWatcher(binding.etGoal,           LIMIT_GOAL)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    /**
     * For each check, the first failing field gets an error and focus, and the method returns
     * without opening the chat.
     */
    private fun handleGenerate() {
        val productName    = binding.etProductName.text.toString().trim()
        val targetAudience = binding.etTargetAudience.text.toString().trim()
        val platform       = binding.etPlatform.text.toString().trim()
        val goal           = binding.etGoal.text.toString().trim()

        when {
            productName.isEmpty() -> {
                binding.etProductName.error = getString(R.string.please_enter_a_product_service_name)
                binding.etProductName.requestFocus(); return
            }
            targetAudience.isEmpty() -> {
                binding.etTargetAudience.error = getString(R.string.please_enter_a_target_audience)
                binding.etTargetAudience.requestFocus(); return
            }
            platform.isEmpty() -> {
                binding.etPlatform.error = getString(R.string.please_enter_a_platform)
                binding.etPlatform.requestFocus(); return
            }
            goal.isEmpty() -> {
                binding.etGoal.error = getString(R.string.please_enter_a_goal)
                binding.etGoal.requestFocus(); return
            }
        }

        // The watcher already cuts typed text to these limits; these lines repeat the bound at
        // submit time.
        if (wordCount(productName)    > LIMIT_PRODUCT_NAME)    { binding.etProductName.error    = "Max 10 words allowed";  binding.etProductName.requestFocus();    return }
        if (wordCount(targetAudience) > LIMIT_TARGET_AUDIENCE) { binding.etTargetAudience.error = "Max 15 words allowed";  binding.etTargetAudience.requestFocus(); return }
        if (wordCount(platform)       > LIMIT_PLATFORM)        { binding.etPlatform.error       = "Max 5 words allowed";   binding.etPlatform.requestFocus();       return }
        if (wordCount(goal)           > LIMIT_GOAL)            { binding.etGoal.error           = "Max 20 words allowed";  binding.etGoal.requestFocus();           return }

        // Input is lowercased first, so "Facebook Ads" passes by containing "facebook".
        if (!isValidPlatform(platform)) {
            binding.etPlatform.error = getString(R.string.please_enter_an_ad_platform_e_g_facebook_google_tiktok)
            binding.etPlatform.requestFocus(); return
        }

        // A failed goal check opens WrongToolDialog instead of setting a field error, and the
        // sheet stays open.
        if (!isValidGoal(goal)) {
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_ad_copy_writer))
            return
        }

        // Two texts are passed: this short line under extra_display_text, and the full prompt
        // under extra_auto_send_text.
        val displayText = "Generate an ad copy for $productName"

        // trimIndent strips the shared leading indent; the blank lines inside the prompt are kept.
        val autoSendText = """
            Write a compelling ad copy for the following details:
            
            - Product/Service Name: $productName
            - Target Audience: $targetAudience
            - Platform: $platform
            - Goal: $goal
            
            The ad copy should be attention-grabbing, persuasive, and tailored to the 
            specified platform and audience. Include a strong headline, engaging body 
            text, and a clear call-to-action aligned with the goal.
        """.trimIndent()

        startActivity(Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", autoSendText)
            putExtra("extra_display_text",    displayText)
            putExtra("extra_open_marketing",  true)
            putExtra("extra_from_assistant",  true)
            putExtra("CHAT_TITLE",            getString(R.string.tool_ad_copy_writer))
            putExtra("extra_tool_key",        "Ad Copy Writer")
        })
        // The sheet dismisses itself only after the chat activity has been started.
        dismiss()
    }

    // Rejects code-like input; accepts text containing a goal keyword or a short phrase of multi-letter words
    private fun isValidGoal(goal: String): Boolean {
        val lower = goal.lowercase()
        // Example: "main() {}" contains "{}" and returns false. "fun event" contains "fun ", but
        // has none of {}();= , so it goes on to the keyword test.
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) }) return false
        // Filtering drops the lone empty token that splitting a blank string produces, so blank
        // input returns false on the next line.
        val words = goal.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
        if (words.isEmpty()) return false
        val hasGoalKeyword = GOAL_KEYWORDS.any { lower.contains(it) }
        // Fallback for text with no keyword. "get more stuff" passes with three words of length
        // two or more, while "x y" fails because of its single-letter words.
        val looksLikeGoal  = words.size in 1..5 && words.all { it.length > 1 }
        return hasGoalKeyword || looksLikeGoal
    }

    // isValidPlatform uses contains — catches variations like "facebook ads" → "facebook"
    private fun isValidPlatform(platform: String): Boolean {
        val lower = platform.lowercase()
        return AD_PLATFORM_KEYWORDS.any { lower.contains(it) }
    }

    private fun setupWordLimitWatcher(editText: android.widget.EditText, maxWords: Int) {
        editText.addTextChangedListener(object : android.text.TextWatcher {
            // Guards against re-entry, since s.replace below fires afterTextChanged again on this
            // same watcher.
            private var isEditing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                // Example with maxWords 5: typing a sixth word keeps the first five, joined by
                // single spaces. Any double spaces collapse, and the cursor moves to the end.
                val words = s.toString().trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
                if (words.size > maxWords) {
                    isEditing = true
                    val limited = words.take(maxWords).joinToString(" ")
                    // This edit re-fires the watcher. While isEditing is true, that nested call
                    // returns at once.
                    s.replace(0, s.length, limited)
                    editText.setSelection(limited.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else {
                    // Any error on the field is cleared once the text is under the limit,
                    // including the empty or limit errors set by handleGenerate.
                    if (editText.error != null) editText.error = null
                }
            }
        })
    }

    /**
     * Counts whitespace-separated tokens. "  a  b " gives 2, and an empty string gives 0 after the
     * filter.
     */
    private fun wordCount(text: String): Int =
        text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size

    /**
     * Dropping the binding stops the fragment from keeping views after its view is destroyed.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }

    override fun onStart() {
        super.onStart()
        // With ADJUST_RESIZE, the window shrinks when the keyboard opens, so lower fields can stay
        // visible.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // onStart runs each time the fragment starts. If the sheet view is not found, the setup
        // below is skipped.
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)

            // Wrap the sheet to its content height
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.requestLayout()

            behavior.apply {
                isFitToContents = true
                state = BottomSheetBehavior.STATE_EXPANDED
                // skipCollapsed makes the sheet skip the collapsed state and go straight to hidden
                // when it is lowered from expanded.
                skipCollapsed = true
                peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
        }
    }
}
