/*
 * Turns a list of chat messages into one HTML string styled for Word and writes it as a .doc file
 * in the public Downloads folder, returning the file name or null. export gets the text from
 * buildHtml, which writes the head and title and then calls appendMessage for each message in
 * order. appendMessage passes each non-empty body to the nested MarkdownToHtml converter. That
 * converter walks the lines once, picks a block kind for each line, and sends text through
 * applyInline, which escapes HTML and adds strong, em and code tags. All mutable state is local to
 * a single call.
 */
package gpt.text.ai.newchatbot.ChatBot.HelperClasses

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Exports a chat to Downloads as an HTML document with Word namespaces,
 * saved with a .doc extension.
 *
 * Markdown in message bodies is converted to HTML before it is written.
 */
object ChatDocExporter {

    /**
     * The CSS is written verbatim into the head; the class names it styles are the ones buildHtml
     * and appendMessage emit, so renaming a class on one side requires renaming it on the other.
     */
    private const val STYLE_BLOCK = """<style>
    body {
        font-family: Calibri, 'Segoe UI', Arial, sans-serif;
        font-size: 11pt;
        color: #1A1A1A;
        line-height: 1.5;
    }
    .doc-title {
        font-family: 'Calibri Light', Calibri, Arial, sans-serif;
        font-size: 24pt;
        color: #1A1A1A;
        font-weight: 600;
        margin: 0 0 4pt 0;
    }
    .title-rule {
        border: 0;
        border-top: 1pt solid #CCCCCC;
        margin: 0 0 18pt 0;
    }
    .msg { margin: 0 0 14pt 0; }
    .msg-label {
        font-size: 9pt;
        font-weight: bold;
        letter-spacing: 0.6pt;
        margin: 0 0 4pt 0;
        text-transform: uppercase;
    }
    .msg-label.user { color: #3442DB; }
    .msg-label.ai   { color: #555555; }
    .msg-body { margin: 0; }
    .msg-body p { margin: 0 0 6pt 0; }
    .msg-body h1, .msg-body h2, .msg-body h3,
    .msg-body h4, .msg-body h5, .msg-body h6 {
        color: #1A1A1A;
        font-weight: 600;
        margin: 12pt 0 4pt 0;
    }
    .msg-body h1 { font-size: 16pt; }
    .msg-body h2 { font-size: 14pt; }
    .msg-body h3 { font-size: 12pt; }
    .msg-body h4, .msg-body h5, .msg-body h6 { font-size: 11pt; }
    .msg-body ul, .msg-body ol { margin: 4pt 0 8pt 28pt; padding: 0; }
    .msg-body li { margin: 0 0 3pt 0; }
    .msg-body code {
        font-family: Consolas, 'Courier New', monospace;
        background: #F4F4F4;
        color: #C7254E;
        padding: 1pt 4pt;
        font-size: 10pt;
    }
    .msg-body pre {
        font-family: Consolas, 'Courier New', monospace;
        background: #F6F8FA;
        color: #24292E;
        padding: 8pt 10pt;
        font-size: 10pt;
        margin: 6pt 0 10pt 0;
        white-space: pre-wrap;
        border-left: 3pt solid #3442DB;
    }
    .msg-body blockquote {
        margin: 6pt 0 8pt 0;
        padding: 4pt 12pt;
        border-left: 3pt solid #CCCCCC;
        color: #555555;
        font-style: italic;
    }
    .msg-body table {
        border-collapse: collapse;
        margin: 6pt 0 10pt 0;
        font-size: 10pt;
    }
    .msg-body th, .msg-body td {
        border: 0.5pt solid #BBBBBB;
        padding: 4pt 8pt;
        vertical-align: top;
    }
    .msg-body th {
        background: #F0F0F4;
        font-weight: bold;
        text-align: left;
    }
    .msg-pdf {
        font-style: italic;
        color: #555555;
        font-size: 10pt;
        margin: 0 0 4pt 0;
    }
    .msg-separator {
        border: 0;
        border-top: 0.5pt solid #EEEEEE;
        margin: 8pt 0 14pt 0;
    }
</style>
"""

