/*
 * Turns the Markdown in AI replies into styled text for display, or into plain words for speech.
 * Both methods drop code-fence lines and treat each remaining line with the same three patterns: a
 * heading prefix, a bullet marker and inline marks.
 */
package gpt.text.ai.newchatbot.ChatBot.HelperClasses

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/** Markdown of the AI's replies, shown in a TextView or read aloud. */
object MarkdownUtils {
    private val HEADING = Regex("^#{1,6}\\s+")
    private val BULLET = Regex("^(\\s*)[-*+]\\s+")
    /**
     * The alternatives are tried in order: **bold**, __bold__, `code`, then *italic*. Italic needs
     * a first character that is neither a space nor a star, so "2 * 3 * 4" keeps its stars.
     */
    private val INLINE = Regex("\\*\\*(.+?)\\*\\*|__(.+?)__|`([^`]+)`|\\*([^*\\s][^*]*)\\*")

    /** Headings and **bold** in bold, *italic* in italics, `code` in monospace, list markers as bullets. */
    fun format(text: String): CharSequence {
        val out = SpannableStringBuilder()
        // Only the fence lines are removed; the code between them stays as plain lines.
        text.lines().filterNot { it.trim().startsWith("```") }.forEachIndexed { index, raw ->
            if (index > 0) out.append('\n')
            val lineStart = out.length
            val heading = HEADING.find(raw)
            // A heading line loses its # prefix and its bullet marker is not replaced. On other
            // lines a leading -, * or + becomes "• " with the indent kept, so "  - item" becomes "
            // • item".
            val line = if (heading != null) raw.substring(heading.range.last + 1) else raw.replace(BULLET, "$1• ")
            var last = 0
            for (m in INLINE.findAll(line)) {
                out.append(line, last, m.range.first)
                val start = out.length
                // Exactly one group is set for each match; its inner text is appended without the
                // marks, and the span covers only that inner text.
                val (inner, span) = when {
                    m.groups[1] != null -> m.groupValues[1] to StyleSpan(Typeface.BOLD)
                    m.groups[2] != null -> m.groupValues[2] to StyleSpan(Typeface.BOLD)
                    m.groups[3] != null -> m.groupValues[3] to TypefaceSpan("monospace")
                    else -> m.groupValues[4] to StyleSpan(Typeface.ITALIC)
                }
                out.append(inner)
                out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                last = m.range.last + 1
            }
            out.append(line, last, line.length)
            // The whole heading line, including any inline spans, is made bold and 1.15 times
            // larger.
            if (heading != null) {
                out.setSpan(StyleSpan(Typeface.BOLD), lineStart, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                out.setSpan(RelativeSizeSpan(1.15f), lineStart, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return out
    }

    /** The text without Markdown marks, so that text-to-speech reads only the words. */
    fun stripForTts(text: String): String =
        text.lines().filterNot { it.trim().startsWith("```") }.joinToString("\n") { line ->
            line.replace(HEADING, "").replace(BULLET, "$1").replace(INLINE) { m ->
                m.groups.drop(1).firstOrNull { it != null }?.value.orEmpty()
            }
        }.trim()
}
