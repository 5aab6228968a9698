/*
 * Runs ML Kit's Latin text recognizer on a bitmap and suspends until the recognizer's task
 * reports, returning the recognized text or throwing the task's exception.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

// ── Image OCR via ML Kit ──────────────────────────────────────────────────────

internal class QuizGeneratorBottomSheetExtractTextFromImageClosure2(
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> String {
    /**
     * Rotation 0 is passed, so the bitmap is read in its stored orientation.
     */
    override suspend fun invoke(scope: CoroutineScope): String = suspendCancellableCoroutine { cont ->
        val image = InputImage.fromBitmap(bitmap, 0)

        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

        // The callback takes Any? to fit the listener wrapper, casts the result to Text and
        // resumes with its full text.
        val onRecognized: (Any?) -> Unit = { visibleResult -> cont.resume((visibleResult as Text).text) { } }

        // A failure resumes the coroutine with the recognizer's exception, so the caller sees it
        // thrown.
        recognizer.process(image)
            .addOnSuccessListener(QuizGeneratorBottomSheetSamComGoogleAndroidGmsTasksOnSuccessListenerClosure0(onRecognized))
            .addOnFailureListener { e -> cont.resumeWithException(e) }
    }
}
