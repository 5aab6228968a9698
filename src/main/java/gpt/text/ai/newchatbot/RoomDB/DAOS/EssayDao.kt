package gpt.text.ai.newchatbot.RoomDB.DAOS

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import gpt.text.ai.newchatbot.RoomDB.Entities.EssayEntity

@Dao
interface EssayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEssay(essay: EssayEntity): Long

    @Update
    suspend fun updateEssay(essay: EssayEntity)

    @Delete
    suspend fun deleteEssay(essay: EssayEntity)

    @Query("SELECT * FROM essays ORDER BY updatedAt DESC")
    fun getAllEssays(): LiveData<List<EssayEntity>>

    @Query("SELECT * FROM essays WHERE id = :essayId")
    suspend fun getEssayById(essayId: String): EssayEntity?

    @Query("""
        SELECT * FROM essays 
        WHERE category = :category 
        ORDER BY updatedAt DESC
    """)
    fun getEssaysByCategory(category: String): LiveData<List<EssayEntity>>

    @Query("""
        SELECT * FROM essays 
        WHERE category = :category AND subCategory = :subCategory
        ORDER BY updatedAt DESC
    """)
    fun getEssaysByCategoryAndSubCategory(category: String, subCategory: String): LiveData<List<EssayEntity>>

    @Query("""
        SELECT * FROM essays 
        WHERE isFavorite = 1 
        ORDER BY updatedAt DESC
    """)
    fun getFavoriteEssays(): LiveData<List<EssayEntity>>

    @Query("""
        SELECT * FROM essays 
        WHERE title LIKE '%' || :searchQuery || '%' 
        OR content LIKE '%' || :searchQuery || '%'
        ORDER BY updatedAt DESC
    """)
    fun searchEssays(searchQuery: String): LiveData<List<EssayEntity>>

    @Query("DELETE FROM essays")
    suspend fun deleteAllEssays()

    @Query("UPDATE essays SET isFavorite = :isFavorite WHERE id = :essayId")
    suspend fun updateFavoriteStatus(essayId: String, isFavorite: Boolean)
}
