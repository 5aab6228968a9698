/*
 * Sets up the language-detector sheet on PasteOrUploadToolSheet with its own title, key and two
 * prompts, one for text and one for an uploaded document. The document prompt also asks for any
 * other languages it contains, and for an English summary instead of a translation.
 */
package gpt.text.ai.newchatbot.Assistants.contenttools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.databinding.FragmentLanguageDetectorBinding

class LanguageDetector : PasteOrUploadToolSheet(
    R.string.tool_language_detector,
    "Language Detector",
    R.string.generate,
    """Detect the language of the following text.

Reply with:
1. The language name (and the dialect or script if relevant).
2. How confident you are.
3. A short English translation of the text.

Here is the text:""",
    """Detect the language of the uploaded document.

Reply with:
1. The language name (and the dialect or script if relevant), and any other languages it contains.
2. How confident you are.
3. A short English summary of the document.""",
) {

    override fun inflateSheet(inflater: LayoutInflater, container: ViewGroup?): SheetViews {
        val binding = FragmentLanguageDetectorBinding.inflate(inflater, container, false)
        // Uses the same view order as the other sheets: root, close icon, then the two option
        // rows.
        return SheetViews(binding.root, binding.ivClose, binding.rowPasteError, binding.rowUploadScreenshot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fragment_language_detector is shared with TextTranslator: name this tool
        FragmentLanguageDetectorBinding.bind(view).tvTitle.text = getString(R.string.tool_language_detector)
    }

    companion object {
        const val TAG = "LanguageDetectorBottomSheet"

        fun newInstance() = LanguageDetector()
    }
}
