/*
 * Room access for chat messages, keyed by chatId. Messages load oldest first, and delete
 * operations work on one message, a whole chat, or the tail of a chat.
 */
package gpt.text.ai.newchatbot.RoomDB.DAOS

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatMessageEntity

@Dao
interface ChatMessageDao {
    /**
     * Uses the default ABORT strategy, so inserting a message whose primary key already exists
     * throws.
     */
    @Insert
    suspend fun insertMessage(message: ChatMessageEntity)

    @Query("SELECT * FROM chat_messages WHERE chatId = :chatId ORDER BY timestamp ASC")
    suspend fun getMessagesForChat(chatId: String): List<ChatMessageEntity>

    @Query("DELETE FROM chat_messages WHERE chatId = :chatId")
    suspend fun clearChat(chatId: String)

    @Query("DELETE FROM chat_messages WHERE id=:messageId")
    suspend fun deleteMessageById(messageId: Long)

    /**
     * The bound is inclusive, so a message stamped exactly fromTimestamp is deleted too.
     */
    @Query("DELETE FROM chat_messages WHERE chatId = :chatId AND timestamp >= :fromTimestamp")
    suspend fun deleteMessagesFromTimestamp(chatId: String, fromTimestamp: Long)


}
