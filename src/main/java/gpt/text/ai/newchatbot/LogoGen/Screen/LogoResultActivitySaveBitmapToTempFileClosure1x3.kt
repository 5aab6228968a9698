/*
 * Handles a failure to prepare the image: it re-enables the download button and shows a short
 * toast built from the error_preparingimage string, with the exception's message as its format
 * argument.
 */
package gpt.text.ai.newchatbot.LogoGen.Screen

import android.widget.Toast

import gpt.text.ai.newchatbot.R

import kotlinx.coroutines.CoroutineScope

internal class LogoResultActivitySaveBitmapToTempFileClosure1x3(
    private val activity: LogoResultActivity,
    private val e: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.btndownload.isEnabled = true
        Toast.makeText(
            activity,
            activity.getString(R.string.error_preparingimage, e.message),
            Toast.LENGTH_SHORT
        ).show()
    }
}
