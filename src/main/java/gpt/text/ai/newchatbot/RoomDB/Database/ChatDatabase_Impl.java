/*
 * Backs ChatDatabase's SQLite store of chat sessions, their messages, essays, chat images and
 * image details through Room. On first open, the open delegate creates the five tables and
 * room_master_table. On every open it switches on foreign keys and the invalidation tracker.
 * Before the database is used, it checks each table's real schema against the expected one and
 * stops at the first difference. The four DAO accessors each build their DAO implementation
 * lazily, once, under a lock on the database, and hand back that same instance afterwards. The
 * table names given to the tracker and to clearAllTables must stay in step with the tables created
 * here.
 */
package gpt.text.ai.newchatbot.RoomDB.Database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatSessionDao;
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatSessionDao_Impl;
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatMessageDao;
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatMessageDao_Impl;
import gpt.text.ai.newchatbot.RoomDB.DAOS.EssayDao;
import gpt.text.ai.newchatbot.RoomDB.DAOS.EssayDao_Impl;
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatImageDao;
import gpt.text.ai.newchatbot.RoomDB.DAOS.ChatImageDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Volatile, so a DAO published inside the synchronized block is seen fully built by threads that
  // read it on the unlocked fast path.
  private volatile ChatSessionDao _chatSessionDao;

  private volatile ChatMessageDao _chatMessageDao;

  private volatile EssayDao _essayDao;

  private volatile ChatImageDao _chatImageDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version, 4. The first hash string is the same one written
    // into room_master_table at the end of createAllTables.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "cbfbefc2a9fabdef66f639fba4afaa98", "21e0a98ce9fac47fe9aa727a73db164f") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // chatId is the primary key, so inserting a second session with an existing chatId
        // conflicts with the stored row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_sessions` (`chatId` TEXT NOT NULL, `title` TEXT NOT NULL, `lastMessage` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`chatId`))");
        // Each message belongs to one session through chatId, and ON DELETE CASCADE deletes a
        // session's messages along with it. SQLite enforces this, and rejects messages whose
        // chatId has no session, only while foreign_keys is on, which onOpen sets for every
        // connection. Because id is AUTOINCREMENT, ids of deleted messages are not reused.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` TEXT NOT NULL, `role` TEXT NOT NULL, `text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `imagePath` TEXT, `pdfPath` TEXT, `pdfName` TEXT, `extractedText` TEXT, FOREIGN KEY(`chatId`) REFERENCES `chat_sessions`(`chatId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on chatId keeps lookups of one session's messages, and the cascade delete,
        // from scanning the whole table.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_chat_messages_chatId` ON `chat_messages` (`chatId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `essay_history` (`id` TEXT NOT NULL, `topic` TEXT NOT NULL, `topicDetail` TEXT, `wordCount` INTEGER NOT NULL, `academicLevel` TEXT NOT NULL, `generatedEssay` TEXT NOT NULL, `category` TEXT NOT NULL, `subCategory` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key (imageId, category) lets one imageId appear once in each category.
        // Inserting the same pair again conflicts.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_images` (`imageId` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `category` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`imageId`, `category`))");
        // Keyed by imageId alone, so there is at most one detail row per image, even when
        // chat_images holds that image under several categories. No foreign key links this table
        // to chat_images.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_image_details` (`imageId` TEXT NOT NULL, `prompt` TEXT NOT NULL, `style` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `aspectRatio` TEXT NOT NULL, `remoteUrl` TEXT NOT NULL, PRIMARY KEY(`imageId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the row keyed 42 with INSERT OR REPLACE, so running this
        // again overwrites the row instead of adding another.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbfbefc2a9fabdef66f639fba4afaa98')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops the five entity tables but leaves room_master_table. When the tables are rebuilt,
        // createAllTables replaces that table's row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_sessions`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `essay_history`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_images`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_image_details`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Starts change tracking on this connection, so observed queries on the five tables are
        // refreshed after writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any full-text-search sync triggers before a migration changes the tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Column arguments are name, SQL type, not-null, position in the primary key (0 when not
        // part of it), default value and origin. The table read from disk must match all of these
        // for the check to pass.
        final Map<String, TableInfo.Column> _columnsChatSessions = new HashMap<String, TableInfo.Column>(5);
        _columnsChatSessions.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSessions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSessions.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSessions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSessions.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChatSessions = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatSessions = new TableInfo("chat_sessions", _columnsChatSessions, _foreignKeysChatSessions, _indicesChatSessions);
        final TableInfo _existingChatSessions = TableInfo.read(connection, "chat_sessions");
        // At the first table that differs, validation fails with a message naming the table, its
        // entity class, and the expected and found schemas. Tables after it are not checked.
        if (!_infoChatSessions.equals(_existingChatSessions)) {
          return new RoomOpenDelegate.ValidationResult(false, "chat_sessions(gpt.text.ai.newchatbot.RoomDB.Entities.ChatSessionEntity).\n"
                  + " Expected:\n" + _infoChatSessions + "\n"
                  + " Found:\n" + _existingChatSessions);
        }
        final Map<String, TableInfo.Column> _columnsChatMessages = new HashMap<String, TableInfo.Column>(9);
        _columnsChatMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("pdfName", new TableInfo.Column("pdfName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("extractedText", new TableInfo.Column("extractedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChatMessages = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. They must match the FOREIGN KEY clause in
        // createAllTables.
        _foreignKeysChatMessages.add(new TableInfo.ForeignKey("chat_sessions", "CASCADE", "NO ACTION", Arrays.asList("chatId"), Arrays.asList("chatId")));
        final Set<TableInfo.Index> _indicesChatMessages = new HashSet<TableInfo.Index>(1);
        // A non-unique ascending index on chatId, matching the CREATE INDEX statement in
        // createAllTables.
        _indicesChatMessages.add(new TableInfo.Index("index_chat_messages_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessages = new TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        final TableInfo _existingChatMessages = TableInfo.read(connection, "chat_messages");
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          return new RoomOpenDelegate.ValidationResult(false, "chat_messages(gpt.text.ai.newchatbot.RoomDB.Entities.ChatMessageEntity).\n"
                  + " Expected:\n" + _infoChatMessages + "\n"
                  + " Found:\n" + _existingChatMessages);
        }
        final Map<String, TableInfo.Column> _columnsEssayHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsEssayHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("topicDetail", new TableInfo.Column("topicDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("academicLevel", new TableInfo.Column("academicLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("generatedEssay", new TableInfo.Column("generatedEssay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("subCategory", new TableInfo.Column("subCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEssayHistory.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEssayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEssayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEssayHistory = new TableInfo("essay_history", _columnsEssayHistory, _foreignKeysEssayHistory, _indicesEssayHistory);
        final TableInfo _existingEssayHistory = TableInfo.read(connection, "essay_history");
        if (!_infoEssayHistory.equals(_existingEssayHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "essay_history(gpt.text.ai.newchatbot.RoomDB.Entities.EssayEntity).\n"
                  + " Expected:\n" + _infoEssayHistory + "\n"
                  + " Found:\n" + _existingEssayHistory);
        }
        final Map<String, TableInfo.Column> _columnsChatImages = new HashMap<String, TableInfo.Column>(4);
        _columnsChatImages.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImages.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 marks category as the second column of the composite primary key, after
        // imageId at position 1. Swapping the two positions would fail validation against the
        // table created with PRIMARY KEY(imageId, category).
        _columnsChatImages.put("category", new TableInfo.Column("category", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChatImages = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatImages = new TableInfo("chat_images", _columnsChatImages, _foreignKeysChatImages, _indicesChatImages);
        final TableInfo _existingChatImages = TableInfo.read(connection, "chat_images");
        if (!_infoChatImages.equals(_existingChatImages)) {
          return new RoomOpenDelegate.ValidationResult(false, "chat_images(gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageEntity).\n"
                  + " Expected:\n" + _infoChatImages + "\n"
                  + " Found:\n" + _existingChatImages);
        }
        final Map<String, TableInfo.Column> _columnsChatImageDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsChatImageDetails.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImageDetails.put("prompt", new TableInfo.Column("prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImageDetails.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImageDetails.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImageDetails.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImageDetails.put("aspectRatio", new TableInfo.Column("aspectRatio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatImageDetails.put("remoteUrl", new TableInfo.Column("remoteUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysChatImageDetails = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatImageDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatImageDetails = new TableInfo("chat_image_details", _columnsChatImageDetails, _foreignKeysChatImageDetails, _indicesChatImageDetails);
        final TableInfo _existingChatImageDetails = TableInfo.read(connection, "chat_image_details");
        if (!_infoChatImageDetails.equals(_existingChatImageDetails)) {
          return new RoomOpenDelegate.ValidationResult(false, "chat_image_details(gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageDetailEntity).\n"
                  + " Expected:\n" + _infoChatImageDetails + "\n"
                  + " Found:\n" + _existingChatImageDetails);
        }
        // Reached only when all five tables matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The empty maps mean there are no shadow tables or views. The names listed are the tables
    // whose writes notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_sessions", "chat_messages", "essay_history", "chat_images", "chat_image_details");
  }

  @Override
  public void clearAllTables() {
    // true marks that the schema has foreign keys, since chat_messages references chat_sessions.
    // The list names every table whose rows are deleted.
    super.performClear(true, "chat_sessions", "chat_messages", "essay_history", "chat_images", "chat_image_details");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is mapped to the type converters its implementation asks for, so Room
    // knows which converters each DAO needs.
    _typeConvertersMap.put(ChatSessionDao.class, ChatSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EssayDao.class, EssayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatImageDao.class, ChatImageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are declared, so this set is always empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ChatSessionDao chatsessiondao() {
    // Once the DAO exists, this fast path returns it without locking. Otherwise the lock on the
    // database is taken and the field is checked again, so two threads racing on the first call
    // still share one ChatSessionDao_Impl.
    if (_chatSessionDao != null) {
      return _chatSessionDao;
    } else {
      synchronized(this) {
        if(_chatSessionDao == null) {
          _chatSessionDao = new ChatSessionDao_Impl(this);
        }
        return _chatSessionDao;
      }
    }
  }

  @Override
  public ChatMessageDao chatmessagedao() {
    // Uses the same double-checked creation as chatsessiondao, so every call returns one
    // ChatMessageDao_Impl for the life of this database object.
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao_Impl(this);
        }
        return _chatMessageDao;
      }
    }
  }

  @Override
  public EssayDao essayDao() {
    // As above, one EssayDao_Impl per database object, built on the first call.
    if (_essayDao != null) {
      return _essayDao;
    } else {
      synchronized(this) {
        if(_essayDao == null) {
          _essayDao = new EssayDao_Impl(this);
        }
        return _essayDao;
      }
    }
  }

  @Override
  public ChatImageDao chatimagedao() {
    // As above, one ChatImageDao_Impl per database object. All four accessors lock on the same
    // database object, so building one DAO briefly blocks first calls to the others.
    if (_chatImageDao != null) {
      return _chatImageDao;
    } else {
      synchronized(this) {
        if(_chatImageDao == null) {
          _chatImageDao = new ChatImageDao_Impl(this);
        }
        return _chatImageDao;
      }
    }
  }
}
