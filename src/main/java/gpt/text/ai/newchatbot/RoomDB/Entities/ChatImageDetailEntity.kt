/*
 * Room row describing one image's prompt, style, size, aspect ratio and remote URL, keyed by
 * imageId alone.
 */
package gpt.text.ai.newchatbot.RoomDB.Entities

import androidx.room.Entity

@Entity(
    tableName = "chat_image_details",
    primaryKeys = ["imageId"]
)
data class ChatImageDetailEntity(
    val imageId: String,
    val prompt: String,
    val style: String,
    val width: Int,
    val height: Int,
    val aspectRatio: String,
    val remoteUrl: String
)
