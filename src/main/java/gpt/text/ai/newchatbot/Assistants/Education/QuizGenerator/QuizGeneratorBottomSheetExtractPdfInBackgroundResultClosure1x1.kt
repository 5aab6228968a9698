/*
 * Runs the sheet's PDF extraction under a 30-second limit; the timeout's
 * TimeoutCancellationException, like any other error, becomes a failed Result.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/**
 * Extracts text from a PDF with a timeout.
 */
internal class QuizGeneratorBottomSheetExtractPdfInBackgroundResultClosure1x1(
    private val sheet: QuizGeneratorBottomSheet,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Result<String> {
    override suspend fun invoke(scope: CoroutineScope): Result<String> =
        runCatching { withTimeout(30_000L) { sheet.extractTextFromPdf(uri) } }
}
