/*
 * A suspending lookup that ignores its coroutine scope argument and returns the list the chat
 * message DAO gives for chatId, without filtering it.
 */
package gpt.text.ai.newchatbot.History

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatMessageEntity
import kotlinx.coroutines.CoroutineScope

class AllChatFragmentFetchAndShowExportOptionsMessagesClosure1x1(
    private val fragment: AllChatFragment,
    private val chatId: String
) : suspend (CoroutineScope) -> List<ChatMessageEntity> {
    override suspend fun invoke(scope: CoroutineScope): List<ChatMessageEntity> {
        return fragment.database.chatmessagedao().getMessagesForChat(chatId)
    }
}
