/*
 * Collects product details in a bottom sheet that cannot be swiped or tapped away, caps each
 * field's word count while the user types, then validates the form and opens ChatActivity with a
 * generated prompt. onCreateDialog locks the sheet when it is shown, onStart sizes and expands it,
 * and onViewCreated attaches the word-limit watchers and button handlers. handleGenerate runs its
 * checks in a fixed order and stops at the first failure, using the keyword and code-signal
 * helpers at the end. The view binding is only usable between onCreateView and onDestroyView.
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
import gpt.text.ai.newchatbot.databinding.FragmentProductDescriptionBottomSheetBinding
import java.util.Locale

/**
 * BottomSheet dialog with inputs for:
 *  - Product Name (mandatory)
 *  - Key Features (mandatory)
 *  - Target Audience (mandatory)
 *  - Price Range (optional)
 *  - Platform (mandatory — must be an e-commerce platform)
 */
class ProductDescription_BottomSheet : BottomSheetDialogFragment() {

    companion object {

        // Word limits per field
        private const val LIMIT_PRODUCT_NAME   = 10
        /**
         * Each limit is used twice: by the live watcher, which cuts extra words as they are typed,
         * and again in handleGenerate. For example, a 31st word typed into Key Features is removed
         * at once.
         */
        private const val LIMIT_KEY_FEATURES   = 30
        private const val LIMIT_TARGET_AUDIENCE = 15
        private const val LIMIT_PRICE_RANGE    = 5
        private const val LIMIT_PLATFORM       = 5

        // Valid e-commerce platform keywords
        private val ECOMMERCE_PLATFORM_KEYWORDS = listOf(
            "amazon", "shopify", "etsy", "ebay", "woocommerce", "bigcommerce",
            "wix", "squarespace", "magento", "prestashop", "opencart",
            "alibaba", "aliexpress", "walmart", "target", "wayfair", "houzz",
            "instagram", "facebook", "tiktok", "pinterest", "youtube",
            "website", "store", "shop", "online", "ecommerce", "e-commerce",
            "marketplace", "listing", "product page", "general", "all", "any"
        )

        // Code signals - if found in Key Features, it's likely a code snippet (not a valid description)
        private val CODE_SIGNALS = listOf(
            "exception", "nullpointer", "stacktrace", "stack trace", "caused by",
            "fun ", "class ", "def ", "function(", "import ", "package ",
            "public static","private void", "try {", "catch(",
            "{}", "();", "=>", "!==", "==="
        )

        const val TAG = "ProductDescriptionBottomSheet"

        /**
         * Takes no arguments, so no Bundle is attached and all data comes from the user's input.
         */
        fun newInstance() = ProductDescription_BottomSheet()
    }

    private var _binding: FragmentProductDescriptionBottomSheetBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With both set to false, the back button and outside taps do nothing; the sheet closes
        // only through ivClose or a successful Generate.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            // The sheet container can only be looked up once the dialog is showing, which is why
            // this runs in the show listener.
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Turning off dragging stops a downward swipe from collapsing or hiding the sheet.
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
        _binding = FragmentProductDescriptionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields can still
        // be reached.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
        if (sheet != null) {
            val behavior = BottomSheetBehavior.from(sheet)
            // WRAP_CONTENT together with isFitToContents lets the sheet take the height of its
            // form. skipCollapsed keeps it from stopping at the peek height, and this runs on
            // every start, not only when first shown.
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            sheet.requestLayout()
            behavior.isFitToContents  = true
            behavior.state            = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed    = true
            behavior.peekHeight       = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply word limits to each field
        setupWordLimitWatcher(binding.etProductName,   LIMIT_PRODUCT_NAME)
        setupWordLimitWatcher(binding.etKeyFeatures,   LIMIT_KEY_FEATURES)
        setupWordLimitWatcher(binding.etTargetAudience, LIMIT_TARGET_AUDIENCE)
        setupWordLimitWatcher(binding.etPriceRange,    LIMIT_PRICE_RANGE)
        setupWordLimitWatcher(binding.etPlatform,      LIMIT_PLATFORM)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    // ─────────────────────────────────────────────
    // Word Limit Watcher
    // Truncates input when limit is exceeded
    // and shows an error on the field
    // ─────────────────────────────────────────────
    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        // Each field gets its own watcher, so the isEditing flag is kept separately per field.
        editText.addTextChangedListener(object : TextWatcher {
            private var isEditing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // s.replace below fires afterTextChanged again, and isEditing makes that nested
                // call return at once instead of running the check a second time.
                if (isEditing || s == null) return
                // Splitting on whitespace runs and dropping empty pieces means "  red   blue "
                // counts as 2 words, and blank text counts as 0.
                val words = s.toString().trim()
                    .split("\\s+".toRegex())
                    .filter { it.isNotEmpty() }

                if (words.size > maxWords) {
                    isEditing = true
                    // Rejoining with single spaces collapses newlines and repeated spaces. For
                    // example, pasting 12 words into Product Name leaves the first 10 separated by
                    // single spaces.
                    val truncated = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, truncated)
                    // Puts the cursor at the end of the shortened text, which is always within
                    // bounds because the text is now exactly truncated.
                    editText.setSelection(truncated.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else {
                    // Any edit that stays within the limit clears the field's error, including an
                    // error set earlier by handleGenerate.
                    if (editText.error != null) {
                        editText.error = null
                    }
                }
            }
        })
    }

