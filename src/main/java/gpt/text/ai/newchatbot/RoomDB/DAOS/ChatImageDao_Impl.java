/*
 * Stores and reads generated chat images and their optional detail records in two SQLite tables,
 * chat_images and chat_image_details, through a Room database. Writes run as suspending calls
 * inside a write transaction, each insert overwriting a conflicting row. The three read methods
 * return Flows that re-run their query whenever either table changes. Each read first collects the
 * matching image ids, then loads every detail row for those ids in one batched IN query, and
 * finally pairs each image with its detail, or with null when none exists.
 */
package gpt.text.ai.newchatbot.RoomDB.DAOS;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageDetailEntity;
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatImageEntity;
import gpt.text.ai.newchatbot.RoomDB.Entities.ImageWithDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatImageDao_Impl implements ChatImageDao {
  // Shared by every method: writes hand it to DBUtil.performSuspending and reads hand it to
  // FlowUtil.createFlow, so all work goes through this one database.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ChatImageEntity> __insertAdapterOfChatImageEntity;

  private final EntityInsertAdapter<ChatImageDetailEntity> __insertAdapterOfChatImageDetailEntity;

  public ChatImageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds a ChatImageEntity to the four placeholders of the chat_images insert; the bind
    // positions 1 to 4 must stay in the same order as the column list in createQuery.
    this.__insertAdapterOfChatImageEntity = new EntityInsertAdapter<ChatImageEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatImageEntity entity) {
        // Each nullable text field becomes SQL NULL when absent and text otherwise, so a null id
        // or path is stored as NULL rather than failing.
        if (entity.getImageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getImageId());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImagePath());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCategory());
        }
        // The timestamp is a primitive long, so it is always bound; the reads later sort on this
        // value.
        statement.bindLong(4, entity.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing key is deleted and the new values
        // stored, so calling insertImage again for the same image overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `chat_images` (`imageId`,`imagePath`,`category`,`timestamp`) VALUES (?,?,?,?)";
      }
    };
    // Same pattern for chat_image_details: seven placeholders, where width and height are ints
    // widened to long for binding and the other five are nullable text.
    this.__insertAdapterOfChatImageDetailEntity = new EntityInsertAdapter<ChatImageDetailEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChatImageDetailEntity entity) {
        if (entity.getImageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getImageId());
        }
        if (entity.getPrompt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPrompt());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getStyle());
        }
        statement.bindLong(4, entity.getWidth());
        statement.bindLong(5, entity.getHeight());
        if (entity.getAspectRatio() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAspectRatio());
        }
        if (entity.getRemoteUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getRemoteUrl());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chat_image_details` (`imageId`,`prompt`,`style`,`width`,`height`,`aspectRatio`,`remoteUrl`) VALUES (?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object insertImage(final ChatImageEntity image, final Continuation<? super Unit> $completion) {
    // Calling getClass dereferences the argument, so a null image fails with a
    // NullPointerException before any database work starts.
    image.getClass();
    // The false/true arguments ask for a writable connection inside a transaction; the lambda
    // returns Unit because the suspending method has no result.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfChatImageEntity.insert(_connection, image);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertImageDetail(final ChatImageDetailEntity detail,
      final Continuation<? super Unit> $completion) {
    // Same null check as insertImage, done before the transaction is opened.
    detail.getClass();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfChatImageDetailEntity.insert(_connection, detail);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteImageById(final String imageId, final Continuation<? super Unit> $completion) {
    // Only chat_images is named in this statement, so nothing in this method removes the matching
    // detail row.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM chat_images WHERE imageId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id is bound as NULL, and "imageId = NULL" never matches in SQL, so a null id
        // deletes nothing.
        if (imageId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, imageId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<ImageWithDetail>> getAllImagesWithDetails() {
    final String _sql = "SELECT * FROM chat_images ORDER BY timestamp DESC";
    // Both table names are listed so a change to either images or details re-runs the query and
    // emits a fresh list; the true flag marks the query as running in a transaction.
    return FlowUtil.createFlow(__db, true, new String[] {"chat_image_details",
        "chat_images"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfImageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageId");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        // Keys are image ids and values start as null; the relationship fetch below replaces the
        // null for each id that has a detail row.
        final ArrayMap<String, ChatImageDetailEntity> _collectionDetails = new ArrayMap<String, ChatImageDetailEntity>();
        // First pass over the result only gathers ids; duplicate ids collapse into one map entry.
        while (_stmt.step()) {
          final String _key;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _key = null;
          } else {
            _key = _stmt.getText(_columnIndexOfImageId);
          }
          // Rows with a NULL id are left out of the map, so they can never receive a detail.
          if (_key != null) {
            _collectionDetails.put(_key, null);
          }
        }
        // Reset rewinds the same prepared statement so the second loop replays the rows; bound
        // arguments are kept, which the filtered queries below rely on.
        _stmt.reset();
        // Must run between the two passes: the second pass reads details from the map this call
        // fills.
        __fetchRelationshipchatImageDetailsAsgptTextAiNewchatbotRoomDBEntitiesChatImageDetailEntity(_connection, _collectionDetails);
        final List<ImageWithDetail> _result = new ArrayList<ImageWithDetail>();
        // Second pass builds the results in the query's newest-first order.
        while (_stmt.step()) {
          final ChatImageEntity _item;
          final String _tmpImageId;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _tmpImageId = null;
          } else {
            _tmpImageId = _stmt.getText(_columnIndexOfImageId);
          }
          final String _tmpImagePath;
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item = new ChatImageEntity(_tmpImageId,_tmpImagePath,_tmpCategory,_tmpTimestamp);
          final ChatImageDetailEntity _tmpDetail;
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfImageId);
          }
          if (_tmpKey != null) {
            // Ids with no detail row still map to null, so the pair is built with a null detail
            // rather than the image being dropped.
            _tmpDetail = _collectionDetails.get(_tmpKey);
          } else {
            _tmpDetail = null;
          }
          _result.add(new ImageWithDetail(_item,_tmpDetail));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<ImageWithDetail> getImageWithDetailById(final String imageId) {
    final String _sql = "SELECT * FROM chat_images WHERE imageId = ? LIMIT 1";
    // With LIMIT 1 the key-gathering pass sees at most one row, so the detail lookup binds at most
    // one id.
    return FlowUtil.createFlow(__db, true, new String[] {"chat_image_details",
        "chat_images"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id binds NULL, which matches no row, so the Flow emits null.
        if (imageId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, imageId);
        }
        final int _columnIndexOfImageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageId");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final ArrayMap<String, ChatImageDetailEntity> _collectionDetails = new ArrayMap<String, ChatImageDetailEntity>();
        while (_stmt.step()) {
          final String _key;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _key = null;
          } else {
            _key = _stmt.getText(_columnIndexOfImageId);
          }
          if (_key != null) {
            _collectionDetails.put(_key, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipchatImageDetailsAsgptTextAiNewchatbotRoomDBEntitiesChatImageDetailEntity(_connection, _collectionDetails);
        final ImageWithDetail _result;
        // Only one row is read; when none matched, the emitted value is null instead of an empty
        // object.
        if (_stmt.step()) {
          final ChatImageEntity _item;
          final String _tmpImageId;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _tmpImageId = null;
          } else {
            _tmpImageId = _stmt.getText(_columnIndexOfImageId);
          }
          final String _tmpImagePath;
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item = new ChatImageEntity(_tmpImageId,_tmpImagePath,_tmpCategory,_tmpTimestamp);
          final ChatImageDetailEntity _tmpDetail;
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfImageId);
          }
          if (_tmpKey != null) {
            _tmpDetail = _collectionDetails.get(_tmpKey);
          } else {
            _tmpDetail = null;
          }
          _result = new ImageWithDetail(_item,_tmpDetail);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<ImageWithDetail>> getImagesByCategory(final String category) {
    final String _sql = "SELECT * FROM chat_images WHERE category = ? ORDER BY timestamp DESC";
    return FlowUtil.createFlow(__db, true, new String[] {"chat_image_details",
        "chat_images"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null category binds NULL and "category = NULL" matches nothing, so the Flow emits an
        // empty list.
        if (category == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, category);
        }
        final int _columnIndexOfImageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageId");
        final int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final ArrayMap<String, ChatImageDetailEntity> _collectionDetails = new ArrayMap<String, ChatImageDetailEntity>();
        // Same two-pass shape as getAllImagesWithDetails, limited to one category and still newest
        // first.
        while (_stmt.step()) {
          final String _key;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _key = null;
          } else {
            _key = _stmt.getText(_columnIndexOfImageId);
          }
          if (_key != null) {
            _collectionDetails.put(_key, null);
          }
        }
        _stmt.reset();
        __fetchRelationshipchatImageDetailsAsgptTextAiNewchatbotRoomDBEntitiesChatImageDetailEntity(_connection, _collectionDetails);
        final List<ImageWithDetail> _result = new ArrayList<ImageWithDetail>();
        while (_stmt.step()) {
          final ChatImageEntity _item;
          final String _tmpImageId;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _tmpImageId = null;
          } else {
            _tmpImageId = _stmt.getText(_columnIndexOfImageId);
          }
          final String _tmpImagePath;
          if (_stmt.isNull(_columnIndexOfImagePath)) {
            _tmpImagePath = null;
          } else {
            _tmpImagePath = _stmt.getText(_columnIndexOfImagePath);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item = new ChatImageEntity(_tmpImageId,_tmpImagePath,_tmpCategory,_tmpTimestamp);
          final ChatImageDetailEntity _tmpDetail;
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfImageId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfImageId);
          }
          if (_tmpKey != null) {
            _tmpDetail = _collectionDetails.get(_tmpKey);
          } else {
            _tmpDetail = null;
          }
          _result.add(new ImageWithDetail(_item,_tmpDetail));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fills the values of the given map in place with detail rows whose imageId is a key of the map;
  // keys with no matching row keep their null value.
  private void __fetchRelationshipchatImageDetailsAsgptTextAiNewchatbotRoomDBEntitiesChatImageDetailEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ChatImageDetailEntity> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    // No keys means no query at all, which also avoids building an empty "IN ()" clause.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so a map above 999 keys is split
    // into smaller maps and this method runs on each; for example 1500 ids take more than one
    // query.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipchatImageDetailsAsgptTextAiNewchatbotRoomDBEntitiesChatImageDetailEntity(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `imageId`,`prompt`,`style`,`width`,`height`,`aspectRatio`,`remoteUrl` FROM `chat_image_details` WHERE `imageId` IN (");
    final int _inputSize = _mapKeySet.size();
    // Adds one comma-separated "?" per key, for example three keys give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Arguments are bound in key-set iteration order starting at index 1, matching the
    // placeholders just added.
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "imageId");
      // If the result has no imageId column nothing can be matched, so the map is left with its
      // null values.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices follow the column order in the SELECT above; changing that list means
      // changing these too.
      final int _cursorIndexOfImageId = 0;
      final int _cursorIndexOfPrompt = 1;
      final int _cursorIndexOfStyle = 2;
      final int _cursorIndexOfWidth = 3;
      final int _cursorIndexOfHeight = 4;
      final int _cursorIndexOfAspectRatio = 5;
      final int _cursorIndexOfRemoteUrl = 6;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only ids requested by the caller are filled, so a detail row never adds a new key.
          if (_map.containsKey(_tmpKey)) {
            final ChatImageDetailEntity _item_1;
            final String _tmpImageId;
            if (_stmt.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _stmt.getText(_cursorIndexOfImageId);
            }
            final String _tmpPrompt;
            if (_stmt.isNull(_cursorIndexOfPrompt)) {
              _tmpPrompt = null;
            } else {
              _tmpPrompt = _stmt.getText(_cursorIndexOfPrompt);
            }
            final String _tmpStyle;
            if (_stmt.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _stmt.getText(_cursorIndexOfStyle);
            }
            final int _tmpWidth;
            // The stored integer is read as long and narrowed to int; a value outside int range
            // would wrap.
            _tmpWidth = (int) (_stmt.getLong(_cursorIndexOfWidth));
            final int _tmpHeight;
            _tmpHeight = (int) (_stmt.getLong(_cursorIndexOfHeight));
            final String _tmpAspectRatio;
            if (_stmt.isNull(_cursorIndexOfAspectRatio)) {
              _tmpAspectRatio = null;
            } else {
              _tmpAspectRatio = _stmt.getText(_cursorIndexOfAspectRatio);
            }
            final String _tmpRemoteUrl;
            if (_stmt.isNull(_cursorIndexOfRemoteUrl)) {
              _tmpRemoteUrl = null;
            } else {
              _tmpRemoteUrl = _stmt.getText(_cursorIndexOfRemoteUrl);
            }
            _item_1 = new ChatImageDetailEntity(_tmpImageId,_tmpPrompt,_tmpStyle,_tmpWidth,_tmpHeight,_tmpAspectRatio,_tmpRemoteUrl);
            // If several detail rows share one imageId, each overwrites the previous, so the last
            // one read stays.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
