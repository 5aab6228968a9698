/*
 * Simplify-sentence tool sheet: it only gives PasteOrUploadToolSheet its title, the tool key
 * "Simplify Sentence", the generate label and its two prompts. The text prompt ends in "Here is
 * the text:" so that the pasted text follows it after a blank line.
 */
package gpt.text.ai.newchatbot.Assistants.contenttools

import android.view.LayoutInflater
import android.view.ViewGroup
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentSimplySentenceBinding

class SimplySentence : PasteOrUploadToolSheet(
    R.string.tool_simplify_sentence,
    "Simplify Sentence",
    R.string.generate,
    """Simplify the following text so anyone can understand it.

Rules:
1. Use short sentences and everyday words.
2. Keep the original meaning and language; drop nothing important.
3. Return the simplified text only.

Here is the text:""",
    """Simplify the content of the uploaded document so anyone can understand it.

Rules:
1. Use short sentences and everyday words.
2. Keep the original meaning, language and the order of its sections.
3. Return the simplified text only.""",
) {

    override fun inflateSheet(inflater: LayoutInflater, container: ViewGroup?): SheetViews {
        val binding = FragmentSimplySentenceBinding.inflate(inflater, container, false)
        // Maps the layout's ivClose, rowPasteError and rowUploadScreenshot views to the close,
        // paste and upload slots that the base class wires.
        return SheetViews(binding.root, binding.ivClose, binding.rowPasteError, binding.rowUploadScreenshot)
    }

    companion object {
        const val TAG = "SimplifySentence"

        /**
         * A plain constructor call; every setting of the sheet comes from the constructor
         * arguments above.
         */
        fun newInstance() = SimplySentence()
    }
}
