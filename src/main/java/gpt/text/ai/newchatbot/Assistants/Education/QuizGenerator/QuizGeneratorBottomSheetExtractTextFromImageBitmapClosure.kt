/*
 * Decodes the image at a content URI into a Bitmap, failing with IllegalStateException when no
 * bitmap results.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class QuizGeneratorBottomSheetExtractTextFromImageBitmapClosure(
    private val context: Context,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Bitmap {
    /**
     * A stream that cannot be opened and a failed decode both yield null and fall through to
     * error; use closes the stream after decoding.
     */
    override suspend fun invoke(scope: CoroutineScope): Bitmap =
        context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream)
        } ?: error("Could not decode image")
}
