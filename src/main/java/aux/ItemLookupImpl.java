/*
 * Reads and writes reaction rows in a Room database. Two insertion adapters hold INSERT OR REPLACE
 * statements for reaction_data and comment_reaction_data. Each lookup selects one row by its
 * complex id and maps the cursor back to an entity, and each store wraps its insert in a
 * transaction. The static helpers bind nullable ids and strings and read columns by name for both
 * tables.
 */
package aux;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-style access to tables reaction_data (groups: the reactions of an article) and
 * comment_reaction_data (entries: the reaction chosen for a comment), keyed by their complex id.
 * A row stored with the id of an existing row replaces it.
 */
public final class ItemLookupImpl implements ItemLookup {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ReactionsEntity> __insertionAdapterOfReactionsEntity;
    public final EntityInsertionAdapter<Entry> __insertionAdapterOfEntry;

    public ItemLookupImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReactionsEntity = new EntityInsertionAdapter<ReactionsEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order must match the indexes used in bind: id is 1,
                // complex_article_id is 2, and so on up to last_update at 8.
                return "INSERT OR REPLACE INTO `reaction_data` (`id`,`complex_article_id`,`article_id`,`issuer`,`article_url`,`reactions_json`,`selected_reactions`,`last_update`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReactionsEntity value) {
                bindId(stmt, value.id);
                bindText(stmt, 2, value.complexArticleId);
                bindText(stmt, 3, value.articleId);
                bindText(stmt, 4, value.issuer);
                bindText(stmt, 5, value.articleUrl);
                bindText(stmt, 6, value.reactionsJson);
                stmt.bindLong(7, value.selectedReactions);
                stmt.bindLong(8, value.lastUpdate);
            }
        };
        this.__insertionAdapterOfEntry = new EntityInsertionAdapter<Entry>(__db) {
            @Override
            public String createQuery() {
                // This table has seven columns, so selected_reactions and last_update are bound at
                // 6 and 7, not at 7 and 8 as in reaction_data.
                return "INSERT OR REPLACE INTO `comment_reaction_data` (`id`,`complex_comment_id`,`issuer`,`article_id`,`comment_id`,`selected_reactions`,`last_update`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Entry value) {
                bindId(stmt, value.id);
                bindText(stmt, 2, value.complexCommentId);
                bindText(stmt, 3, value.issuer);
                bindText(stmt, 4, value.articleId);
                bindText(stmt, 5, value.commentId);
                stmt.bindLong(6, value.selectedReactions);
                stmt.bindLong(7, value.lastUpdate);
            }
        };
    }

    /**
     * Fills placeholder 1, which both INSERT statements keep for id. A null Long is bound as SQL
     * NULL instead of being unboxed, which would throw.
     */
    static void bindId(SupportSQLiteProgram stmt, Long id) {
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, id);
        }
    }

    /**
     * A null value is bound as SQL NULL with bindNull, and any other value with bindString.
     */
    static void bindText(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Looking the column up by name means the column order of SELECT * does not matter, and a
     * missing column throws. A NULL id is read as null instead of the 0 that getLong would give.
     */
    static Long readId(Cursor cursor) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    static String readText(Cursor cursor, String column) {
        return cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    static long readLong(Cursor cursor, String column) {
        return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    @Override
    public Entry lookupEntry(String key) {
        // Selects a comment's stored reaction by complex id, and LIMIT 1 returns at most one row.
        // A null key binds NULL, and NULL never matches with =, so the lookup then returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM comment_reaction_data WHERE complex_comment_id = ? LIMIT 1", 1);
        bindText(_statement, 1, key);
        // Room does not allow a blocking query inside a suspending transaction, and this call
        // throws if the thread is in one.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // When no row matches, the method returns null, and the finally block still closes the
            // cursor and releases the statement.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new Entry(readId(_cursor), readText(_cursor, "complex_comment_id"), readText(_cursor, "issuer"),
                    readText(_cursor, "article_id"), readText(_cursor, "comment_id"),
                    (int) readLong(_cursor, "selected_reactions"), readLong(_cursor, "last_update"));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ReactionsEntity findGroup(String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reaction_data WHERE complex_article_id = ? LIMIT 1", 1);
        bindText(_statement, 1, key);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new ReactionsEntity(readId(_cursor), readText(_cursor, "complex_article_id"),
                    readText(_cursor, "article_id"), readText(_cursor, "issuer"), readText(_cursor, "article_url"),
                    readText(_cursor, "reactions_json"), (int) readLong(_cursor, "selected_reactions"),
                    readLong(_cursor, "last_update"));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void storeEntry(Entry entry) {
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the transaction back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfEntry.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void storeGroup(ReactionsEntity group) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Because the statement is INSERT OR REPLACE, a group whose id matches an existing row
            // overwrites that row instead of failing.
            __insertionAdapterOfReactionsEntity.insert(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
