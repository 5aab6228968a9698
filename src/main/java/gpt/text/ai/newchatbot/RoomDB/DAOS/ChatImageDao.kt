/*
 * Room data access for chat images and their detail rows. Reads return Flows, which emit again
 * whenever the queried tables change. Writes are suspend functions that replace any existing row
 * with the same key.
 */
package gpt.text.ai.newchatbot.RoomDB.DAOS

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageDetailEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.ImageWithDetail

import kotlinx.coroutines.flow.Flow

@Dao
interface ChatImageDao {

    /**
     * With REPLACE, inserting an image whose key already exists overwrites the stored row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImage(image: ChatImageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImageDetail(detail: ChatImageDetailEntity)

    /**
     * Newest first, assuming imageId sorts in creation order.
     */
    @Transaction
    @Query("SELECT * FROM chat_images ORDER BY imageId DESC")
    fun getAllImagesWithDetails(): Flow<List<ImageWithDetail>>


    /**
     * There is no ORDER BY, so SQLite decides the row order.
     */
    @Transaction
    @Query("SELECT * FROM chat_images WHERE category = :category")
    fun getImagesByCategory(category: String): Flow<List<ImageWithDetail>>

    /**
     * Emits null while no image has this id, and emits again if the image is inserted later.
     */
    @Transaction
    @Query("SELECT * FROM chat_images WHERE imageId = :imageId")
    fun getImageWithDetailById(imageId: String): Flow<ImageWithDetail?>

    @Query("DELETE FROM chat_images WHERE imageId = :imageId")
    suspend fun deleteImageById(imageId: String)
}
