/*
 * Saves, lists and deletes chat messages in the chat_messages table of a Room database, each
 * operation being a suspending call. Messages belong to a chat through chatId and are read back
 * for one chat in ascending timestamp order. Deletion works by message id, for a whole chat, or
 * for every message of a chat from a given timestamp onward, which lets the conversation be cut
 * back to an earlier point.
 */
package gpt.text.ai.newchatbot.RoomDB.DAOS;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDao_Impl implements ChatMessageDao {
  private final RoomDatabase __db;

  // Binds a ChatMessageEntity to the nine placeholders of the insert; bind positions 1 to 9 follow
  // the column list in createQuery.
  private final EntityInsertAdapter<ChatMessageEntity> __insertAdapterOfChatMessageEntity;

  public ChatMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfChatMessageEntity = new EntityInsertAdapter<ChatMessageEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatMessageEntity entity) {
        // The id is always bound, and the query turns an id of 0 into NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getChatId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getChatId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getRole());
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getText());
        }
        statement.bindLong(5, entity.getTimestamp());
        if (entity.getImagePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getImagePath());
        }
        if (entity.getPdfPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPdfPath());
        }
        if (entity.getPdfName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getPdfName());
        }
        if (entity.getExtractedText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getExtractedText());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0; when id is an integer primary key SQLite then
        // assigns a new row id, so a message with id 0 is added as new while a nonzero id replaces
        // that existing row.
        return "INSERT OR REPLACE INTO `chat_messages` (`id`,`chatId`,`role`,`text`,`timestamp`,`imagePath`,`pdfPath`,`pdfName`,`extractedText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object insertMessage(final ChatMessageEntity message,
      final Continuation<? super Unit> $completion) {
    // Dereferences the argument so a null message fails with a NullPointerException before the
    // transaction opens.
    message.getClass();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfChatMessageEntity.insert(_connection, message);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getMessagesForChat(final String chatId,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // Equal timestamps have no tie-break in this query, so their relative order is not fixed.
    final String _sql = "SELECT * FROM chat_messages WHERE chatId = ? ORDER BY timestamp ASC";
    // The true/false arguments ask for a read-only connection without a transaction, unlike the
    // write methods in this class.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null chatId binds NULL, and "chatId = NULL" matches no row, so the result is an empty
        // list.
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chatId");
        final int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnIndexOfPdfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdfPath");
        final int _columnIndexOfPdfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pdfName");
        final int _columnIndexOfExtractedText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extractedText");
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>();
        while (_stmt.step()) {
          final ChatMessageEntity _item;
          final long _tmpId;
          // id and timestamp are read as primitive longs, while every text column keeps NULL as a
          // Java null.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpChatId;
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId);
          }
          final String _tmpRole;
          if (_stmt.isNull(_columnIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _stmt.getText(_columnIndexOfRole);
          }
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final String _tmpImagePath;
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath);
          }
          final String _tmpPdfPath;
          if (_stmt.isNull(_columnIndexOfPdfPath)) {
            _tmpPdfPath = null;
          } else {
            _tmpPdfPath = _stmt.getText(_columnIndexOfPdfPath);
          }
          final String _tmpPdfName;
          if (_stmt.isNull(_columnIndexOfPdfName)) {
            _tmpPdfName = null;
          } else {
            _tmpPdfName = _stmt.getText(_columnIndexOfPdfName);
          }
          final String _tmpExtractedText;
          if (_stmt.isNull(_columnIndexOfExtractedText)) {
            _tmpExtractedText = null;
          } else {
            _tmpExtractedText = _stmt.getText(_columnIndexOfExtractedText);
          }
          _item = new ChatMessageEntity(_tmpId,_tmpChatId,_tmpRole,_tmpText,_tmpTimestamp,_tmpImagePath,_tmpPdfPath,_tmpPdfName,_tmpExtractedText);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object clearChat(final String chatId, final Continuation<? super Unit> $completion) {
    // Removes every message with this chatId in one statement; a null chatId removes none.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM chat_messages WHERE chatId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteMessageById(final long messageId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM chat_messages WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Deleting an id that does not exist finishes without error and changes nothing.
        _stmt.bindLong(1, messageId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteMessagesFromTimestamp(final String chatId, final long fromTimestamp,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The bound is inclusive: with fromTimestamp 1000, messages at 1000 and later in that chat
      // are deleted and those at 999 stay.
      final String _sql = "DELETE FROM chat_messages WHERE chatId = ? AND timestamp >= ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        _stmt.bindLong(2, fromTimestamp);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
