/*
 * Collects brand, audience, offer, optional platform and email length in a bottom sheet, then
 * opens ChatActivity with a prompt built from them. onViewCreated attaches a word-cap watcher to
 * each field and wires the close and Generate buttons. handleGenerate runs four gates in order:
 * empty fields, word counts, platform keywords and code-like offer text. The first failure marks
 * its field, or shows WrongToolDialog for the offer, and stops. The binding is usable only between
 * onCreateView and onDestroyView, and the sheet is forced expanded and not draggable, both in the
 * show listener and again in onStart.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.emailCampaign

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
import gpt.text.ai.newchatbot.databinding.FragmentEmailCampaignBottomSheetBinding

class EmailCampaign_BottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentEmailCampaignBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "EmailCampaignBottomSheet"
        /**
         * Each limit is used twice: the watcher truncates typing to it, and Gate 2 in
         * handleGenerate recounts against it.
         */
        private const val LIMIT_BRAND_NAME = 10
        private const val LIMIT_TARGET_AUDIENCE = 15
        private const val LIMIT_MAIN_OFFER = 30
        private const val LIMIT_PLATFORM = 5
        private const val LIMIT_EMAIL_LENGTH = 5

        /**
         * Matched as lowercase substrings of the lowercased input, so "My Gmail list" passes and a
         * keyword inside a longer word also counts.
         */
        private val EMAIL_PLATFORM_KEYWORDS = listOf(
            "mailchimp", "klaviyo", "hubspot", "sendinblue", "brevo",
            "campaign monitor", "constant contact", "activecampaign", "convertkit",
            "drip", "omnisend", "salesforce", "zoho", "moosend", "getresponse",
            "aweber", "mailerlite", "outlook", "gmail", "email", "newsletter",
            "marketing", "all", "any", "general", "generic", "platform", "list",
            "subscribers", "customers"
        )

        fun newInstance() = EmailCampaign_BottomSheet()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Back presses and outside taps can't close the sheet; only ivClose or a successful
        // Generate calls dismiss().
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Runs once the sheet view exists, so design_bottom_sheet can be found; turning off
        // dragging stops the user from swiping the sheet away.
        dialog.setOnShowListener { di ->
            val sheet = (di as BottomSheetDialog).findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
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
        _binding = FragmentEmailCampaignBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Resizing the window for the keyboard keeps lower fields and the Generate button
        // reachable while typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val sheet = bottomSheetDialog?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        sheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // WRAP_CONTENT together with isFitToContents makes the sheet exactly as tall as its
            // content; skipCollapsed and STATE_EXPANDED keep it from resting at a peek height.
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            sheet.requestLayout()
            behavior.apply {
                isFitToContents = true
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ── Word limit watchers ───────────────────────────────────────
        setupWordLimitWatcher(binding.etBrandName, LIMIT_BRAND_NAME)
        setupWordLimitWatcher(binding.etTargetAudience, LIMIT_TARGET_AUDIENCE)
        setupWordLimitWatcher(binding.etMainOffer, LIMIT_MAIN_OFFER)
        setupWordLimitWatcher(binding.etPlatform, LIMIT_PLATFORM)
        setupWordLimitWatcher(binding.etEmailLength, LIMIT_EMAIL_LENGTH)

        // This button is the only way out of the sheet without generating, since cancel is
        // disabled.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    // ─── Generate ────────────────────────────────────────────────────────────────

    private fun handleGenerate() {
        // Trimmed values are used for every later check and in the prompt; platform may be empty.
        val brandName = binding.etBrandName.text.toString().trim()
        val targetAudience = binding.etTargetAudience.text.toString().trim()
        val mainOffer = binding.etMainOffer.text.toString().trim()
        val platform = binding.etPlatform.text.toString().trim()
        val emailLength = binding.etEmailLength.text.toString().trim()

        // ── Gate 1: Empty checks ──────────────────────────────────────
        if (brandName.isEmpty()) {
            // Platform has no empty check because isValidPlatform accepts blank input.
            binding.etBrandName.error = getString(R.string.please_enter_a_brand_product_name)
            binding.etBrandName.requestFocus()
            return
        }
        if (targetAudience.isEmpty()) {
            binding.etTargetAudience.error = getString(R.string.please_enter_target_audience)
            binding.etTargetAudience.requestFocus()
            return
        }
        if (mainOffer.isEmpty()) {
            binding.etMainOffer.error = getString(R.string.please_enter_your_main_offer_or_message)
            binding.etMainOffer.requestFocus()
            return
        }
        if (emailLength.isEmpty()) {
            binding.etEmailLength.error = getString(R.string.please_enter_preferred_email_length)
            binding.etEmailLength.requestFocus()
            return
        }

        // ── Gate 2: Word count enforcement ────────────────────────────
        if (wordCount(brandName) > LIMIT_BRAND_NAME) {
            // The watchers already cap typed text, so these recounts only repeat that limit with
            // the same numbers.
            binding.etBrandName.error = "Max $LIMIT_BRAND_NAME words allowed"
            binding.etBrandName.requestFocus()
            return
        }
        if (wordCount(targetAudience) > LIMIT_TARGET_AUDIENCE) {
            binding.etTargetAudience.error = "Max $LIMIT_TARGET_AUDIENCE words allowed"
            binding.etTargetAudience.requestFocus()
            return
        }
        if (wordCount(mainOffer) > LIMIT_MAIN_OFFER) {
            binding.etMainOffer.error = "Max $LIMIT_MAIN_OFFER words allowed"
            binding.etMainOffer.requestFocus()
            return
        }
        // An empty platform counts as 0 words, because splitting "" yields one empty token, which
        // the filter drops.
        if (wordCount(platform) > LIMIT_PLATFORM) {
            binding.etPlatform.error = "Max $LIMIT_PLATFORM words allowed"
            binding.etPlatform.requestFocus()
            return
        }
        if (wordCount(emailLength) > LIMIT_EMAIL_LENGTH) {
            binding.etEmailLength.error = "Max $LIMIT_EMAIL_LENGTH words allowed"
            binding.etEmailLength.requestFocus()
            return
        }

        // ── Gate 3: Platform validation ───────────────────────────────
        if (!isValidPlatform(platform)) {
            binding.etPlatform.error = getString(R.string.please_enter_an_email_platform_e_g_mailchimp_klaviyo)
            binding.etPlatform.requestFocus()
            return
        }

        // ── Gate 4: Main offer validation ─────────────────────────────
        if (!isValidOffer(mainOffer)) {
            // A rejected offer gets a dialog instead of a field error, and the sheet stays open
            // with its input intact.
            val toolName = getString(R.string.tool_email_campaign)
            WrongToolDialog.show(parentFragmentManager, toolName)
            return
        }

        // ── Build prompts ─────────────────────────────────────────────
        val displayText = "Generate an email campaign for $brandName"
        // trimIndent strips the shared leading indentation from the raw string; an empty platform
        // is written as "Not specified".
        val autoSendText = """
            Write a professional email campaign for the following details:
            
            - Brand / Product Name: $brandName
            - Target Audience: $targetAudience
            - Main Offer or Message: $mainOffer
            - Platform: ${platform.ifEmpty { "Not specified" }}
            - Email Length: $emailLength
            
            The email should have a compelling subject line, a personalized greeting,
            an engaging body that clearly communicates the main offer, and a strong 
            call-to-action. Tailor the tone and length to match the specified email 
            length preference.
        """.trimIndent()

        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", autoSendText)
            putExtra("extra_display_text", displayText)
            putExtra("extra_open_marketing", true)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_email_campaign))
            putExtra("extra_tool_key", "Email Campaign Writer")
        }
        startActivity(intent)
        // The sheet is closed only after the chat activity has been started.
        dismiss()
    }

    // ─── Validators ──────────────────────────────────────────────────────────────

    private fun isValidOffer(offer: String): Boolean {
        // Checked as substrings of the lowercased offer, so "try {" or "();" anywhere rejects it.
        val codeSignals = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace", "caused by",
            "function(",
            "public static", "private void", "try {", "catch(", "{}", "();",
            "=>", "!==", "==="
        )
        // Applied to lowercased text: "fun main(" hits the first pattern, "class Foo {" the
        // second, and "import java.util" the third.
        val codePatterns = listOf(
            Regex("\\b(fun|def)\\s+\\w+\\s*\\("),
            Regex("\\bclass\\s+\\w+\\s*[({]"),
            Regex("\\b(import|package)\\s+\\w+(\\.\\w+)+")
        )
        val lower = offer.lowercase()
        if (codeSignals.any { lower.contains(it) }) return false
        if (codePatterns.any { it.containsMatchIn(lower) }) return false
        // Needs at least one token longer than one character: "a b c" returns false, while "50%
        // off" returns true.
        val words = offer.trim().split(Regex("\\s+"))
        if (words.any { it.length > 1 }) return true
        return false
    }

    private fun isValidPlatform(platform: String): Boolean {
        // Blank input passes because platform is optional.
        if (platform.isBlank()) return true   // platform is optional — allow empty
        val lower = platform.lowercase()
        // For example "Klaviyo flows" passes via "klaviyo", while "Instagram" matches no keyword
        // and fails.
        return EMAIL_PLATFORM_KEYWORDS.any { keyword -> lower.contains(keyword) }
    }

    // ─── Word limit watcher ──────────────────────────────────────────────────────

    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            // Guards against re-entry, because s.replace below fires afterTextChanged again on the
            // same watcher.
            private var isEditing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                // Splits on any whitespace run after trimming, and the filter drops the empty
                // token that empty input would produce.
                val words = s.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
                if (words.size > maxWords) {
                    isEditing = true
                    // Keeps the first maxWords words joined by single spaces, so newlines and
                    // extra spaces are collapsed and the rest is lost; with a limit of 5, "a b c d
                    // e f" becomes "a b c d e".
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    // Moves the cursor to the end, since the replaced text may be shorter than
                    // where the caret was.
                    editText.setSelection(trimmed.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else {
                    // Clears any error once the text is within the limit, including errors set by
                    // handleGenerate, as soon as the user edits the field.
                    if (editText.error != null) editText.error = null
                }
            }
        })
    }

    /**
     * Counts the same way the watcher does, so both agree; "  hello   world " gives 2 and "" gives
     * 0.
     */
    private fun wordCount(text: String): Int =
        text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.size
}
