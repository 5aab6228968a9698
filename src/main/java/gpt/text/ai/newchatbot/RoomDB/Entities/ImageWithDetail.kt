/*
 * Pairs one chat image with the detail row sharing its imageId, or with null when no such row
 * exists.
 */
package gpt.text.ai.newchatbot.RoomDB.Entities

import androidx.room.Embedded
import androidx.room.Relation

data class ImageWithDetail(
    @Embedded val image: ChatImageEntity,
    @Relation(parentColumn = "imageId", entityColumn = "imageId")
    val detail: ChatImageDetailEntity?
)
