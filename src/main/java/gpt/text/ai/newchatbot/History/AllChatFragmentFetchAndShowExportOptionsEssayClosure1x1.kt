/*
 * A suspending lookup of the essay stored under chatId, using the fragment's essay DAO; the result
 * is nullable, so callers must handle null.
 */
package gpt.text.ai.newchatbot.History

import gpt.text.ai.newchatbot.RoomDB.Entities.EssayEntity
import kotlinx.coroutines.CoroutineScope

class AllChatFragmentFetchAndShowExportOptionsEssayClosure1x1(
    private val fragment: AllChatFragment,
    private val chatId: String
) : suspend (CoroutineScope) -> EssayEntity? {
    override suspend fun invoke(scope: CoroutineScope): EssayEntity? {
        return fragment.database.essayDao().getEssayById(chatId)
    }
}
