/*
 * Defines the app's Room database of five entity tables and hands out one shared instance through
 * getInstance. Callers get DAOs from that instance. The schema is at version 4: upgrades from 3
 * run an explicit column migration, and any other upgrade without a migration path rebuilds the
 * tables empty.
 */
package gpt.text.ai.newchatbot.RoomDB.Database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatImageDao
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatMessageDao
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatSessionDao
import gpt.text.ai.newchatbot.RoomDB.DAOS.EssayDao
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageDetailEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatMessageEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatSessionEntity
import gpt.text.ai.newchatbot.RoomDB.Entities.EssayEntity

@Database(
    entities = [
        ChatSessionEntity::class,
        ChatMessageEntity::class,
        EssayEntity::class,
        ChatImageEntity::class,
        ChatImageDetailEntity::class,

               ],
    version = 4,
    exportSchema = false
)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun chatsessiondao(): ChatSessionDao
    abstract fun chatmessagedao(): ChatMessageDao
    abstract fun essayDao(): EssayDao
    abstract fun chatimagedao(): ChatImageDao

    companion object {
        @Volatile
        private var INSTANCE: ChatDatabase? = null

        // Migration from version 3 to 4
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // Adds a nullable column, so messages already stored read back with a null
            // extractedText.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE chat_messages ADD COLUMN extractedText TEXT")
            }
        }

        fun getInstance(context: Context): ChatDatabase {
            return INSTANCE ?: synchronized(this) {
                // Uses applicationContext so the database does not keep an Activity alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    ChatDatabase::class.java,
                    "chat_database"
                )
                    .addMigrations(MIGRATION_3_4)
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
