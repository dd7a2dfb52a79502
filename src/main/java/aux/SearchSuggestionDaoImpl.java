/*
 * Writes and reads search suggestion rows in the search_suggestion_data table through Room. The
 * constructor builds an insertion adapter tied to the given database. insert runs that adapter
 * inside a transaction, and getAll maps every row of the table back into SearchSuggestionEntity
 * objects. Both methods first assert that the database is not inside a suspending transaction.
 */
package aux;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SearchSuggestionDaoImpl implements ReactionsDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SearchSuggestionEntity> __insertionAdapterOfSearchSuggestionEntity;

    public SearchSuggestionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchSuggestionEntity = new EntityInsertionAdapter<SearchSuggestionEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts with an existing key overwrite it
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `search_suggestion_data` (`id`,`search_query`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchSuggestionEntity value) {
                // Placeholders are 1-based and follow the column list, so 1 is id and 2 is
                // search_query. Checking for null first binds SQL NULL instead of unboxing a null
                // Integer.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getSearchQuery() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSearchQuery());
                }
            }
        };
        // The delete-all statement is created but not kept.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE from search_suggestion_data";
                return query;
            }
        };
    }

    @Override
    public void insert(final SearchSuggestionEntity searchSuggestionEntity) {
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the insert back. Otherwise the insert is committed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchSuggestionEntity.insert(searchSuggestionEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SearchSuggestionEntity> getAll() {
        final String sql = "SELECT " + "`search_suggestion_data`.`id` AS `id`, " + "`search_suggestion_data`.`search_query` AS `search_query` from search_suggestion_data";
        // The argument count is 0 because the query has no placeholders. The acquired statement
        // must be released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located once by their aliases, which throws if either is absent. The
            // indexes are then reused for every row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "search_query");
            final List<SearchSuggestionEntity> _result = new ArrayList<SearchSuggestionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchSuggestionEntity _item;
                final Integer _tmpId;
                // Testing isNull keeps a NULL id as null, where getInt would return 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpSearchQuery;
                _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
                _item = new SearchSuggestionEntity(_tmpId, _tmpSearchQuery);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

}
