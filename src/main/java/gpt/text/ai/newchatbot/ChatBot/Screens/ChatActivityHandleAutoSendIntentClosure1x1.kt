/*
 * Turns an image URI string into a Bitmap and then sends autoText. If the image can't be decoded,
 * the text goes alone; otherwise the text goes with the image, but only if validateImageHasText
 * accepts it. Every send runs inside a GenerationAdGate.gate callback, which shows moreOptions
 * outside tool mode, scrolls to the bottom and refreshes the attempts UI.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import gpt.text.ai.newchatbot.Ads.GenerationAdGate
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.Utils.show

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChatActivityHandleAutoSendIntentClosure1x1(
    private val activity: ChatActivity,
    private val imageUriString: String,
    private val logTag: String,
    private val autoText: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Decoding runs on the IO dispatcher. Any exception, such as from a bad URI or an
        // unreadable stream, is logged under logTag and gives null, which leads to the text-only
        // branch.
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            try {
                val imageUri = Uri.parse(imageUriString)
                // file: URIs decode straight from their path, while other schemes, such as
                // content:, are opened through the activity's ContentResolver.
                if (imageUri.scheme == "file") {
                    BitmapFactory.decodeFile(imageUri.path)
                } else {
                    val stream = activity.contentResolver.openInputStream(imageUri)
                    val decoded = BitmapFactory.decodeStream(stream)
                    stream?.close()
                    decoded
                }
            } catch (e: Exception) {
                Log.e(logTag, "EXCEPTION decoding bitmap: ${e.message}", e)
                null
            }
        }
        if (bitmap == null) {
            // Screenshot unreadable: fall back to sending the prompt alone
            activity.toast("Could not load screenshot. Sending prompt as text.")
            GenerationAdGate.gate(activity) {
                activity.vm.send(autoText)
                if (!activity.isToolMode) activity.binding.moreOptions.show()
                activity.scrollToBottom()
                activity.updateAttemptsUI()
            }
        } else {
            // The JPEG copy is written before validation. If writing throws, savedPath is null and
            // the flow goes on without a stored path.
            val savedPath = withContext(Dispatchers.IO) {
                try {
                    val file = File(activity.filesDir, "error_screenshot_${System.currentTimeMillis()}.jpg")
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    file.absolutePath
                } catch (e: Exception) { null }
            }
            // Only a non-null base64 result leads to a send. A null result shows the
            // no-readable-text toast and sends nothing, though the saved JPEG stays on disk.
            activity.validateImageHasText(bitmap) { b64 ->
                if (b64 != null) {
                    GenerationAdGate.gate(activity) {
                        activity.vm.sendImageAsText(autoText, b64, bitmap, savedPath)
                        if (!activity.isToolMode) activity.binding.moreOptions.show()
                        activity.scrollToBottom()
                        activity.updateAttemptsUI()
                    }
                } else {
                    activity.toast(activity.getString(R.string.image_no_readable_text))
                }
            }
        }
    }
}
