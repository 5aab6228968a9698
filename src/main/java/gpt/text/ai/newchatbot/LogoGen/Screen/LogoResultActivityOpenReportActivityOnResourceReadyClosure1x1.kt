/*
 * Writes the bitmap as a JPEG temp file in the activity's cache directory, then opens
 * ReportActivity with that file's absolute path in the "image_path" extra. If creating or writing
 * the file throws, ReportActivity still opens, but without that extra.
 */
package gpt.text.ai.newchatbot.LogoGen.Screen

import android.content.Intent
import android.graphics.Bitmap

import gpt.text.ai.newchatbot.Global.ReportActivity

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogoResultActivityOpenReportActivityOnResourceReadyClosure1x1(
    private val activity: LogoResultActivity,
    private val resource: Bitmap
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val tempFile = File.createTempFile("report_img_", ".jpg", activity.cacheDir)
            // use closes the stream before the path is passed on, so the JPEG is fully written
            // when ReportActivity gets it.
            tempFile.outputStream().use {
                resource.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // Both launches switch to the main dispatcher, whatever dispatcher invoke itself runs
            // on.
            withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(activity, ReportActivity::class.java)
                        .putExtra("image_path", tempFile.absolutePath)
                )
            }
        } catch (e: Exception) {
            // Open the report screen without an attached image
            withContext(Dispatchers.Main) {
                activity.startActivity(Intent(activity, ReportActivity::class.java))
            }
        }
    }
}
