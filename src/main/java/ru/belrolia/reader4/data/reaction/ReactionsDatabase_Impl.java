/*
 * Builds and checks the SQLite schema behind ReactionsDatabase. The schema has three tables:
 * reaction_data, comment_reaction_data and search_suggestion_data, each with an autoincrement id
 * and one non-unique lookup index. createOpenHelper wraps a RoomOpenHelper delegate into the
 * helper made by the configured factory. That delegate creates or drops tables, validates the live
 * schema and forwards lifecycle events to registered callbacks; on open it also stores the
 * database and starts invalidation tracking. createInvalidationTracker registers the same three
 * tables so observers hear of changes, clearAllTables empties them in one transaction, and the two
 * accessors each build one DAO lazily and share it across threads.
 */
package ru.belrolia.reader4.data.reaction;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import aux.ItemLookup;
import aux.ItemLookupImpl;
import aux.ReactionsDao;
import aux.SearchSuggestionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Both DAO fields start null and are filled on first request; volatile makes an instance published
 * under the lock visible to threads that read the field without locking.
 */
public final class ReactionsDatabase_Impl extends ReactionsDatabase {
  /**
   * Holds the ItemLookupImpl once reactionsDataDao() has built it; null until then.
   */
  public volatile ItemLookup reactionsDataDao;

  /**
   * Holds the SearchSuggestionDaoImpl built by searchSuggestionDataDao(), typed as ReactionsDao;
   * null until the first call.
   */
  public volatile ReactionsDao searchSuggestionDao;

