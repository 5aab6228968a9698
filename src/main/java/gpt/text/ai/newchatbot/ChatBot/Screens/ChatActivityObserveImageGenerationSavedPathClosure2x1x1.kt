/*
 * Saves the given Bitmap as a quality-90 JPEG in the activity's files directory, named ai_img_
 * plus the current millisecond time, and returns its absolute path; any exception while creating
 * or writing the file returns null instead.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import android.graphics.Bitmap

import java.io.File

import kotlinx.coroutines.CoroutineScope

internal class ChatActivityObserveImageGenerationSavedPathClosure2x1x1(
    private val activity: ChatActivity,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        return try {
            val file = File(activity.filesDir, "ai_img_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) { null }
    }
}
