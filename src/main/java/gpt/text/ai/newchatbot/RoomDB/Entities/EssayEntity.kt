/*
 * Room row storing one generated essay; each new instance gets a fresh UUID id unless one is
 * passed, while copy() keeps the existing id.
 */
package gpt.text.ai.newchatbot.RoomDB.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "essay_history")
data class EssayEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val topic: String,
    val topicDetail: String? = null,
    val wordCount: Int,
    val academicLevel: String,
    val generatedEssay: String,
    val category: String = "AI Writer",
    val subCategory: String = "Essay Writer",
    val timestamp: Long = System.currentTimeMillis(),
    val isFavorite: Boolean = false
)
