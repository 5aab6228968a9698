/*
 * Runs Room queries on the chat_sessions table through the RoomDatabase passed to the constructor.
 * Writes (upsert, delete and title update) are suspending calls run inside a transaction.
 * Single-row lookups are suspending read-only calls. The two list queries return Flows that re-run
 * whenever chat_sessions changes. Every read maps a row to ChatSessionEntity the same way: columns
 * are found by name, nullable text columns become null on SQL NULL, and timestamp is read as a
 * long.
 */
package gpt.text.ai.newchatbot.RoomDB.DAOS;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatSessionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatSessionDao_Impl implements ChatSessionDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertSession call.
  private final EntityUpsertAdapter<ChatSessionEntity> __upsertAdapterOfChatSessionEntity;

  public ChatSessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The upsert first tries the INSERT below; if that fails on a uniqueness conflict, it runs the
    // UPDATE adapter for the same entity instead, so a session with an existing chatId is
    // overwritten rather than duplicated.
    this.__upsertAdapterOfChatSessionEntity = new EntityUpsertAdapter<ChatSessionEntity>(new EntityInsertAdapter<ChatSessionEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatSessionEntity entity) {
        // Parameter positions 1 to 5 follow the column order in the INSERT statement; a null
        // property becomes SQL NULL.
        if (entity.getChatId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getChatId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getLastMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLastMessage());
        }
        // The timestamp is a primitive long, so it is bound directly with no null branch.
        statement.bindLong(4, entity.getTimestamp());
        if (entity.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCategory());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `chat_sessions` (`chatId`,`title`,`lastMessage`,`timestamp`,`category`) VALUES (?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<ChatSessionEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatSessionEntity entity) {
        // Positions 1 to 5 are the SET values, in the same order as the insert adapter.
        if (entity.getChatId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getChatId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getLastMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLastMessage());
        }
        statement.bindLong(4, entity.getTimestamp());
        if (entity.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCategory());
        }
        // Position 6 binds the chatId again for the WHERE clause, so the update targets the row
        // with that key.
        if (entity.getChatId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getChatId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `chat_sessions` SET `chatId` = ?,`title` = ?,`lastMessage` = ?,`timestamp` = ?,`category` = ? WHERE `chatId` = ?";
      }
    });
  }

  @Override
  public Object insertSession(final ChatSessionEntity session,
      final Continuation<? super Unit> $completion) {
    // Dereferencing session makes a null argument fail at once with NullPointerException, before
    // any database work starts.
    session.getClass();
    // The arguments are the database, not read-only and inside a transaction, so the
    // insert-or-update pair is applied as one unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfChatSessionEntity.upsert(_connection, session);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<ChatSessionEntity>> getAllSessions() {
    // Sorted newest first by timestamp; ties keep no defined order.
    final String _sql = "SELECT * FROM chat_sessions ORDER BY timestamp DESC";
    // The second argument runs the query outside a transaction, and the table list means any write
    // to chat_sessions makes the Flow re-run the query and emit a fresh list.
    return FlowUtil.createFlow(__db, false, new String[] {"chat_sessions"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are located by name rather than position because the query uses SELECT *; a
        // missing column throws instead of reading the wrong field.
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final List<ChatSessionEntity> _result = new ArrayList<ChatSessionEntity>();
        // Each step() that returns true moves to the next row; an empty table yields an empty
        // list, not null.
        while (_stmt.step()) {
          final ChatSessionEntity _item;
          final String _tmpChatId;
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final long _tmpTimestamp;
          // The timestamp is read as a long with no null check.
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          _item = new ChatSessionEntity(_tmpChatId,_tmpTitle,_tmpLastMessage,_tmpTimestamp,_tmpCategory);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even if mapping a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getSession(final String chatId,
      final Continuation<? super ChatSessionEntity> $completion) {
    // The same query is used in getSessionById; LIMIT 1 stops after the first match.
    final String _sql = "SELECT * FROM chat_sessions WHERE chatId = ? LIMIT 1";
    // The arguments mark this call read-only and outside a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null chatId binds SQL NULL, and in SQL chatId = NULL matches no row, so the call then
        // returns null.
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final ChatSessionEntity _result;
        // A single step reads at most one row; if there is no row, the suspending call resumes
        // with null.
        if (_stmt.step()) {
          final String _tmpChatId;
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          _result = new ChatSessionEntity(_tmpChatId,_tmpTitle,_tmpLastMessage,_tmpTimestamp,_tmpCategory);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteSession(final String chatId, final Continuation<? super Unit> $completion) {
    // The delete runs in a write transaction; an unknown chatId deletes nothing and raises no
    // error.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM chat_sessions WHERE chatId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        // The statement runs for its side effect only; the number of affected rows is not reported
        // to the caller.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateSessionTitle(final String chatId, final String title,
      final Continuation<? super Unit> $completion) {
    // Only the title changes; if no row has that chatId, nothing is inserted and the call still
    // completes normally.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE chat_sessions SET title = ? WHERE chatId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The title may be bound as NULL, which clears the stored title.
        if (title == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, title);
        }
        if (chatId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, chatId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Uses the same query, binding and row mapping as getSession, so both return the same result for
  // the same chatId.
  @Override
  public Object getSessionById(final String chatId,
      final Continuation<? super ChatSessionEntity> $completion) {
    final String _sql = "SELECT * FROM chat_sessions WHERE chatId = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final ChatSessionEntity _result;
        if (_stmt.step()) {
          final String _tmpChatId;
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          _result = new ChatSessionEntity(_tmpChatId,_tmpTitle,_tmpLastMessage,_tmpTimestamp,_tmpCategory);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<ChatSessionEntity>> getSessionsByCategory(final String category) {
    // Newest first, filtered to one category.
    final String _sql = "SELECT * FROM chat_sessions WHERE category = ? ORDER BY timestamp DESC";
    return FlowUtil.createFlow(__db, false, new String[] {"chat_sessions"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null category binds NULL, and category = NULL matches nothing, so this Flow then
        // always emits empty lists.
        if (category == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, category);
        }
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfLastMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final List<ChatSessionEntity> _result = new ArrayList<ChatSessionEntity>();
        while (_stmt.step()) {
          final ChatSessionEntity _item;
          final String _tmpChatId;
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpLastMessage;
          if (_stmt.isNull(_columnIndexOfLastMessage)) {
            _tmpLastMessage = null;
          } else {
            _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          _item = new ChatSessionEntity(_tmpChatId,_tmpTitle,_tmpLastMessage,_tmpTimestamp,_tmpCategory);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Every column maps straight to a String or a long, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
