/*
 * Failure continuation for temp-file preparation: it re-enables the download button and shows a
 * short toast with the exception's message inserted into the error text.
 */
package gpt.text.ai.newchatbot.ArtGeneration

import android.widget.Toast
import gpt.text.ai.newchatbot.R
import kotlinx.coroutines.CoroutineScope

internal class AiimageResultActivitySaveBitmapToTempFileClosure1x3(
    private val activity: AiimageResultActivity,
    private val e: Exception
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.btndownload.isEnabled = true
        Toast.makeText(activity, activity.getString(R.string.error_preparing_image, e.message), Toast.LENGTH_SHORT).show()
    }
}