    // ─────────────────────────────────────────────
    // Validation & Launch
    // ─────────────────────────────────────────────
    private fun handleGenerate() {
        // Values are trimmed, so input made only of spaces counts as empty in the checks below.
        val productName   = binding.etProductName.text.toString().trim()
        val keyFeatures   = binding.etKeyFeatures.text.toString().trim()
        val targetAudience = binding.etTargetAudience.text.toString().trim()
        val priceRange    = binding.etPriceRange.text.toString().trim()
        val platform      = binding.etPlatform.text.toString().trim()

        // 1. Product Name is mandatory
        if (productName.isEmpty()) {
            // Each failed check sets an error, moves focus to the field and returns, so only the
            // first failing field is flagged. Price Range has no emptiness check because it is
            // optional.
            binding.etProductName.error = getString(R.string.please_enter_a_product_name)
            binding.etProductName.requestFocus()
            return
        }

        // 2. Key Features is mandatory
        if (keyFeatures.isEmpty()) {
            binding.etKeyFeatures.error = getString(R.string.please_enter_key_features)
            binding.etKeyFeatures.requestFocus()
            return
        }

        // 3. Target Audience is mandatory
        if (targetAudience.isEmpty()) {
            binding.etTargetAudience.error = getString(R.string.please_enter_target_audience)
            binding.etTargetAudience.requestFocus()
            return
        }

        // 4. Platform is mandatory
        if (platform.isEmpty()) {
            binding.etPlatform.error = getString(R.string.please_enter_a_platform)
            binding.etPlatform.requestFocus()
            return
        }

        // 5. Word limit checks
        if (wordCount(productName) > LIMIT_PRODUCT_NAME) {
            // An empty Price Range counts as 0 words here, so it always passes its limit.
            binding.etProductName.error = "Max $LIMIT_PRODUCT_NAME words allowed"
            binding.etProductName.requestFocus()
            return
        }
        if (wordCount(keyFeatures) > LIMIT_KEY_FEATURES) {
            binding.etKeyFeatures.error = "Max $LIMIT_KEY_FEATURES words allowed"
            binding.etKeyFeatures.requestFocus()
            return
        }
        if (wordCount(targetAudience) > LIMIT_TARGET_AUDIENCE) {
            binding.etTargetAudience.error = "Max $LIMIT_TARGET_AUDIENCE words allowed"
            binding.etTargetAudience.requestFocus()
            return
        }
        if (wordCount(priceRange) > LIMIT_PRICE_RANGE) {
            binding.etPriceRange.error = "Max $LIMIT_PRICE_RANGE words allowed"
            binding.etPriceRange.requestFocus()
            return
        }
        if (wordCount(platform) > LIMIT_PLATFORM) {
            binding.etPlatform.error = "Max $LIMIT_PLATFORM words allowed"
            binding.etPlatform.requestFocus()
            return
        }

        // 6. Platform must be a recognized e-commerce platform
        if (!isValidPlatform(platform)) {
            // Runs only after the platform passed its word limit. It needs a listed keyword
            // somewhere in the text: "Amazon store" passes, while "blog" fails.
            binding.etPlatform.error = getString(R.string.please_enter_a_selling_platform_e_g_amazon_shopify_etsy)
            binding.etPlatform.requestFocus()
            return
        }

        // 7. Key Features should be descriptive, not code
        if (!isValidFeatures(keyFeatures)) {
            // Code-like features open WrongToolDialog instead of marking the field, and the sheet
            // stays open.
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_product_description))
            return
        }

        // All valid — build the prompt
        val displayText = "Generate a product description for $productName"

        // trimIndent strips the shared indentation from the template. An empty price range is sent
        // as "Not specified".
        val fullPrompt = """
            Write a compelling product description for the following details:
            
            - Product Name: $productName
            - Key Features: $keyFeatures
            - Target Audience: $targetAudience
            - Price Range: ${priceRange.ifEmpty { "Not specified" }}
            - Platform: $platform
            
            The product description should be engaging, persuasive, and optimized for 
            the specified platform. Highlight the key features, appeal to the target 
            audience, and include a strong call-to-action.
        """.trimIndent()

        // The full prompt and the shorter display text go as separate extras, together with flags
        // and the tool title and key.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", fullPrompt)
            putExtra("extra_display_text", displayText)
            putExtra("extra_open_marketing", true)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_product_description))
            putExtra("extra_tool_key", "Product Description")
        }
        startActivity(intent)
        // Dismissing after startActivity closes the sheet once the chat screen has been requested.
        dismiss()
    }

    // ─────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────

    // Platform must contain a recognized e-commerce keyword
    private fun isValidPlatform(platform: String): Boolean {
        val lower = platform.lowercase(Locale.ROOT)
        // Matching is case-insensitive and by substring, so a keyword anywhere in the text is
        // enough, even inside a longer word.
        return ECOMMERCE_PLATFORM_KEYWORDS.any { lower.contains(it) }
    }

    // Features must look descriptive — reject if it's just code
    private fun isValidFeatures(features: String): Boolean {
        // Lowercasing lets signals match any letter case, so "Class " matches "class ".
        val lower = features.lowercase(Locale.ROOT)
        // Reject if it looks like code
        if (CODE_SIGNALS.any { lower.contains(it) && (!it.endsWith(" ") || lower.any { c -> c in "{}();=" }) }) return false
        // Reject if it has no real language (just single characters like "! @ #")
        val hasWords = features.trim().split("\\s+".toRegex()).any { it.length > 1 }
        return hasWords
    }

    /**
     * Splits the same way as the watcher, so the two counts agree. An empty string gives 0 because
     * splitting it yields one empty piece, which the filter removes.
     */
    private fun wordCount(text: String): Int =
        text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size
}
