/*
 * Room DAO over the essay_history table. Queries that return lists come back as LiveData, newest
 * timestamp first, and refresh when the table changes. Single-row lookups and writes are suspend
 * functions, so they must be called from a coroutine. A favourite flag can be flipped by id
 * without loading the row first.
 */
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
    /**
     * On a key clash, REPLACE deletes the old row and inserts the new one. The returned Long is
     * the SQLite rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEssay(essay: EssayEntity): Long

    @Update
    suspend fun updateEssay(essay: EssayEntity)

    /**
     * Returns the number of rows removed, 0 if no row has this entity's primary key.
     */
    @Delete
    suspend fun deleteEssay(essay: EssayEntity): Int

    @Query("SELECT * FROM essay_history ORDER BY timestamp DESC")
    fun getAllEssays(): LiveData<List<EssayEntity>>

    @Query("SELECT * FROM essay_history WHERE id = :essayId")
    suspend fun getEssayById(essayId: String): EssayEntity?

    @Query("""
        SELECT * FROM essay_history 
        WHERE category = :category 
        ORDER BY timestamp DESC
    """)
    fun getEssaysByCategory(category: String): LiveData<List<EssayEntity>>

    @Query("""
        SELECT * FROM essay_history 
        WHERE category = :category AND subCategory = :subCategory
        ORDER BY timestamp DESC
    """)
    fun getEssaysByCategoryAndSubCategory(category: String, subCategory: String): LiveData<List<EssayEntity>>

    @Query("""
        SELECT * FROM essay_history 
        WHERE isFavorite = 1 
        ORDER BY timestamp DESC
    """)
    fun getFavoriteEssays(): LiveData<List<EssayEntity>>

    /**
     * searchQuery is wrapped in % on both sides, so an empty string matches every row, and any %
     * or _ inside it acts as a wildcard.
     */
    @Query("""
        SELECT * FROM essay_history 
        WHERE topic LIKE '%' || :searchQuery || '%' 
        OR generatedEssay LIKE '%' || :searchQuery || '%'
        ORDER BY timestamp DESC
    """)
    fun searchEssays(searchQuery: String): LiveData<List<EssayEntity>>

    @Query("DELETE FROM essay_history")
    suspend fun deleteAllEssays(): Int

    /**
     * Room stores the Boolean as 1 or 0, which matches the isFavorite = 1 filter in
     * getFavoriteEssays. An unknown id updates nothing.
     */
    @Query("UPDATE essay_history SET isFavorite = :isFavorite WHERE id = :essayId")
    suspend fun updateFavoriteStatus(essayId: String, isFavorite: Boolean)
}
