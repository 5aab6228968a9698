/*
 * Suspend block that fetches the image at the AiImageResponse's url through
 * activity.downloadBitmap and returns that call's nullable Bitmap; the CoroutineScope argument is
 * unused.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import android.graphics.Bitmap

import gpt.text.ai.newchatbot.ArtGeneration.Model.AiImageResponse

import kotlinx.coroutines.CoroutineScope

internal class ChatActivityObserveImageGenerationBitmapClosure2x1x1(
    private val activity: ChatActivity,
    private val response: AiImageResponse
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        activity.downloadBitmap(response.url)
}
