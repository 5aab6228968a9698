/*
 * Maps EssayEntity objects to and from rows of the essay_history table through the Room and SQLite
 * driver APIs. Writes go either through one of three statement adapters built once in the
 * constructor (insert-or-replace, delete by id, full update by id) or through statements prepared
 * inside the call, and each one runs inside DBUtil.performSuspending as a Kotlin suspend call.
 * List reads return LiveData from the database's invalidation tracker on essay_history, so their
 * query lambda runs again when that table changes while observed. The single-row lookup is a
 * one-shot suspend call. Every read decodes rows the same way: it finds the ten column indexes by
 * name, then turns each column into a nullable String, an int, a long or a boolean, in the order
 * the EssayEntity constructor takes them.
 */
package gpt.text.ai.newchatbot.RoomDB.DAOS;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import gpt.text.ai.newchatbot.RoomDB.Entities.EssayEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements EssayDao against one RoomDatabase. The suspend methods return Object because, seen
 * from Java, a suspend function yields either its result or the coroutine-suspended marker, and
 * the real value is delivered through the Continuation.
 */
public final class EssayDao_Impl implements EssayDao {
  /**
   * The single shared state of the class: every adapter, every prepared statement and every
   * LiveData is run against this database, so one DAO instance belongs to exactly one database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the SQL and binding logic for inserts, so insertEssay only supplies a connection and an
   * entity.
   */
  private final EntityInsertAdapter<EssayEntity> __insertAdapterOfEssayEntity;

  /**
   * Deletes by id alone; the entity's other fields play no part in choosing the row.
   */
  private final EntityDeleteOrUpdateAdapter<EssayEntity> __deleteAdapterOfEssayEntity;

  /**
   * Rewrites all ten columns of the row whose id equals the entity's id.
   */
  private final EntityDeleteOrUpdateAdapter<EssayEntity> __updateAdapterOfEssayEntity;

