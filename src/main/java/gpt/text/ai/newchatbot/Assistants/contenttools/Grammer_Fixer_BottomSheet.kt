/*
 * Sets up the grammar-fixer sheet on PasteOrUploadToolSheet. It supplies the title and button
 * string resources, the key "Grammar Fixer" and two prompts: one ending with "Here is the text:",
 * and one about an uploaded document that also asks to keep its structure.
 */
package gpt.text.ai.newchatbot.Assistants.contenttools

import android.view.LayoutInflater
import android.view.ViewGroup
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentGrammerFixerBottomSheetBinding

class Grammer_Fixer_BottomSheet : PasteOrUploadToolSheet(
    R.string.tool_grammar_fixer,
    "Grammar Fixer",
    R.string.generate,
    """Fix the grammar, spelling and punctuation of the following text.

Rules:
1. Keep the original meaning, tone and language.
2. Return the corrected text first.
3. Then list the main corrections you made, briefly.

Here is the text:""",
    """Fix the grammar, spelling and punctuation of the uploaded document.

Rules:
1. Keep the original meaning, tone, language and structure (headings, paragraphs, lists).
2. Return the corrected text first.
3. Then list the main corrections you made, briefly.""",
) {

    /**
     * Hands the base class this layout's root, the close icon and the two option rows, in that
     * order.
     */
    override fun inflateSheet(inflater: LayoutInflater, container: ViewGroup?): SheetViews {
        val binding = FragmentGrammerFixerBottomSheetBinding.inflate(inflater, container, false)
        return SheetViews(binding.root, binding.ivClose, binding.rowPasteError, binding.rowUploadScreenshot)
    }

    companion object {
        const val TAG = "GrammarFixerBottomSheet"

        fun newInstance() = Grammer_Fixer_BottomSheet()
    }
}
