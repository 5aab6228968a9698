/*
 * Text-rewriter tool sheet built on PasteOrUploadToolSheet. Its pasted-text prompt asks for the
 * rewrite plus one alternative version, while its document prompt asks only for the rewritten
 * text, with headings, paragraphs and lists kept.
 */
package gpt.text.ai.newchatbot.Assistants.contenttools

import android.view.LayoutInflater
import android.view.ViewGroup
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentTextRewriterBinding

class TextRewriter : PasteOrUploadToolSheet(
    R.string.tool_text_rewriter,
    "Text Rewriter",
    R.string.rewrite,
    """Rewrite the following text so it reads clearly and naturally.

Rules:
1. Keep the original meaning and language.
2. Improve flow, word choice and sentence structure.
3. Return the rewritten text, then one alternative version.

Here is the text:""",
    """Rewrite the content of the uploaded document so it reads clearly and naturally.

Rules:
1. Keep the original meaning, language and structure (headings, paragraphs, lists).
2. Improve flow, word choice and sentence structure.
3. Return the rewritten text.""",
) {

    override fun inflateSheet(inflater: LayoutInflater, container: ViewGroup?): SheetViews {
        val binding = FragmentTextRewriterBinding.inflate(inflater, container, false)
        // Uses the same slot mapping as the other tool sheets: ivClose closes the sheet,
        // rowPasteError starts the paste flow and rowUploadScreenshot opens the document picker.
        return SheetViews(binding.root, binding.ivClose, binding.rowPasteError, binding.rowUploadScreenshot)
    }

    companion object {
        const val TAG = "TextRewriter"

        /**
         * A plain constructor call; the sheet takes no arguments bundle.
         */
        fun newInstance() = TextRewriter()
    }
}
