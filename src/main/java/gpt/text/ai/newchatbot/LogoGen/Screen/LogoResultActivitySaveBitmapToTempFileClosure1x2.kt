/*
 * Re-enables the download button, then passes the temp file to sharing if forShare is true, or to
 * the permission check otherwise.
 */
package gpt.text.ai.newchatbot.LogoGen.Screen

import java.io.File

import kotlinx.coroutines.CoroutineScope

internal class LogoResultActivitySaveBitmapToTempFileClosure1x2(
    private val activity: LogoResultActivity,
    private val forShare: Boolean,
    private val tempFile: File?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.btndownload.isEnabled = true

        // Both branches assert tempFile is non-null, so a null file throws here.
        if (forShare) {
            activity.shareImageFile(tempFile!!)
        } else {
            activity.checkAndRequestPermission(tempFile!!)
        }
    }
}
