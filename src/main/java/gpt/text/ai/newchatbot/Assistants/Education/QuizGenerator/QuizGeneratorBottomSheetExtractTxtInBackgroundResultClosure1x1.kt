/*
 * Reads a whole plain-text file from a content URI into one string, wrapped in a Result so open or
 * read errors become failures.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Extracts text from a plain-text (.txt) file.
 */
internal class QuizGeneratorBottomSheetExtractTxtInBackgroundResultClosure1x1(
    private val sheet: QuizGeneratorBottomSheet,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Result<String> {
    override suspend fun invoke(scope: CoroutineScope): Result<String> =
        runCatching {
            // A null stream from the resolver becomes an error that runCatching turns into a
            // failure.
            val stream = sheet.requireContext().applicationContext.contentResolver.openInputStream(uri)
                ?: error("Could not open file")
            // bufferedReader decodes as UTF-8 by default, and use closes the stream even if
            // readText throws.
            stream.bufferedReader().use { it.readText() }
        }
}
