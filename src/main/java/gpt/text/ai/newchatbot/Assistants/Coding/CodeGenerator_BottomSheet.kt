/*
 * Collects four inputs for a code-writing request, checks them and hands a built prompt to
 * ChatActivity. A fixed, non-draggable bottom sheet hosts the form, and each field gets a watcher
 * that cuts text past its word limit. The generate button runs handleGenerate, which checks the
 * fields for emptiness, then for word counts, then for whether the description looks like a coding
 * task. On success it starts ChatActivity with the prompt in intent extras and dismisses itself;
 * if the description does not read as a coding task, it shows WrongToolDialog instead.
 */
package gpt.text.ai.newchatbot.Assistants.Coding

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
import gpt.text.ai.newchatbot.databinding.FragmentCodeGeneratorBottomSheetBinding
import java.io.Serializable

@Suppress("DEPRECATION")
class CodeGenerator_BottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "CodeGenerator_BottomSheet"

        /**
         * Maximum word counts per field, used both by the live watchers that truncate typing and
         * by the checks in handleGenerate.
         */
        private const val LIMIT_CODE_DESC = 50
        private const val LIMIT_LIBRARIES = 20
        private const val LIMIT_PLATFORM = 10
        private const val LIMIT_CODE_QUALITY = 5

        fun newInstance() = CodeGenerator_BottomSheet()

        private val NON_CODE_PHRASES: List<Serializable> = listOf(
            "write a poem", "write me a poem", "tell me a joke", "write a story",
            "write an essay", "what is love", "how are you", "good morning",
            "hello world" to false, "tell me about", "explain to me",
            "what do you think", "give me advice", "motivate me", "write a letter",
            "compose an email", "write a blog", "write lyrics", "write a song",
            "draw", "describe", "summarize"
        )

        /**
         * Lowercase terms that mark a description as a coding task. Matching is a plain substring
         * test, so short entries also hit inside longer words: "app" matches "happy" and "add"
         * matches "address".
         */
        private val CODE_KEYWORDS = listOf(
            "code", "function", "class", "method", "algorithm", "api", "app",
            "application", "website", "program", "script", "database", "login",
            "register", "sort", "search", "filter", "calculate", "calculator", "game",
            "android", "ios", "web", "backend", "frontend", "server", "bot",
            "automation", "parse", "json", "xml", "http", "rest", "crud",
            "list", "array", "loop", "button", "form", "ui", "screen", "feature",
            "module", "library", "framework", "build", "create", "generate",
            "implement", "develop", "make", "add",
            "kotlin", "java", "python", "javascript", "swift", "html", "css",
            "sql", "query", "fetch", "download", "upload", "file", "notification",
            "dialog", "activity", "fragment", "view", "layout", "widget",
            "timer", "counter", "convert", "encrypt", "decrypt", "hash",
            "token", "auth", "authentication", "network", "bluetooth", "wifi",
            "camera", "sensor", "gps", "location", "map", "chart", "graph",
            "animation", "transition", "component", "service", "worker",
            "thread", "async", "coroutine", "socket", "stream", "read",
            "write", "save", "cache", "storage", "firebase", "retrofit",
            "okhttp", "volley", "glide", "picasso", "room", "sqlite",
            "mvvm", "mvc", "mvp", "repository", "viewmodel", "livedata",
            "flow", "recyclerview", "adapter", "navigation", "intent",
            "permission", "manifest", "gradle", "build", "compile",
            "debug", "release", "test", "unit", "integration",
            "endpoint", "payload", "request", "response",
            "interface", "abstract", "inherit", "override", "extend",
            "implement", "lambda", "callback", "listener", "observer",
            "event", "state", "click", "swipe", "gesture", "touch",
            "keyboard", "input", "output", "print", "log",
            "error", "exception", "try", "catch", "null", "integer",
            "string", "boolean", "object", "variable", "constant",
            "number", "text", "data", "model", "entity", "schema",
            "migration"
        )
    }

    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private var _binding: FragmentCodeGeneratorBottomSheetBinding? = null
    private val binding get() = _binding!!

    /**
     * Back presses and taps outside cannot cancel the sheet, which leaves the close icon and a
     * successful generate as the ways it is dismissed in this code. When the dialog shows,
     * dragging is turned off so it cannot be swiped away, and it opens expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            sheet?.let { v ->
                BottomSheetBehavior.from(v).apply {
                    isDraggable = false
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCodeGeneratorBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every start, so the layout is reapplied after returning to the screen. Resize mode
     * shrinks the window for the keyboard instead of covering the fields; wrap-content height with
     * fit-to-contents, skipCollapsed and an automatic peek height opens the sheet at its full
     * content height and never stops at a collapsed state.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                sheet.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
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

        setupWordLimitWatcher(binding.etCodeDesc, LIMIT_CODE_DESC)
        setupWordLimitWatcher(binding.etLibraries, LIMIT_LIBRARIES)
        setupWordLimitWatcher(binding.etPlatform, LIMIT_PLATFORM)
        setupWordLimitWatcher(binding.etCodeQuality, LIMIT_CODE_QUALITY)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnGenerate.setOnClickListener { handleGenerate() }
    }

    /**
     * Checks stop at the first failure, which sets an error on that field and focuses it. All
     * emptiness checks run, in field order, before any word-limit check.
     */
    private fun handleGenerate() {
        val desc = binding.etCodeDesc.text.toString().trim()
        val libraries = binding.etLibraries.text.toString().trim()
        val platform = binding.etPlatform.text.toString().trim()
        val codeQuality = binding.etCodeQuality.text.toString().trim()

        if (desc.isEmpty()) {
            binding.etCodeDesc.error = getString(R.string.please_describe_what_the_code_should_do)
            binding.etCodeDesc.requestFocus()
            return
        }
        if (libraries.isEmpty()) {
            binding.etLibraries.error = getString(R.string.please_enter_any_libraries_or_type_none)
            binding.etLibraries.requestFocus()
            return
        }
        if (platform.isEmpty()) {
            binding.etPlatform.error = getString(R.string.please_enter_the_target_platform)
            binding.etPlatform.requestFocus()
            return
        }
        if (codeQuality.isEmpty()) {
            binding.etCodeQuality.error = getString(R.string.please_specify_basic_or_production_ready)
            binding.etCodeQuality.requestFocus()
            return
        }
        // Counts are taken after trimming, so a 51-word description fails here even though each of
        // the words is valid.
        if (wordCount(desc) > LIMIT_CODE_DESC) { binding.etCodeDesc.error = "Max $LIMIT_CODE_DESC words allowed"; binding.etCodeDesc.requestFocus(); return }
        if (wordCount(libraries) > LIMIT_LIBRARIES) { binding.etLibraries.error = "Max $LIMIT_LIBRARIES words allowed"; binding.etLibraries.requestFocus(); return }
        if (wordCount(platform) > LIMIT_PLATFORM) { binding.etPlatform.error = "Max $LIMIT_PLATFORM words allowed"; binding.etPlatform.requestFocus(); return }
        if (wordCount(codeQuality) > LIMIT_CODE_QUALITY) { binding.etCodeQuality.error = "Max $LIMIT_CODE_QUALITY words allowed"; binding.etCodeQuality.requestFocus(); return }

        // The sheet stays open behind the dialog, so the user can reword the description and try
        // again.
        if (!isValidCodeDescription(desc)) {
            WrongToolDialog.show(parentFragmentManager, getString(R.string.tool_code_writer))
            return
        }

        val displayText = "Generate code: $desc"
        // displayText is the short line for the chat, while fullPrompt is sent automatically. The
        // quality line is chosen by a case-insensitive exact match: "Production-Ready" gets the
        // error-handling sentence, but "production ready" without the hyphen gets the simple-code
        // sentence.
        val fullPrompt = """
            Generate code for the following requirements:
            
            - Description: $desc
            - Libraries/Frameworks: $libraries
            - Target Platform: $platform
            - Code Quality: $codeQuality
            
            Write clean, well-structured code that fulfills the described functionality.
            Use $libraries where applicable for the $platform platform.
            ${if (codeQuality.equals("production-ready", ignoreCase = true))
                "Include error handling, edge cases, and follow best practices for production-level code."
            else
                "Keep it simple and easy to understand with clear comments."}
            Add inline comments to explain key parts of the logic.
        """.trimIndent()

        // The extra keys are plain strings, so the receiving activity has to read them under these
        // exact names.
        val intent = Intent(requireContext(), ChatActivity::class.java).apply {
            putExtra("extra_auto_send_text", fullPrompt)
            putExtra("extra_display_text", displayText)
            putExtra("extra_from_assistant", true)
            putExtra("CHAT_TITLE", getString(R.string.tool_code_writer))
            putExtra("extra_tool_key", "Code Writer")
        }
        // Dismissing after startActivity closes the form once the chat screen has been asked to
        // open.
        startActivity(intent)
        dismiss()
    }

    /**
     * Rejection phrases are checked before keywords, so they win. For example, "describe a sort
     * algorithm" contains "describe" and returns false even though "sort" is a keyword. "make a
     * login screen" passes the phrase loop and returns true on "login". Text that matches neither
     * list, such as "blue sky", returns false.
     */
    private fun isValidCodeDescription(description: String): Boolean {
        val lower = description.lowercase().trim()
        if (lower.isBlank()) return false
        val nonCodePhrases = listOf(
            "write a poem", "write me a poem", "tell me a joke", "write a story",
            "write an essay", "what is love", "how are you", "tell me about",
            "explain to me", "what do you think", "give me advice", "motivate me",
            "write a letter", "compose an email", "write a blog", "write lyrics",
            "write a song", "good morning", "good evening", "describe", "summarize"
        )
        for (phrase in nonCodePhrases) {
            if (lower.startsWith(phrase) || lower.contains(phrase)) return false
        }
        for (keyword in CODE_KEYWORDS) {
            if (lower.contains(keyword)) return true
        }
        return false
    }

    /**
     * Each field gets its own watcher with its own isEditing flag. Replacing the text inside
     * afterTextChanged fires afterTextChanged again, and the flag makes that nested call return at
     * once. When there are too many words, the text is rebuilt from the first maxWords words
     * joined by single spaces, so line breaks and extra spaces are lost. The cursor moves to the
     * end and an error is shown. Once the count is back within the limit, any error is cleared.
     */
    private fun setupWordLimitWatcher(editText: EditText, maxWords: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            private var isEditing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isEditing || s == null) return
                val words = s.toString().trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
                if (words.size > maxWords) {
                    isEditing = true
                    val trimmed = words.take(maxWords).joinToString(" ")
                    s.replace(0, s.length, trimmed)
                    editText.setSelection(trimmed.length)
                    editText.error = "Max $maxWords words allowed"
                    isEditing = false
                } else {
                    if (editText.error != null) editText.error = null
                }
            }
        })
    }

    /**
     * Splits the trimmed text on runs of whitespace and drops empty pieces. "  a   b " counts as
     * 2, and an empty string splits into one empty piece that is filtered out, giving 0.
     */
    private fun wordCount(text: String): Int =
        text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size
}
