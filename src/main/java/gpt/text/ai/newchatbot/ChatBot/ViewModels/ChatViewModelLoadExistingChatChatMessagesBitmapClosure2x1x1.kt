package gpt.text.ai.newchatbot.ChatBot.ViewModels

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatMessageEntity

import kotlinx.coroutines.CoroutineScope

// Decodes the image stored for a chat message, or yields null if it cannot be read.
internal class ChatViewModelLoadExistingChatChatMessagesBitmapClosure2x1x1(
    private val entity: ChatMessageEntity
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        return try {
            BitmapFactory.decodeFile(entity.imagePath)
        } catch (e: Exception) {
            null
        }
    }
}
