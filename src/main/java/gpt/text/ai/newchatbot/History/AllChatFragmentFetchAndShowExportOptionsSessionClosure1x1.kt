/*
 * A suspending lookup of the chat session stored under chatId, using the fragment's session DAO;
 * it may return null, and the scope argument is unused.
 */
package gpt.text.ai.newchatbot.History

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatSessionEntity
import kotlinx.coroutines.CoroutineScope

class AllChatFragmentFetchAndShowExportOptionsSessionClosure1x1(
    private val fragment: AllChatFragment,
    private val chatId: String
) : suspend (CoroutineScope) -> ChatSessionEntity? {
    override suspend fun invoke(scope: CoroutineScope): ChatSessionEntity? {
        return fragment.database.chatsessiondao().getSessionById(chatId)
    }
}
