/*
 * Extracts a document's text as a suspend lambda that returns a Result. Any exception, including
 * from requireContext when the sheet is not attached, becomes a failure instead of propagating.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import android.net.Uri
import gpt.text.ai.newchatbot.Utils.DocumentValidator
import kotlinx.coroutines.CoroutineScope

/**
 * Extracts text from a document.
 */
internal class QuizGeneratorBottomSheetExtractDocInBackgroundResultClosure1x1(
    private val sheet: QuizGeneratorBottomSheet,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Result<String> {
    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        return runCatching {
            val text = DocumentValidator.extractDocumentText(sheet.requireContext().applicationContext, uri)
            // A null from DocumentValidator means the file gave no text, so it is turned into a
            // failure with a readable message.
            text ?: throw IllegalStateException("No readable text found in this document")
        }
    }
}
