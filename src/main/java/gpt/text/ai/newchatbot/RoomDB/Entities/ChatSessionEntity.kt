/*
 * Room row summarising one chat, keyed by chatId; its creation-time timestamp is turned into
 * display text by TimestampUtils.
 */
package gpt.text.ai.newchatbot.RoomDB.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import gpt.text.ai.newchatbot.RoomDB.TimestampUtils

@Entity(tableName = "chat_sessions")
data class ChatSessionEntity(
    @PrimaryKey val chatId: String,
    val title: String,
    val lastMessage: String,
    val timestamp: Long = System.currentTimeMillis(),
    val category: String,
) {
    // Get formatted timestamp for display
    fun getFormattedTimestamp(): String {
        // Only constructor properties become columns, so these functions add nothing to the table.
        return TimestampUtils.formatMessageTimestamp(timestamp)
    }

    // Get full formatted timestamp
    fun getFullFormattedTimestamp(): String {
        return TimestampUtils.formatTimestamp(timestamp)
    }
}
