/*
 * Decides whether user text suits what a tool expects. isValid trims the text and rejects it if
 * blank, then turns the type key into a ToolType through fromKey. It passes the text to one of
 * three private checks: pattern matching for code or errors, a minimum word count for notes, or a
 * per-line limit on braces and semicolons for prose. friendlyName turns the same keys into labels
 * for display.
 */
package gpt.text.ai.newchatbot.Global

/**
 * Validates tool-specific inputs before they're sent to the AI.
 * Each tool defines what it expects (notes, code, etc.)
 */
object InputValidator {

    const val KEY_VALIDATION_TYPE = "extra_validation_type"

    // You can add your own new tool keys here
    const val TYPE_ANY = "any"
    const val TYPE_CODE_ERROR = "code_error"
    const val TYPE_TEXT = "text"
    const val TYPE_NOTE = "note"

    /** Enum-style categories for each tool. */
    enum class ToolType(val key: String, val friendlyName: String) {
        /**
         * Several constants share one key, so a key alone cannot tell BUG_FIXER from
         * ERROR_EXPLAINER, or the four text tools from each other.
         */
        BUG_FIXER(TYPE_CODE_ERROR, "Bug Fixer"),
        ERROR_EXPLAINER(TYPE_CODE_ERROR, "Error Explainer"),
        NOTE_SUMMARIZER(TYPE_NOTE, "Note Summarizer"),
        GRAMMAR_FIXER(TYPE_TEXT, "Grammar Fixer"),
        TEXT_REWRITER(TYPE_TEXT, "Text Rewriter"),
        LANGUAGE_DETECT(TYPE_TEXT, "Language Detector"),
        SIMPLIFY(TYPE_TEXT, "Simplify Sentence"),
        GENERAL(TYPE_ANY, "this tool");

        companion object {
            /**
             * firstOrNull takes the first constant in declaration order, so "code_error" gives
             * BUG_FIXER and "text" gives GRAMMAR_FIXER, while a null or unknown key falls back to
             * GENERAL.
             */
            fun fromKey(key: String?): ToolType =
                values().firstOrNull { it.key == key } ?: GENERAL
        }
    }

    /** Returns true if this input is suitable for the tool type. */
    fun isValid(text: String, typeKey: String?): Boolean {
        // Trimming first means whitespace-only input is rejected for every type, GENERAL included,
        // and the checks below only see the trimmed text.
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return false

        val type = ToolType.fromKey(typeKey)

        return when (type) {

            ToolType.BUG_FIXER, ToolType.ERROR_EXPLAINER ->
                isCodeOrError(trimmed)

            ToolType.NOTE_SUMMARIZER ->
                // allow messy notes but reject too-short garbage
                isSubstantialText(trimmed)

            ToolType.GRAMMAR_FIXER ->
                // accept sentences or paragraphs
                isHumanReadableText(trimmed)

            ToolType.TEXT_REWRITER, ToolType.LANGUAGE_DETECT,ToolType.SIMPLIFY ->
                isHumanReadableText(trimmed)

            ToolType.GENERAL -> true
        }
    }

    // ---------------------------------------------------------
    // Detectors
    // ---------------------------------------------------------

    private fun isCodeOrError(text: String): Boolean {
        // Only the keyword list uses the lowercased copy; the regex checks below run on the
        // original text, so code keywords must be lowercase to match.
        val lower = text.lowercase()
        val codeSigns = listOf(
            // general error keywords
            "exception", "error", "stacktrace", "stack trace", "caused by",
            "nullpointerexception", "nullreferenceexception", "null pointer",
            "crash", "fatal", "warning", "undefined", "syntaxerror", "typeerror",
            "nameerror", "indexerror", "keyerror", "valueerror", "attributeerror",
            "importerror", "modulenotfounderror", "runtimeerror", "overflow",
            "outofmemory", "oom", "classnotfoundexception", "nosuchmethodexception",
            "illegalargument", "illegalstate", "ioexception", "segfault",
            "segmentation fault", "build failed", "compilation error",
            "cannot find symbol", "unresolved reference", "linker error",
            "gradle build", "cmake error", "process finished with exit code",
            "npe", "adb", "logcat",

            // stack-trace-ish patterns
            "line ", "at line", "traceback", "uncaught", "unhandled", "rejected"
        )

        // code symbols and patterns
        val hasBraces = "[{}]".toRegex().containsMatchIn(text)
        // The dot does not cross line breaks, so the opening and closing parentheses must sit on
        // the same line.
        val hasParens = "\\(.*\\)".toRegex().containsMatchIn(text)
        val hasSemicolon = text.contains(';')
        // java/android stack trace indentation
        val hasStackIndent = text.contains("\tat ")
        // file paths with line numbers
        val hasLineNumbers = ":\\d+(?::\\d+)?".toRegex().containsMatchIn(text)
        val hasCodeKeywords = "\\b(fun |def |function |class |import |package |void |public |private |protected |static |var |val |let |const |return |async |await |if\\s*\\(|for\\s*\\(|while\\s*\\(|try\\s*\\{|catch\\s*\\()".toRegex()
            .containsMatchIn(text)

        // Keywords match as plain substrings, so a keyword inside a longer word also counts;
        // braces count only together with parentheses or a semicolon, so "{x}" alone fails while
        // "{ f(x) }" passes.
        return codeSigns.any { lower.contains(it) } ||
                hasStackIndent ||
                hasLineNumbers ||
                hasCodeKeywords ||
                (hasBraces && hasParens) ||
                (hasBraces && hasSemicolon)
    }

    private fun isHumanReadableText(text: String): Boolean {
        // Reject if braces or semicolons average more than 1.5 per line
        val words = text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
        if (words.size < 3) return false
        // codeDensity holds the line count, floored at 1 so the ratios below always have a nonzero
        // divisor.
        val codeDensity = (text.lines().size).coerceAtLeast(1)
        val braceCount = text.count { it == '{' || it == '}' }
        val semiCount = text.count { it == ';' }
        // For example, "a { b } c { d }" on one line has 4 braces per line and is rejected, while
        // the same 4 braces spread over three lines give about 1.33 per line and pass.
        return if (braceCount / codeDensity.toFloat() > 1.5f) false
        else if (semiCount / codeDensity.toFloat() > 1.5f) false
        else true
    }

    private fun isSubstantialText(text: String): Boolean {
        val words = text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
        // A note needs at least 20 whitespace-separated words, so 19 words fail.
        return words.size >= 20
    }
    /**
     * Labels a key rather than a single tool, so shared keys get a combined or generic name, and
     * TYPE_ANY, null or unknown keys get "this tool".
     */
    fun friendlyName(typeKey: String?): String = when (typeKey) {
        TYPE_CODE_ERROR -> "Bug Fixer / Error Explainer"
        TYPE_NOTE -> "Note Summarizer"
        TYPE_TEXT -> "Writing tool"
        else -> "this tool"
    }
}
