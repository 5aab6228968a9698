package gpt.text.ai.newchatbot.RoomDB.DAOS

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatSessionEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ChatSessionDao {
    // Upsert, not REPLACE: a replaced row would cascade-delete the session's chat_messages
    @Upsert
    suspend fun insertSession(session: ChatSessionEntity)

    //fun for all sessions
    @Query("SELECT * FROM chat_sessions ORDER BY timestamp DESC")
    fun getAllSessions(): Flow<List<ChatSessionEntity>>
    // Get single session by chatId
    @Query("SELECT * FROM chat_sessions WHERE chatId = :chatId LIMIT 1")
    suspend fun getSession(chatId: String): ChatSessionEntity?
    @Query("DELETE FROM chat_sessions WHERE chatId = :chatId")
    suspend fun deleteSession(chatId: String)

    // Update session title
    @Query("UPDATE chat_sessions SET title = :title WHERE chatId = :chatId")
    suspend fun updateSessionTitle(chatId: String, title: String)

    // Get a single session by ID
    @Query("SELECT * FROM chat_sessions WHERE chatId = :chatId LIMIT 1")
    suspend fun getSessionById(chatId: String): ChatSessionEntity?


    // fun for category at a time
    @Query("SELECT * FROM chat_sessions WHERE category = :category ORDER BY timestamp DESC")
    fun getSessionsByCategory(category: String): Flow<List<ChatSessionEntity>>



}
