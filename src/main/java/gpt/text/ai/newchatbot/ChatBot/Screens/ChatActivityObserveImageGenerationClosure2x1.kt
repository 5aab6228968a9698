/*
 * Handles a finished image-generation response as a suspend block. It first gets a bitmap from the
 * response on the IO dispatcher. If that fails, it shows a toast. Otherwise it saves the bitmap on
 * IO, adds a local AI_IMAGE message, and persists it with the last prompt. It then scrolls and
 * notifies PromoFlowManager. The image response is cleared last on every path.
 */
package gpt.text.ai.newchatbot.ChatBot.Screens

import gpt.text.ai.newchatbot.ArtGeneration.Model.AiImageResponse
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatMessage
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.Global.PromoFlowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChatActivityObserveImageGenerationClosure2x1(
    private val activity: ChatActivity,
    private val response: AiImageResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(
            Dispatchers.IO,
            ChatActivityObserveImageGenerationBitmapClosure2x1x1(activity, response)
        )

        if (bitmap == null) {
            activity.toast("Failed to load generated image")
        } else {
            val imagePath = withContext(
                Dispatchers.IO,
                ChatActivityObserveImageGenerationSavedPathClosure2x1x1(activity, bitmap)
            )
            // The message is added even when saving returned null; it then has empty text but
            // still carries the bitmap, and nothing is persisted.
            activity.vm.addLocalMessage(
                ChatMessage(
                    type = MessageType.AI_IMAGE,
                    text = imagePath.orEmpty(),
                    bitmap = bitmap
                )
            )
            if (imagePath != null) {
                // The title is read only in tool mode, and a blank title becomes null, so the
                // callback below does no tool tagging when there is no usable title.
                val toolTitle = if (activity.isToolMode) {
                    activity.binding.modelTitle.text?.toString()?.trim().takeUnless { it.isNullOrEmpty() }
                } else {
                    null
                }
                val imagePrompt = activity.lastImageGenPrompt
                // The callback gets the chat id the image was saved under, so tagging targets that
                // chat and not whatever chat is current when the save finishes.
                activity.vm.persistAiImageMessage(imagePath, imagePrompt, toolTitle) { targetChatId ->
                    if (activity.isToolMode && !toolTitle.isNullOrEmpty()) {
                        activity.markChatAsToolMode(targetChatId)
                        activity.saveChatTitle(targetChatId, toolTitle)
                        if (activity.toolKey.isNotEmpty()) {
                            activity.saveChatToolKey(targetChatId, activity.toolKey)
                        }
                    }
                }
            }
            activity.scrollToBottom()
            PromoFlowManager.onAiResponseDelivered(activity)
        }

        // This sits outside the if/else, so a failed load also clears the response and it is not
        // handled again.
        activity.imageVm.clearResponse()
    }
}
