/*
 * Collects four design inputs (layout style, primary color, responsiveness and CSS framework) in a
 * bottom sheet, checks them, and opens the chat screen with a prompt built from them. Each field
 * gets a word-limit watcher when the view is created, and that watcher cuts extra words as the
 * user types. When Generate is pressed, handleGenerate runs its checks in a fixed order and stops
 * at the first failure, showing either a field error or a wrong-tool dialog. On success it starts
 * ChatActivity with the prompt and a short display line as extras, then dismisses the sheet.
 */
package gpt.text.ai.newchatbot.Assistants.Writing.uiDesign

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
import gpt.text.ai.newchatbot.databinding.FragmentHtmlBuilderBinding

class Html_Builder : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "Html_Ui_BottomSheet"

        /**
         * Maximum number of whitespace-separated words for each field. The same value drives both
         * the live trimming in setupWordLimitWatcher and the recheck in handleGenerate.
         */
        private const val LIMIT_LAYOUT_STYLE   = 10
        private const val LIMIT_PRIMARY_COLOR  = 5
        private const val LIMIT_RESPONSIVE     = 3
        private const val LIMIT_CSS_FRAMEWORK  = 5
        /**
         * Checked by substring anywhere in the lowercased layout style, so a phrase inside a
         * longer request still matches. For example, "explain flexbox" is rejected even though
         * "flex" is a layout keyword.
         */
        private val NON_HTML_OPENERS = listOf(
            "write a poem", "tell me a joke", "write a story", "write an essay",
            "what is love", "how are you", "tell me about", "explain", "summarize",
            "motivate me", "write a letter", "write lyrics", "write a song",
            "fix my code", "debug", "error", "bug", "crash", "exception",
            "good morning", "good evening", "describe", "who is", "what is"
        )

        /**
         * Matched by substring, so short entries such as "ui", "web" or "two" also match inside
         * longer words. For example, "build" contains "ui" and passes the check.
         */
        private val LAYOUT_KEYWORDS = listOf(
            "landing", "portfolio", "dashboard", "blog", "e-commerce", "ecommerce",
            "shop", "store", "login", "signup", "register", "profile", "card", "grid",
            "flex", "flexbox", "minimal", "minimalist", "modern", "clean", "dark", "light",
            "flat", "material", "neumorphic", "glassmorphism", "responsive", "mobile",
            "desktop", "header", "footer", "navbar", "sidebar", "hero", "banner",
            "admin", "panel", "page", "site", "web", "layout", "design", "ui", "ux",
            "form", "contact", "about", "home", "single", "multi", "column", "section",
            "full", "split", "centered", "asymmetric", "sticky", "fixed", "scrolling",
            "parallax", "animated", "static", "one-page", "onepage", "magazine",
            "news", "gallery", "portfolio", "resume", "cv", "saas", "startup",
            "agency", "corporate", "business", "creative", "colorful", "bold",
            "elegant", "simple", "complex", "two", "three", "four", "product",
            "service", "pricing", "faq", "testimonial", "feature", "team", "map", "video"
        )

        /**
         * Also matched by substring. For example, "Tailwind CSS" lowercases to "tailwind css" and
         * passes on "tailwind".
         */
        private val FRAMEWORK_KEYWORDS = listOf(
            "bootstrap", "tailwind", "bulma", "foundation", "material", "semantic",
            "materialize", "uikit", "pure", "skeleton", "milligram", "spectre",
            "picnic", "none", "no", "custom", "vanilla", "css3", "css", "scss",
            "sass", "less", "plain", "raw", "without", "native"
        )

        fun newInstance(): Html_Builder = Html_Builder()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws if it is read
     * outside that window.
     */
    private var _binding: FragmentHtmlBuilderBinding? = null
    private val binding get() = _binding!!

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so it closes only through
     * ivClose or a successful generate. The sheet view is looked up in the show listener because
     * it is found only once the dialog is shown. The sheet is made non-draggable so a swipe cannot
     * hide it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHtmlBuilderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every start, so the sizing is applied again when the sheet comes back into view.
     * SOFT_INPUT_ADJUST_RESIZE shrinks the window for the keyboard so the lower fields can stay
     * reachable.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheet?.also { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            // WRAP_CONTENT plus isFitToContents makes the sheet exactly as tall as the form.
            // requestLayout is needed so the new height is applied.
            sheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            sheet.requestLayout()

            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, a hide from the expanded state does not stop at the
            // collapsed peek height first.
            behavior.skipCollapsed = true
            behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Watchers are attached on each view creation, and each one captures its own field and
        // limit.
        setupWordLimitWatcher(binding.etLayoutStyle, LIMIT_LAYOUT_STYLE)
        setupWordLimitWatcher(binding.etPrimaryColor, LIMIT_PRIMARY_COLOR)
        setupWordLimitWatcher(binding.etResponsive, LIMIT_RESPONSIVE)
        setupWordLimitWatcher(binding.etCssFramework, LIMIT_CSS_FRAMEWORK)

        binding.ivClose.setOnClickListener { dismiss() }

        binding.btnGenerate.setOnClickListener {
            handleGenerate()
        }
    }

    /**
     * Runs its checks in this order: all four fields must be non-empty, then each word count must
     * be within its limit, then the content checks run. The content checks go layout, then
     * framework, then responsiveness. Only a failed layout check opens WrongToolDialog; every
     * other failure sets an error on the field and focuses it. Each failure returns at once, so
     * only one problem is reported per tap.
     */
    private fun handleGenerate() {
        val layoutStyle   = binding.etLayoutStyle.text.toString().trim()
        val primaryColor  = binding.etPrimaryColor.text.toString().trim()
        val responsive    = binding.etResponsive.text.toString().trim()
        val cssFramework  = binding.etCssFramework.text.toString().trim()

        if (layoutStyle.isEmpty()) {
            binding.etLayoutStyle.error = getString(R.string.please_enter_a_layout_style)
            binding.etLayoutStyle.requestFocus()
            return
        }
        if (primaryColor.isEmpty()) {
            binding.etPrimaryColor.error = getString(R.string.please_enter_a_primary_color)
            binding.etPrimaryColor.requestFocus()
            return
        }
        if (responsive.isEmpty()) {
            binding.etResponsive.error = getString(R.string.please_enter_yes_or_no)
            binding.etResponsive.requestFocus()
            return
        }
        if (cssFramework.isEmpty()) {
            binding.etCssFramework.error = getString(R.string.please_enter_a_css_framework)
            binding.etCssFramework.requestFocus()
            return
        }

        // The word counts are checked again here, using the same whitespace split as the watcher.
        if (wordCount(layoutStyle) > LIMIT_LAYOUT_STYLE) {
            binding.etLayoutStyle.error = "Max $LIMIT_LAYOUT_STYLE words allowed"
            binding.etLayoutStyle.requestFocus()
            return
        }
        if (wordCount(primaryColor) > LIMIT_PRIMARY_COLOR) {
            binding.etPrimaryColor.error = "Max $LIMIT_PRIMARY_COLOR words allowed"
            binding.etPrimaryColor.requestFocus()
            return
        }
        if (wordCount(responsive) > LIMIT_RESPONSIVE) {
            binding.etResponsive.error = "Max $LIMIT_RESPONSIVE words allowed"
            binding.etResponsive.requestFocus()
            return
        }
        if (wordCount(cssFramework) > LIMIT_CSS_FRAMEWORK) {
            binding.etCssFramework.error = "Max $LIMIT_CSS_FRAMEWORK words allowed"
            binding.etCssFramework.requestFocus()
            return
        }

        if (!isValidLayoutStyle(layoutStyle)) {
            WrongToolDialog.show(
                parentFragmentManager,
                getString(R.string.tool_html_builder)
            )
            return
        }
        if (!isValidCssFramework(cssFramework)) {
            binding.etCssFramework.error = getString(R.string.please_enter_a_css_framework_bootstrap_tailwind_none_etc)
            binding.etCssFramework.requestFocus()
            return
        }
        // Only exact words pass this check. For example, "Yes please" fails, while "YES" with
        // spaces around it passes after trim and lowercase.
        if (!isValidResponsive(responsive)) {
            binding.etResponsive.error = getString(R.string.please_enter_yes_or_no)
            binding.etResponsive.requestFocus()
            return
        }

        // Only this short line is shown as the user's message. The detailed requirements travel in
        // systemPrompt.
        val displayMessage = "Generate a $layoutStyle UI design"

        // trimIndent strips the common leading indent. The responsiveness sentence is chosen from
        // a smaller list than the one isValidResponsive accepts. For example, "Mobile" becomes
        // "mobile" and asks for a fully responsive layout, while "desktop", "no" or "false" fall
        // to "Desktop layout only is fine."
        val systemPrompt = """
            Generate a UI/web design code for the following requirements:
            
            - Layout Style: $layoutStyle
            - Primary Color: $primaryColor
            - Responsive Design: $responsive
            - CSS Framework: $cssFramework
            
            Create clean, well-structured HTML and CSS code using $cssFramework.
            The design should follow a $layoutStyle aesthetic with $primaryColor as the primary color.
            ${if (responsive.lowercase() in listOf("yes", "y", "true", "mobile", "both", "all", "responsive")) "Make it fully responsive for mobile, tablet, and desktop." else "Desktop layout only is fine."}
            Include proper spacing, typography, and visual hierarchy.
        """.trimIndent()

        // The intent carries the full prompt, the display line, a from-assistant flag, and the
        // tool's title and key. dismiss follows startActivity so the sheet does not stay open
        // behind the chat.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", systemPrompt)
            putExtra("extra_display_text", displayMessage)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_html_builder))
            putExtra("extra_tool_key", "HTML Builder")
        }
        startActivity(intent)
        dismiss()
    }

    // Rejects requests that look like general chat, then requires at least one layout-related keyword
    private fun isValidLayoutStyle(layoutStyle: String): Boolean {
        val normalized = layoutStyle.lowercase().trim()
        if (normalized.isBlank()) return false
        if (NON_HTML_OPENERS.any { normalized.startsWith(it) || normalized.contains(it) }) return false
        return LAYOUT_KEYWORDS.any { normalized.contains(it) }
    }

    /**
     * Blank input is rejected first. Otherwise it is enough for any framework keyword to appear
     * somewhere in the text.
     */
    private fun isValidCssFramework(framework: String): Boolean {
        val normalized = framework.lowercase().trim()
        if (normalized.isBlank()) return false
        return FRAMEWORK_KEYWORDS.any { normalized.contains(it) }
    }

    private fun isValidResponsive(responsive: String): Boolean {
        val normalized = responsive.lowercase().trim()
        // The comparison is exact after lowercasing and trimming, so there is no partial match
        // here, unlike the layout and framework checks.
        return normalized == "yes" || normalized == "no" ||
                normalized == "y" || normalized == "n" ||
                normalized == "true" || normalized == "false" ||
                normalized == "mobile" || normalized == "desktop" ||
                normalized == "both" || normalized == "all" ||
                normalized == "responsive" || normalized == "not responsive"
    }

    /**
     * Limits a field to maxWords words while the user types. If the limit is passed, the text is
     * cut to the first maxWords words and joined with single spaces. Example with a limit of 3: "a
     * b c d" splits into four words and becomes "a b c", and the cursor moves to index 5.
     */
    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            // s.replace fires afterTextChanged again, so this flag makes that nested call return
            // at once instead of trimming twice.
            private var isEditing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text under the limit is left as typed, keeping any extra spaces. It is
                // normalized only once it goes over the limit.
                if (isEditing || s == null) return
                val text = s.toString().trim()
                val words = text.split("\\s+".toRegex()).filter { it.isNotEmpty() }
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
        })
    }

    /**
     * Uses the same split as the watcher. An empty or all-space string splits to a single empty
     * piece, which the filter removes, so the result is 0.
     */
    private fun wordCount(text: String): Int =
        text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size
}
