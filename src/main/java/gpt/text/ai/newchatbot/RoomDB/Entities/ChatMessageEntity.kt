/*
 * Room row for a single chat message that belongs to a chat_sessions row through chatId, with
 * optional image and PDF attachment fields.
 */
package gpt.text.ai.newchatbot.RoomDB.Entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a session cascades to its messages, inserting a message needs an existing session, and
 * the chatId index speeds these lookups.
 */
@Entity(
    tableName = "chat_messages",
    foreignKeys = [
        ForeignKey(
            entity = ChatSessionEntity::class,
            parentColumns = ["chatId"],
            childColumns = ["chatId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("chatId")]
)
data class ChatMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val chatId: String,
    val role: String,
    val text: String,
    val timestamp: Long = System.currentTimeMillis(),
    val imagePath: String? = null,
    val pdfPath: String? = null,
    val pdfName: String? = null,
    val extractedText: String? = null, // Text extracted from the attached PDF
)