  /**
   * Builds the three adapters eagerly, so their SQL text and bind order are fixed for the life of
   * the DAO.
   */
  public EssayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds the ten entity fields to parameters 1 to 10, in the same order as the column list in
    // createQuery; changing one without the other would put values into the wrong columns.
    this.__insertAdapterOfEssayEntity = new EntityInsertAdapter<EssayEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EssayEntity entity) {
        // Nullable text fields bind SQL NULL instead of text, so a null topic or essay is stored
        // as NULL rather than as an empty string.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTopic() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTopic());
        }
        if (entity.getTopicDetail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTopicDetail());
        }
        // wordCount and timestamp are primitives, so they are bound directly with no null branch.
        statement.bindLong(4, entity.getWordCount());
        if (entity.getAcademicLevel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAcademicLevel());
        }
        if (entity.getGeneratedEssay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGeneratedEssay());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCategory());
        }
        if (entity.getSubCategory() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSubCategory());
        }
        statement.bindLong(9, entity.getTimestamp());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below map any
        // non-zero value back to true.
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a uniqueness constraint
        // replaces the old row instead of making the insert fail, so inserting an essay whose key
        // already exists overwrites it.
        return "INSERT OR REPLACE INTO `essay_history` (`id`,`topic`,`topicDetail`,`wordCount`,`academicLevel`,`generatedEssay`,`category`,`subCategory`,`timestamp`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds only parameter 1. A null id becomes NULL, and since "id = NULL" is never true in SQL,
    // such a delete removes no rows.
    this.__deleteAdapterOfEssayEntity = new EntityDeleteOrUpdateAdapter<EssayEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EssayEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `essay_history` WHERE `id` = ?";
      }
    };
    // Binds eleven parameters: 1 to 10 are the new column values in the SET order, and 11 is the
    // id used in the WHERE clause.
    this.__updateAdapterOfEssayEntity = new EntityDeleteOrUpdateAdapter<EssayEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final EssayEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTopic() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTopic());
        }
        if (entity.getTopicDetail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTopicDetail());
        }
        statement.bindLong(4, entity.getWordCount());
        if (entity.getAcademicLevel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAcademicLevel());
        }
        if (entity.getGeneratedEssay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGeneratedEssay());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCategory());
        }
        if (entity.getSubCategory() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSubCategory());
        }
        statement.bindLong(9, entity.getTimestamp());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // Parameter 11 repeats the entity's id, so the row is found by the same id it is rewritten
        // with. A null id matches no row, and the update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement, undo its own changes and
        // raise an error, rather than replacing or skipping rows.
        return "UPDATE OR ABORT `essay_history` SET `id` = ?,`topic` = ?,`topicDetail` = ?,`wordCount` = ?,`academicLevel` = ?,`generatedEssay` = ?,`category` = ?,`subCategory` = ?,`timestamp` = ?,`isFavorite` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Runs the insert on a writable connection inside a transaction (read-only false, in-transaction
   * true) and resumes the caller with the row id that the adapter reports for the inserted row.
   */
  @Override
  @NonNull
  public Object insertEssay(@NonNull final EssayEntity essay,
      @NonNull final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfEssayEntity.insertAndReturnId(_connection, essay);
    }, $completion);
  }

  /**
   * Runs the update in a write transaction. The number of rows that handle reports is dropped and
   * Unit is returned, so a caller cannot tell whether any row matched.
   */
  @Override
  @NonNull
  public Object updateEssay(@NonNull final EssayEntity essay,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfEssayEntity.handle(_connection, essay);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Returns the row count from the delete adapter: 1 when a row with that id existed, 0 when none
   * did or the id was null.
   */
  @Override
  @NonNull
  public Object deleteEssay(@NonNull final EssayEntity essay,
      @NonNull final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __deleteAdapterOfEssayEntity.handle(_connection, essay);
    }, $completion);
  }

  /**
   * Returns LiveData whose value is recomputed by the lambda each time the tracker sees a change
   * to essay_history while the LiveData is observed. The false argument means the query is not
   * wrapped in a transaction.
   */
  @Override
  @NonNull
  public LiveData<List<EssayEntity>> getAllEssays() {
    // The newest rows come first only in the sense of the largest timestamp value; rows with equal
    // timestamps have no defined order among themselves.
    final String _sql = "SELECT * FROM essay_history ORDER BY timestamp DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"essay_history"}, false,
        (_connection) -> {
          // The statement is prepared anew on each run of the lambda and closed in the finally
          // block, so no statement outlives one run.
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            // Column indexes are looked up by name once, before the row loop, because SELECT *
            // leaves the position of each column to the table. getColumnIndexOrThrow fails at once
            // if a column is missing.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTopic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topic");
            final int _columnIndexOfTopicDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topicDetail");
            final int _columnIndexOfWordCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordCount");
            final int _columnIndexOfAcademicLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "academicLevel");
            final int _columnIndexOfGeneratedEssay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generatedEssay");
            final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            final int _columnIndexOfSubCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subCategory");
            final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
            // A table with no rows yields an empty list, never null.
            final List<EssayEntity> _result = new ArrayList<EssayEntity>();
            // Each step moves to the next result row and returns false after the last one, which
            // ends the loop.
            while (_stmt.step()) {
              final EssayEntity _item;
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              final String _tmpTopic;
              if (_stmt.isNull(_columnIndexOfTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _stmt.getText(_columnIndexOfTopic);
              }
              final String _tmpTopicDetail;
              if (_stmt.isNull(_columnIndexOfTopicDetail)) {
                _tmpTopicDetail = null;
              } else {
                _tmpTopicDetail = _stmt.getText(_columnIndexOfTopicDetail);
              }
              final int _tmpWordCount;
              // The stored 64-bit value is cast to int, so a value outside the int range would
              // wrap around, not fail.
              _tmpWordCount = (int) (_stmt.getLong(_columnIndexOfWordCount));
              final String _tmpAcademicLevel;
              if (_stmt.isNull(_columnIndexOfAcademicLevel)) {
                _tmpAcademicLevel = null;
              } else {
                _tmpAcademicLevel = _stmt.getText(_columnIndexOfAcademicLevel);
              }
              final String _tmpGeneratedEssay;
              if (_stmt.isNull(_columnIndexOfGeneratedEssay)) {
                _tmpGeneratedEssay = null;
              } else {
                _tmpGeneratedEssay = _stmt.getText(_columnIndexOfGeneratedEssay);
              }
              final String _tmpCategory;
              if (_stmt.isNull(_columnIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _stmt.getText(_columnIndexOfCategory);
              }
              final String _tmpSubCategory;
              if (_stmt.isNull(_columnIndexOfSubCategory)) {
                _tmpSubCategory = null;
              } else {
                _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory);
              }
              final long _tmpTimestamp;
              _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
              final boolean _tmpIsFavorite;
              final int _tmp;
              // Any non-zero value, not just 1, is read as true; for example, 2 becomes true and 0
              // becomes false.
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
              _tmpIsFavorite = _tmp != 0;
              // The ten values are passed in the same order as the entity constructor's
              // parameters.
              _item = new EssayEntity(_tmpId,_tmpTopic,_tmpTopicDetail,_tmpWordCount,_tmpAcademicLevel,_tmpGeneratedEssay,_tmpCategory,_tmpSubCategory,_tmpTimestamp,_tmpIsFavorite);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing in finally releases the statement even when a column lookup or row decode
            // throws.
            _stmt.close();
          }
        });
  }

  /**
   * Same row decoding as getAllEssays, limited to rows whose category equals the argument; the
   * comparison is exact, so "Science" does not match "science".
   */
  @Override
  @NonNull
  public LiveData<List<EssayEntity>> getEssaysByCategory(@NonNull final String category) {
    final String _sql = "SELECT * FROM essay_history WHERE category = ? ORDER BY timestamp DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"essay_history"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            // A null argument binds NULL. Since "category = NULL" is never true, the list would
            // then be empty, not all rows.
            if (category == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, category);
            }
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTopic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topic");
            final int _columnIndexOfTopicDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topicDetail");
            final int _columnIndexOfWordCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordCount");
            final int _columnIndexOfAcademicLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "academicLevel");
            final int _columnIndexOfGeneratedEssay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generatedEssay");
            final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            final int _columnIndexOfSubCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subCategory");
            final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
            final List<EssayEntity> _result = new ArrayList<EssayEntity>();
            while (_stmt.step()) {
              final EssayEntity _item;
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              final String _tmpTopic;
              if (_stmt.isNull(_columnIndexOfTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _stmt.getText(_columnIndexOfTopic);
              }
              final String _tmpTopicDetail;
              if (_stmt.isNull(_columnIndexOfTopicDetail)) {
                _tmpTopicDetail = null;
              } else {
                _tmpTopicDetail = _stmt.getText(_columnIndexOfTopicDetail);
              }
              final int _tmpWordCount;
              _tmpWordCount = (int) (_stmt.getLong(_columnIndexOfWordCount));
              final String _tmpAcademicLevel;
              if (_stmt.isNull(_columnIndexOfAcademicLevel)) {
                _tmpAcademicLevel = null;
              } else {
                _tmpAcademicLevel = _stmt.getText(_columnIndexOfAcademicLevel);
              }
              final String _tmpGeneratedEssay;
              if (_stmt.isNull(_columnIndexOfGeneratedEssay)) {
                _tmpGeneratedEssay = null;
              } else {
                _tmpGeneratedEssay = _stmt.getText(_columnIndexOfGeneratedEssay);
              }
              final String _tmpCategory;
              if (_stmt.isNull(_columnIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _stmt.getText(_columnIndexOfCategory);
              }
              final String _tmpSubCategory;
              if (_stmt.isNull(_columnIndexOfSubCategory)) {
                _tmpSubCategory = null;
              } else {
                _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory);
              }
              final long _tmpTimestamp;
              _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
              _tmpIsFavorite = _tmp != 0;
              _item = new EssayEntity(_tmpId,_tmpTopic,_tmpTopicDetail,_tmpWordCount,_tmpAcademicLevel,_tmpGeneratedEssay,_tmpCategory,_tmpSubCategory,_tmpTimestamp,_tmpIsFavorite);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  /**
   * Filters on both category and subCategory with AND, so a row must match both exactly; a row
   * with NULL in either column is never returned.
   */
  @Override
  @NonNull
  public LiveData<List<EssayEntity>> getEssaysByCategoryAndSubCategory(
      @NonNull final String category, @NonNull final String subCategory) {
    final String _sql = "SELECT * FROM essay_history WHERE category = ? AND subCategory = ? ORDER BY timestamp DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"essay_history"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            if (category == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, category);
            }
            // The parameter index moves to 2 for the second placeholder, in the same order as the
            // placeholders appear in the SQL.
            _argIndex = 2;
            if (subCategory == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, subCategory);
            }
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTopic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topic");
            final int _columnIndexOfTopicDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topicDetail");
            final int _columnIndexOfWordCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordCount");
            final int _columnIndexOfAcademicLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "academicLevel");
            final int _columnIndexOfGeneratedEssay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generatedEssay");
            final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            final int _columnIndexOfSubCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subCategory");
            final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
            final List<EssayEntity> _result = new ArrayList<EssayEntity>();
            while (_stmt.step()) {
              final EssayEntity _item;
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              final String _tmpTopic;
              if (_stmt.isNull(_columnIndexOfTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _stmt.getText(_columnIndexOfTopic);
              }
              final String _tmpTopicDetail;
              if (_stmt.isNull(_columnIndexOfTopicDetail)) {
                _tmpTopicDetail = null;
              } else {
                _tmpTopicDetail = _stmt.getText(_columnIndexOfTopicDetail);
              }
              final int _tmpWordCount;
              _tmpWordCount = (int) (_stmt.getLong(_columnIndexOfWordCount));
              final String _tmpAcademicLevel;
              if (_stmt.isNull(_columnIndexOfAcademicLevel)) {
                _tmpAcademicLevel = null;
              } else {
                _tmpAcademicLevel = _stmt.getText(_columnIndexOfAcademicLevel);
              }
              final String _tmpGeneratedEssay;
              if (_stmt.isNull(_columnIndexOfGeneratedEssay)) {
                _tmpGeneratedEssay = null;
              } else {
                _tmpGeneratedEssay = _stmt.getText(_columnIndexOfGeneratedEssay);
              }
              final String _tmpCategory;
              if (_stmt.isNull(_columnIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _stmt.getText(_columnIndexOfCategory);
              }
              final String _tmpSubCategory;
              if (_stmt.isNull(_columnIndexOfSubCategory)) {
                _tmpSubCategory = null;
              } else {
                _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory);
              }
              final long _tmpTimestamp;
              _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
              _tmpIsFavorite = _tmp != 0;
              _item = new EssayEntity(_tmpId,_tmpTopic,_tmpTopicDetail,_tmpWordCount,_tmpAcademicLevel,_tmpGeneratedEssay,_tmpCategory,_tmpSubCategory,_tmpTimestamp,_tmpIsFavorite);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  /**
   * Matches only rows where isFavorite is exactly 1. Every write path in this class stores 1 or 0,
   * so this matches the rows the readers decode as favorites.
   */
  @Override
  @NonNull
  public LiveData<List<EssayEntity>> getFavoriteEssays() {
    // The value 1 is written into the SQL itself, so this query binds no parameters.
    final String _sql = "SELECT * FROM essay_history WHERE isFavorite = 1 ORDER BY timestamp DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"essay_history"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTopic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topic");
            final int _columnIndexOfTopicDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topicDetail");
            final int _columnIndexOfWordCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordCount");
            final int _columnIndexOfAcademicLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "academicLevel");
            final int _columnIndexOfGeneratedEssay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generatedEssay");
            final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            final int _columnIndexOfSubCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subCategory");
            final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
            final List<EssayEntity> _result = new ArrayList<EssayEntity>();
            while (_stmt.step()) {
              final EssayEntity _item;
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              final String _tmpTopic;
              if (_stmt.isNull(_columnIndexOfTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _stmt.getText(_columnIndexOfTopic);
              }
              final String _tmpTopicDetail;
              if (_stmt.isNull(_columnIndexOfTopicDetail)) {
                _tmpTopicDetail = null;
              } else {
                _tmpTopicDetail = _stmt.getText(_columnIndexOfTopicDetail);
              }
              final int _tmpWordCount;
              _tmpWordCount = (int) (_stmt.getLong(_columnIndexOfWordCount));
              final String _tmpAcademicLevel;
              if (_stmt.isNull(_columnIndexOfAcademicLevel)) {
                _tmpAcademicLevel = null;
              } else {
                _tmpAcademicLevel = _stmt.getText(_columnIndexOfAcademicLevel);
              }
              final String _tmpGeneratedEssay;
              if (_stmt.isNull(_columnIndexOfGeneratedEssay)) {
                _tmpGeneratedEssay = null;
              } else {
                _tmpGeneratedEssay = _stmt.getText(_columnIndexOfGeneratedEssay);
              }
              final String _tmpCategory;
              if (_stmt.isNull(_columnIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _stmt.getText(_columnIndexOfCategory);
              }
              final String _tmpSubCategory;
              if (_stmt.isNull(_columnIndexOfSubCategory)) {
                _tmpSubCategory = null;
              } else {
                _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory);
              }
              final long _tmpTimestamp;
              _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
              _tmpIsFavorite = _tmp != 0;
              _item = new EssayEntity(_tmpId,_tmpTopic,_tmpTopicDetail,_tmpWordCount,_tmpAcademicLevel,_tmpGeneratedEssay,_tmpCategory,_tmpSubCategory,_tmpTimestamp,_tmpIsFavorite);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  /**
   * Substring search over topic and generatedEssay. For example, "war" matches a topic "Cold War
   * Essay", because SQLite's LIKE ignores ASCII case by default. A % or _ typed in the query acts
   * as a wildcard, so "%" alone matches every row whose topic or essay is not NULL.
   */
  @Override
  @NonNull
  public LiveData<List<EssayEntity>> searchEssays(@NonNull final String searchQuery) {
    // The || operator concatenates, so each placeholder becomes the pattern %query%. A NULL column
    // makes its LIKE test NULL, so a row with no topic can still match through its essay text.
    final String _sql = "SELECT * FROM essay_history WHERE topic LIKE '%' || ? || '%' OR generatedEssay LIKE '%' || ? || '%' ORDER BY timestamp DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"essay_history"}, false,
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            // The same search string is bound twice, once for each LIKE placeholder; binding only
            // the first would leave the second as NULL and turn off the essay-text half of the OR.
            int _argIndex = 1;
            if (searchQuery == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, searchQuery);
            }
            _argIndex = 2;
            if (searchQuery == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, searchQuery);
            }
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTopic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topic");
            final int _columnIndexOfTopicDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topicDetail");
            final int _columnIndexOfWordCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordCount");
            final int _columnIndexOfAcademicLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "academicLevel");
            final int _columnIndexOfGeneratedEssay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generatedEssay");
            final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            final int _columnIndexOfSubCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subCategory");
            final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
            final List<EssayEntity> _result = new ArrayList<EssayEntity>();
            while (_stmt.step()) {
              final EssayEntity _item;
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              final String _tmpTopic;
              if (_stmt.isNull(_columnIndexOfTopic)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _stmt.getText(_columnIndexOfTopic);
              }
              final String _tmpTopicDetail;
              if (_stmt.isNull(_columnIndexOfTopicDetail)) {
                _tmpTopicDetail = null;
              } else {
                _tmpTopicDetail = _stmt.getText(_columnIndexOfTopicDetail);
              }
              final int _tmpWordCount;
              _tmpWordCount = (int) (_stmt.getLong(_columnIndexOfWordCount));
              final String _tmpAcademicLevel;
              if (_stmt.isNull(_columnIndexOfAcademicLevel)) {
                _tmpAcademicLevel = null;
              } else {
                _tmpAcademicLevel = _stmt.getText(_columnIndexOfAcademicLevel);
              }
              final String _tmpGeneratedEssay;
              if (_stmt.isNull(_columnIndexOfGeneratedEssay)) {
                _tmpGeneratedEssay = null;
              } else {
                _tmpGeneratedEssay = _stmt.getText(_columnIndexOfGeneratedEssay);
              }
              final String _tmpCategory;
              if (_stmt.isNull(_columnIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _stmt.getText(_columnIndexOfCategory);
              }
              final String _tmpSubCategory;
              if (_stmt.isNull(_columnIndexOfSubCategory)) {
                _tmpSubCategory = null;
              } else {
                _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory);
              }
              final long _tmpTimestamp;
              _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
              _tmpIsFavorite = _tmp != 0;
              _item = new EssayEntity(_tmpId,_tmpTopic,_tmpTopicDetail,_tmpWordCount,_tmpAcademicLevel,_tmpGeneratedEssay,_tmpCategory,_tmpSubCategory,_tmpTimestamp,_tmpIsFavorite);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  /**
   * Runs as a read-only suspend call without a transaction (true, false). It resumes with the
   * matching essay, or with null when no row has that id.
   */
  @Override
  @Nullable
  public Object getEssayById(@NonNull final String essayId,
      @NonNull final Continuation<? super EssayEntity> $completion) {
    final String _sql = "SELECT * FROM essay_history WHERE id = ?";
    // Uses the same per-column decoding as the list readers, but reads at most one row.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (essayId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, essayId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTopic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topic");
        final int _columnIndexOfTopicDetail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topicDetail");
        final int _columnIndexOfWordCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wordCount");
        final int _columnIndexOfAcademicLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "academicLevel");
        final int _columnIndexOfGeneratedEssay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generatedEssay");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfSubCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subCategory");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final EssayEntity _result;
        // Only the first result row is read; if step returns false at once there is no match and
        // the result is null.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTopic;
          if (_stmt.isNull(_columnIndexOfTopic)) {
            _tmpTopic = null;
          } else {
            _tmpTopic = _stmt.getText(_columnIndexOfTopic);
          }
          final String _tmpTopicDetail;
          if (_stmt.isNull(_columnIndexOfTopicDetail)) {
            _tmpTopicDetail = null;
          } else {
            _tmpTopicDetail = _stmt.getText(_columnIndexOfTopicDetail);
          }
          final int _tmpWordCount;
          _tmpWordCount = (int) (_stmt.getLong(_columnIndexOfWordCount));
          final String _tmpAcademicLevel;
          if (_stmt.isNull(_columnIndexOfAcademicLevel)) {
            _tmpAcademicLevel = null;
          } else {
            _tmpAcademicLevel = _stmt.getText(_columnIndexOfAcademicLevel);
          }
          final String _tmpGeneratedEssay;
          if (_stmt.isNull(_columnIndexOfGeneratedEssay)) {
            _tmpGeneratedEssay = null;
          } else {
            _tmpGeneratedEssay = _stmt.getText(_columnIndexOfGeneratedEssay);
          }
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpSubCategory;
          if (_stmt.isNull(_columnIndexOfSubCategory)) {
            _tmpSubCategory = null;
          } else {
            _tmpSubCategory = _stmt.getText(_columnIndexOfSubCategory);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          final boolean _tmpIsFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp != 0;
          _result = new EssayEntity(_tmpId,_tmpTopic,_tmpTopicDetail,_tmpWordCount,_tmpAcademicLevel,_tmpGeneratedEssay,_tmpCategory,_tmpSubCategory,_tmpTimestamp,_tmpIsFavorite);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Deletes every row in a write transaction, then reports how many rows were removed.
   */
  @Override
  @Nullable
  public Object deleteAllEssays(@NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "DELETE FROM essay_history";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs the whole statement.
        _stmt.step();
        // The count comes from the connection's changed-row report, read right after the delete
        // and on the same connection.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Sets only the favorite flag of one row and leaves the other columns and the timestamp as they
   * are. Unlike updateEssay it does not rewrite the whole entity.
   */
  @Override
  @Nullable
  public Object updateFavoriteStatus(@NonNull final String essayId, final boolean isFavorite,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE essay_history SET isFavorite = ? WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The flag is written as 1 or 0, the same encoding the insert and update adapters use, so
        // getFavoriteEssays finds the row after this call sets the flag.
        final int _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id binds NULL, which matches no row, so the call finishes without changing
        // anything.
        if (essayId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, essayId);
        }
        // One step runs the UPDATE. The number of changed rows is not read, so a missing id looks
        // the same to the caller as a successful update.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every column maps directly to a String, int, long or boolean, so
   * the DAO needs no type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