  /**
   * Returns the helper that opens the database named in config. The RoomOpenHelper passed in as
   * its callback decides whether to create, migrate or validate the file before it is handed out.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 3; the two hashes identify the expected and legacy schemas
    final RoomOpenHelper roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs for a new file. IF NOT EXISTS keeps each statement harmless if the object is already
      // there. Every column except id is NOT NULL, so inserts must supply all of them.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reaction_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `complex_article_id` TEXT NOT NULL, `article_id` TEXT NOT NULL, `issuer` TEXT NOT NULL, `article_url` TEXT NOT NULL, `reactions_json` TEXT NOT NULL, `selected_reactions` INTEGER NOT NULL, `last_update` INTEGER NOT NULL)");
        // Non-unique index, so several rows may share a complex_article_id while lookups by it
        // avoid a full table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_reaction_data_complex_article_id` ON `reaction_data` (`complex_article_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_reaction_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `complex_comment_id` TEXT NOT NULL, `issuer` TEXT NOT NULL, `article_id` TEXT NOT NULL, `comment_id` TEXT NOT NULL, `selected_reactions` INTEGER NOT NULL, `last_update` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_comment_reaction_data_complex_comment_id` ON `comment_reaction_data` (`complex_comment_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_suggestion_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_query` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_suggestion_data_search_query` ON `search_suggestion_data` (`search_query`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single keyed row, so repeated runs leave exactly one
        // stored identity hash for later opens to compare against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67c86f99b6a1595e9a027fdae388ae04')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped; room_master_table is left in place for
        // createAllTables to overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `reaction_data`");
        _db.execSQL("DROP TABLE IF EXISTS `comment_reaction_data`");
        _db.execSQL("DROP TABLE IF EXISTS `search_suggestion_data`");
        // mCallbacks is null when no callbacks were registered, so it is checked before every loop
        // over it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before tracker setup and the callbacks run, so any code they
        // trigger sees the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migrations alter tables. The tracker below declares
        // no shadow tables, so this schema defines no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Reads each table's live structure and compares it with the expected columns, indices and
      // foreign keys. It stops at the first mismatch and returns a failed result showing the
      // expected and found forms. The result is valid only if all three tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsReactionData = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, type, notNull, primary-key position and default. id is not
        // marked notNull and is key column 1; every other column has position 0 and no default.
        _columnsReactionData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("complex_article_id", new TableInfo.Column("complex_article_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("issuer", new TableInfo.Column("issuer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("article_url", new TableInfo.Column("article_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("reactions_json", new TableInfo.Column("reactions_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("selected_reactions", new TableInfo.Column("selected_reactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReactionData.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty set because the table declares no foreign keys; equality needs these sets to match
        // exactly.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReactionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReactionData = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, matching the CREATE INDEX above. Changing the name
        // or columns here without changing that SQL makes validation fail.
        _indicesReactionData.add(new TableInfo.Index("index_reaction_data_complex_article_id", false, Arrays.asList("complex_article_id")));
        final TableInfo _infoReactionData = new TableInfo("reaction_data", _columnsReactionData, _foreignKeysReactionData, _indicesReactionData);
        final TableInfo _existingReactionData = TableInfo.read(_db, "reaction_data");
        if (! _infoReactionData.equals(_existingReactionData)) {
          // The message names the entity class mapped to the table. Returning here skips the
          // checks of the later tables.
          return new RoomOpenHelper.ValidationResult(false, "reaction_data(ru.belrolia.reader4.data.reaction.ReactionsEntity).\n"
                  + " Expected:\n" + _infoReactionData + "\n"
                  + " Found:\n" + _existingReactionData);
        }
        // Same check for comment_reaction_data: seven columns, with comment_id in place of
        // article_url and reactions_json.
        final HashMap<String, TableInfo.Column> _columnsCommentReactionData = new HashMap<String, TableInfo.Column>(7);
        _columnsCommentReactionData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("complex_comment_id", new TableInfo.Column("complex_comment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("issuer", new TableInfo.Column("issuer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("comment_id", new TableInfo.Column("comment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("selected_reactions", new TableInfo.Column("selected_reactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentReactionData.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentReactionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentReactionData = new HashSet<TableInfo.Index>(1);
        _indicesCommentReactionData.add(new TableInfo.Index("index_comment_reaction_data_complex_comment_id", false, Arrays.asList("complex_comment_id")));
        final TableInfo _infoCommentReactionData = new TableInfo("comment_reaction_data", _columnsCommentReactionData, _foreignKeysCommentReactionData, _indicesCommentReactionData);
        final TableInfo _existingCommentReactionData = TableInfo.read(_db, "comment_reaction_data");
        if (! _infoCommentReactionData.equals(_existingCommentReactionData)) {
          return new RoomOpenHelper.ValidationResult(false, "comment_reaction_data(ru.belrolia.reader4.data.reaction.ReactionsCommentEntity).\n"
                  + " Expected:\n" + _infoCommentReactionData + "\n"
                  + " Found:\n" + _existingCommentReactionData);
        }
        // search_suggestion_data has only id and search_query; its entity class sits in a
        // different package, as the failure message shows.
        final HashMap<String, TableInfo.Column> _columnsSearchSuggestionData = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchSuggestionData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchSuggestionData.put("search_query", new TableInfo.Column("search_query", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchSuggestionData = new HashSet<TableInfo.Index>(1);
        _indicesSearchSuggestionData.add(new TableInfo.Index("index_search_suggestion_data_search_query", false, Arrays.asList("search_query")));
        final TableInfo _infoSearchSuggestionData = new TableInfo("search_suggestion_data", _columnsSearchSuggestionData, _foreignKeysSearchSuggestionData, _indicesSearchSuggestionData);
        final TableInfo _existingSearchSuggestionData = TableInfo.read(_db, "search_suggestion_data");
        if (! _infoSearchSuggestionData.equals(_existingSearchSuggestionData)) {
          return new RoomOpenHelper.ValidationResult(false, "search_suggestion_data(ru.belrolia.reader4.data.search.SearchSuggestionEntity).\n"
                  + " Expected:\n" + _infoSearchSuggestionData + "\n"
                  + " Found:\n" + _existingSearchSuggestionData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "67c86f99b6a1595e9a027fdae388ae04", "5360e575e11b67cae0d099db883c385c");
    // Passes the database name from config and roomOpenHelper as the callback, so every open,
    // create and upgrade event goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(roomOpenHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only the three listed tables
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reaction_data","comment_reaction_data","search_suggestion_data");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: either all tables are emptied or, if a delete
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `reaction_data`");
      _db.execSQL("DELETE FROM `comment_reaction_data`");
      _db.execSQL("DELETE FROM `search_suggestion_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends, so it happens even when a delete failed. The
      // full WAL checkpoint writes logged pages back to the main file before compaction. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazily created, double-checked under the database lock
  @Override
  public ItemLookup reactionsDataDao() {
    // Fast path without locking once the DAO exists.
    if (reactionsDataDao != null) {
      return reactionsDataDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and taking the lock; without this, two instances could be created.
        if(reactionsDataDao == null) {
          reactionsDataDao = new ItemLookupImpl(this);
        }
        return reactionsDataDao;
      }
    }
  }

  // Lazily created, double-checked under the database lock
  @Override
  public ReactionsDao searchSuggestionDataDao() {
    // Same lock-free fast path as reactionsDataDao().
    if (searchSuggestionDao != null) {
      return searchSuggestionDao;
    } else {
      synchronized(this) {
        // Re-checked under the same lock on this database, so exactly one SearchSuggestionDaoImpl
        // is ever stored.
        if(searchSuggestionDao == null) {
          searchSuggestionDao = new SearchSuggestionDaoImpl(this);
        }
        return searchSuggestionDao;
      }
    }
  }
}
