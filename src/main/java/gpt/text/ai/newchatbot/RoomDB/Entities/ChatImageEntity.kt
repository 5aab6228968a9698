/*
 * Room row linking an image to a stored path; the composite key allows one row per imageId per
 * category.
 */
package gpt.text.ai.newchatbot.RoomDB.Entities

import androidx.room.Entity

@Entity(
    tableName = "chat_images",
    primaryKeys = ["imageId", "category"]
)
data class ChatImageEntity(
    val imageId: String,
    val imagePath: String,
    val category: String,
    val timestamp: Long = System.currentTimeMillis()
)