    /**
     * Returns only the bare file name on success, and null when the MediaStore insert yields no
     * URI or any exception is thrown. A blank baseFileName becomes "Chat_Export", giving
     * "Chat_Export.doc"; any other name is used as given.
     */
    fun export(context: Context, messages: List<ChatMessage>, baseFileName: String): String? {
        val safeName = baseFileName.ifBlank { "Chat_Export" }
        val fileName = "$safeName.doc"
        // The same name becomes the document title, escaped inside buildHtml.
        val html = buildHtml(safeName, messages)
        val bytes = html.toByteArray(Charsets.UTF_8)

        return try {
            // From Android 10 (Q) on, the file is registered in MediaStore's Downloads collection
            // with a relative path; older versions write straight to the public Downloads
            // directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                    put(MediaStore.Downloads.MIME_TYPE, "application/msword")
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val resolver = context.contentResolver
                // A null insert result makes export return null at once, before anything is
                // written.
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
                resolver.openOutputStream(uri)?.use { it.write(bytes) }
                fileName
            } else {
                @Suppress("DEPRECATION")
                val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The mkdirs result is not checked; if the directory still cannot be used,
                // FileOutputStream throws and the catch returns null.
                if (!downloads.exists()) downloads.mkdirs()
                val file = File(downloads, fileName)
                FileOutputStream(file).use { it.write(bytes) }
                fileName
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Emits an XML declaration, an html root carrying the Office and Word namespaces plus the HTML
     * 4.0 default namespace, a UTF-8 meta tag matching the UTF_8 bytes export writes, and the
     * escaped title in both title and h1, followed by the messages in list order.
     */
    private fun buildHtml(title: String, messages: List<ChatMessage>): String {
        val safeTitle = escapeHtml(title)
        val sb = StringBuilder()
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        sb.append("<html xmlns:o=\"urn:schemas-microsoft-com:office:office\" ")
        sb.append("xmlns:w=\"urn:schemas-microsoft-com:office:word\" ")
        sb.append("xmlns=\"http://www.w3.org/TR/REC-html40\">\n")
        sb.append("<head>\n")
        sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n")
        sb.append("<title>").append(safeTitle).append("</title>\n")
        sb.append(STYLE_BLOCK)
        sb.append("</head>\n<body>\n")
        sb.append("<h1 class=\"doc-title\">").append(safeTitle).append("</h1>\n")
        sb.append("<hr class=\"title-rule\" />\n")
        for (msg in messages) appendMessage(sb, msg)
        sb.append("</body>\n</html>\n")
        return sb.toString()
    }

    /**
     * USER_TEXT, USER_PDF and NOTE_INPUT count as user messages, while AI_TEXT and NOTE_OUTPUT
     * count as AI messages. Any other type, or a message whose trimmed text and pdfName are both
     * empty, produces no output, not even a separator.
     */
    private fun appendMessage(sb: StringBuilder, msg: ChatMessage) {
        val isUser = msg.type == MessageType.USER_TEXT
                || msg.type == MessageType.USER_PDF
                || msg.type == MessageType.NOTE_INPUT
        val isAi = msg.type == MessageType.AI_TEXT
                || msg.type == MessageType.NOTE_OUTPUT
        if (!isUser && !isAi) return

        val body = (msg.text ?: "").trim()
        val pdf = (msg.pdfName ?: "").trim()
        if (body.isEmpty() && pdf.isEmpty()) return

        // For AI messages both role and label are empty, so the label paragraph is still emitted,
        // with class "msg-label " and no text.
        val role = when {
            isUser -> "user"
            else   -> ""  // AI labels are blank
        }
        val label = when {
            isUser -> "You"
            else   -> ""   // blank - just render the body
        }
        // Open the message wrapper div
        sb.append("<div class=\"msg\">").append('\n')

        // Label
        sb.append("<p class=\"msg-label ").append(role).append("\">").append(label).append("</p>\n")

        // Body
        sb.append("<div class=\"msg-body\">").append('\n')
        // The PDF line appears only for USER_PDF. A pdfName on another type still keeps the
        // message from being skipped, so an AI_TEXT with empty text and pdfName "a.pdf" yields an
        // empty body wrapper.
        if (msg.type == MessageType.USER_PDF && pdf.isNotEmpty()) {
            sb.append("<p class=\"msg-pdf\">[PDF: ").append(escapeHtml(pdf)).append("]</p>\n")
        }
        if (body.isNotEmpty()) {
            // The body is not escaped here; MarkdownToHtml escapes it block by block.
            sb.append(MarkdownToHtml.convert(body))
        }
        sb.append("</div>\n")

        // Close the message wrapper
        sb.append("</div>\n")

        // Separator between messages
        sb.append("<hr class=\"msg-separator\" />").append('\n')
    }

    /**
     * The ampersand is replaced first so entities made by the later replacements are not escaped
     * again: "<" becomes "&lt;", not "&amp;lt;".
     */
    private fun escapeHtml(text: String): String =
        text.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")

    // ----------------------------------------------------------------------
    // Lightweight Markdown -> HTML converter.
    //
    // Line-based. Handles block-level structures (headings, lists, tables,
    // blockquotes, code fences, paragraphs) and inline styling (bold,
    // italic, inline code). Inline code spans are protected from the
    // bold/italic passes by stash-and-restore; fenced blocks never go
    // through the inline passes.
    // ----------------------------------------------------------------------
    private object MarkdownToHtml {

        // Block-level patterns
        private val FENCE_RE      = Regex("^\\s*```")
        // Needs one to six hashes at column zero, then whitespace, then lazy text with optional
        // closing hashes stripped. "## Title ##" gives level 2 and "Title", while "#tag" and "  #
        // x" are not headings.
        private val HEADING_RE    = Regex("^(#{1,6})\\s+(.+?)\\s*#*\\s*$")
        // Matches three or more of the same character among -, * and _, optionally spaced; the
        // backreference forbids mixing, so "- * -" is not a rule. Because rules are tested before
        // bullets, "- - -" becomes a rule rather than a list item.
        private val HR_RE         = Regex("^\\s*([-*_])(\\s*\\1){2,}\\s*$")
        // Any leading indentation is accepted, so indented items land in the same single-level
        // list.
        private val UL_RE         = Regex("^\\s*[-*+]\\s+(.*)$")
        // Accepts "1." or "1)"; the number itself is dropped, so the ol element numbers from 1
        // whatever the source says.
        private val OL_RE         = Regex("^\\s*\\d+[.)]\\s+(.*)$")
        // Matches a separator row of cells with at least three dashes, optional alignment colons
        // and optional outer pipes, such as "|---|:---:|". The colons are accepted but produce no
        // alignment.
        private val TABLE_SEP_RE  = Regex("^\\s*\\|?\\s*:?-{3,}:?\\s*(\\|\\s*:?-{3,}:?\\s*)*\\|?\\s*$")

        // Inline patterns
        private val INLINE_CODE_RE = Regex("`([^`]+)`")
        // Bold runs before italic so "**x**" is not taken as single-asterisk italics; the lazy
        // group turns "**a** and **b**" into two separate strong spans.
        private val BOLD_AST_RE    = Regex("\\*\\*(.+?)\\*\\*")
        private val BOLD_UND_RE    = Regex("__(.+?)__")
        // By this point, double asterisks have already become tags, so only single asterisks
        // remain for this pattern.
        private val ITALIC_AST_RE  = Regex("\\*([^*]+)\\*")
        // Requires a non-word character or text edge on both sides, so snake_case_name keeps its
        // underscores.
        private val ITALIC_UND_RE  = Regex("(?<![A-Za-z0-9_])_([^_]+)_(?![A-Za-z0-9_])")

        // The placeholder is wrapped in NUL characters, which escapeHtml does not alter; the
        // digits are an index into the stash list.
        private val CODE_PLACEHOLDER_RE = Regex("\\u0000CODE(\\d+)\\u0000")

        // Line endings are normalized first so CRLF and lone CR text split correctly. Each branch
        // either consumes lines and continues, or the line falls through to the next test. The
        // order of tests sets precedence: fence, blank, table, heading, blockquote, rule, bullet,
        // ordered list, paragraph.
        fun convert(input: String): String {
            if (input.isBlank()) return ""
            val lines = input.replace("\r\n", "\n").replace("\r", "\n").split("\n")
            val out = StringBuilder()
            var i = 0
            // Track open list so consecutive list items can be grouped in one list element
            var openListTag: String? = null

            // closeList shares openListTag and out with the loop; every non-list block calls it
            // first, so a list never encloses another block.
            fun closeList() {
                openListTag?.let { out.append("</").append(it).append(">\n") }
                openListTag = null
            }

            while (i < lines.size) {
                val line = lines[i]

                // ---- Fenced code block ----
                if (FENCE_RE.containsMatchIn(line)) {
                    // Everything up to a line starting with ``` (after leading whitespace) is
                    // escaped verbatim with no inline pass, and text after the opening fence is
                    // dropped. An unclosed fence consumes the rest of the input.
                    closeList()
                    val code = StringBuilder()
                    i++
                    while (i < lines.size && !lines[i].trimStart().startsWith("```")) {
                        code.append(escapeHtml(lines[i])).append('\n')
                        i++
                    }
                    // The trailing newline trim keeps the pre block from ending on an empty line.
                    out.append("<pre><code>")
                        .append(code.toString().trimEnd(*charArrayOf('\n')))
                        .append("</code></pre>\n")
                    // The closing line is skipped only when the inner loop stopped on it rather
                    // than at the end of input.
                    if (i < lines.size) i++ // skip closing fence
                    continue
                }

                // ---- Blank line: paragraph break + close any open list ----
                if (line.isBlank()) {
                    closeList()
                    i++; continue
                }

                // ---- Table: a row followed by a separator row ----
                if (line.trimStart().startsWith("|") && i + 1 < lines.size &&
                    TABLE_SEP_RE.containsMatchIn(lines[i + 1])) {
                    // A table needs a row starting with "|" immediately followed by a separator
                    // row. Body rows continue while lines start with "|", and cells are not
                    // padded, so a row may have fewer or more cells than the header.
                    closeList()
                    val headers = splitTableRow(line)
                    i += 2  // skip header + separator
                    val rows = mutableListOf<List<String>>()
                    while (i < lines.size && lines[i].trimStart().startsWith("|")) {
                        rows.add(splitTableRow(lines[i]))
                        i++
                    }
                    out.append("<table>\n<thead><tr>")
                    for (h in headers) out.append("<th>").append(applyInline(h)).append("</th>")
                    out.append("</tr></thead>\n<tbody>\n")
                    for (row in rows) {
                        out.append("<tr>")
                        for (cell in row) out.append("<td>").append(applyInline(cell)).append("</td>")
                        out.append("</tr>\n")
                    }
                    out.append("</tbody></table>\n")
                    continue
                }

                // ---- Heading ----
                val match = HEADING_RE.find(line)
                if (match != null) {
                    closeList()
                    // The level is the hash count, so "###" produces h3.
                    val level = match.groupValues[1].length
                    val text = applyInline(match.groupValues[2])
                    out.append("<h").append(level).append(">")
                        .append(text)
                        .append("</h").append(level).append(">\n")
                    i++; continue
                }

                // ---- Blockquote: consume consecutive `>` lines as one quote ----
                if (line.startsWith("> ") || line == ">") {
                    // Only "> " or a bare ">" at column zero starts a quote; ">text" is a
                    // paragraph. Consecutive quote lines are formatted one by one and joined with
                    // <br />, and a nested "> > x" shows its inner marker as "&gt; x".
                    closeList()
                    val quote = StringBuilder()
                    while (i < lines.size && (lines[i].startsWith("> ") || lines[i] == ">")) {
                        val content = lines[i].removePrefix(">").trimStart()
                        if (quote.isNotEmpty()) quote.append("<br />")
                        quote.append(applyInline(content))
                        i++
                    }
                    out.append("<blockquote>").append(quote).append("</blockquote>\n")
                    continue
                }

                // ---- Horizontal rule ----
                if (HR_RE.matches(line)) {
                    closeList()
                    out.append("<hr />\n")
                    i++; continue
                }

                // ---- Bullet list ----
                val bullet = UL_RE.find(line)
                if (bullet != null) {
                    // Consecutive items of one kind share a single list element; switching to the
                    // other kind, or a blank line, closes it first.
                    if (openListTag != "ul") {
                        closeList()
                        out.append("<ul>\n")
                        openListTag = "ul"
                    }
                    out.append("<li>").append(applyInline(bullet.groupValues[1])).append("</li>\n")
                    i++; continue
                }

                // ---- Ordered list ----
                val ordered = OL_RE.find(line)
                if (ordered != null) {
                    if (openListTag != "ol") {
                        closeList()
                        out.append("<ol>\n")
                        openListTag = "ol"
                    }
                    out.append("<li>").append(applyInline(ordered.groupValues[1])).append("</li>\n")
                    i++; continue
                }

                // ---- Paragraph: collect consecutive non-special lines ----
                closeList()
                // Lines are joined with a space, or with a newline after stripping two trailing
                // spaces. For example, "a  " then "b" yields "a\nb", which ends up as "a<br />b".
                // Trailing spaces on the final line produce no break.
                val para = StringBuilder()
                // The current line is always taken, so the loop keeps advancing
                while (i < lines.size && (para.isEmpty() || isParagraphLine(lines[i]))) {
                    if (para.isNotEmpty()) {
                        // Two trailing spaces at end of a line means a hard break (markdown convention)
                        if (para.endsWith("  ")) {
                            para.setLength(para.length - 2)
                            para.append('\n')
                        } else {
                            para.append(' ')
                        }
                    }
                    para.append(lines[i])
                    i++
                }
                if (para.isNotEmpty()) {
                    // The newline-to-br replacement comes after applyInline, so a bold span can
                    // run across a hard break.
                    out.append("<p>").append(applyInline(para.toString()).replace("\n", "<br />")).append("</p>\n")
                }
            }

            // The end of input closes any list still open.
            closeList()
            return out.toString()
        }

        // Mirrors the block tests in convert so a paragraph stops before a line that would start
        // another block. Here, any line starting with "|" ends a paragraph, even without a
        // separator row; such a line then becomes its own one-line paragraph.
        private fun isParagraphLine(line: String): Boolean {
            if (line.isBlank()) return false
            if (line.trimStart().startsWith("```")) return false
            if (HEADING_RE.containsMatchIn(line)) return false
            if (line.startsWith("> ") || line == ">") return false
            if (HR_RE.matches(line)) return false
            if (UL_RE.containsMatchIn(line)) return false
            if (OL_RE.containsMatchIn(line)) return false
            if (line.trimStart().startsWith("|")) return false
            return true
        }

        // Trims whitespace, removes all leading and trailing pipes, then splits on every remaining
        // "|" and trims each cell. "| a | b |" gives ["a", "b"], and "||" gives one empty cell.
        private fun splitTableRow(line: String): List<String> {
            val trimmed = line.trim().trim(*charArrayOf('|'))
            return trimmed.split("|").map { it.trim() }
        }

        /**
         * Apply inline markdown formatting to a single line of text.
         * Inline code spans are *stashed* as placeholders while bold/italic
         * replacements run, then restored.
         */
        private fun applyInline(text: String): String {
            // Code spans are swapped for placeholders before escaping and are escaped only when
            // restored, so their content is escaped once and skips bold and italic. For example,
            // "`a*b*`" becomes <code>a*b*</code>.
            val stash = mutableListOf<String>()
            // Stash inline code so other regexes don't mangle its contents, then escape HTML
            var result = escapeHtml(INLINE_CODE_RE.replace(text) { mr ->
                stash.add(mr.groupValues[1])
                "\u0000CODE" + (stash.size - 1) + "\u0000"
            })
            // Escaping has already run, so the tags inserted from here on stay literal while any
            // user-typed angle brackets remain escaped.
            result = BOLD_AST_RE.replace(result)   { "<strong>" + it.groupValues[1] + "</strong>" }
            result = BOLD_UND_RE.replace(result)   { "<strong>" + it.groupValues[1] + "</strong>" }
            result = ITALIC_AST_RE.replace(result) { "<em>" + it.groupValues[1] + "</em>" }
            result = ITALIC_UND_RE.replace(result) { "<em>" + it.groupValues[1] + "</em>" }
            result = CODE_PLACEHOLDER_RE.replace(result) {
                // The stash holds the raw span text, so escaping here is the only escaping it
                // receives.
                val code = stash[it.groupValues[1].toInt()]
                "<code>" + escapeHtml(code) + "</code>"
            }
            return result
        }

        // Uses the same ampersand-first order as the outer escapeHtml, so both produce the same
        // entities.
        private fun escapeHtml(text: String): String =
            text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;")
    }
}
