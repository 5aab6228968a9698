/*
 * Glide hands the decoded bitmap to onResourceReady, which compresses it to a JPEG on the IO
 * dispatcher and then moves to the main thread to start the next screen. Any exception from
 * creating or writing the file skips the launch and shows a short toast on the main thread
 * instead.
 */
package gpt.text.ai.newchatbot.ArtGeneration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import gpt.text.ai.newchatbot.Global.ReportActivity
import gpt.text.ai.newchatbot.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Writes the loaded bitmap to a cache file and opens the report screen with its path.
class AiimageResultActivityOnCreateClosure2x1 internal constructor(
    private val activity: AiimageResultActivity
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // createTempFile puts a random part between the prefix and the suffix, so repeated
                // reports never overwrite one another's file.
                val file = File.createTempFile("report_img_", ".jpg", activity.cacheDir)
                // use closes the stream even if compress throws, so the file handle is released
                // before the catch runs.
                FileOutputStream(file).use { out ->
                    resource.compress(Bitmap.CompressFormat.JPEG, 95, out)
                }

                // Starting an activity and showing a toast both touch the UI, so they switch from
                // the IO thread to Main.
                withContext(Dispatchers.Main) {
                    val intent = Intent(activity, ReportActivity::class.java)
                    intent.putExtra("image_path", file.absolutePath)
                    activity.startActivity(intent)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.file_not_founds),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
