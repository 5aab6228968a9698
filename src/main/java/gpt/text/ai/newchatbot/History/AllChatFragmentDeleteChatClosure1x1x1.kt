/*
 * Deletes one chat from the fragment's database by chatId: it clears the chat's messages first and
 * then deletes its session row.
 */
package gpt.text.ai.newchatbot.History

import kotlinx.coroutines.CoroutineScope

class AllChatFragmentDeleteChatClosure1x1x1(
    private val fragment: AllChatFragment,
    private val chatId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.database.chatmessagedao().clearChat(chatId)
        fragment.database.chatsessiondao().deleteSession(chatId)
    }
}
