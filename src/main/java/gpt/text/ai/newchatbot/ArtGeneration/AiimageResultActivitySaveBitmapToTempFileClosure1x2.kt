/*
 * Success continuation after a bitmap has been written to a temp file: it re-enables the download
 * button and passes the file either to sharing or to the permission check.
 */
package gpt.text.ai.newchatbot.ArtGeneration

import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class AiimageResultActivitySaveBitmapToTempFileClosure1x2(
    private val activity: AiimageResultActivity,
    private val forShare: Boolean,
    private val tempFile: File?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.btndownload.isEnabled = true
        // tempFile!! throws if no file was supplied.
        if (forShare) activity.shareImageFile(tempFile!!)
        else activity.checkAndRequestPermission(tempFile!!)
    }
}
