/*
 * Keeps one lazily built Room database, stored in the file "reactions.db", and exposes its two DAO
 * types. Companion.getInstance checks the volatile static field, then locks on the class and
 * checks again, so concurrent first callers build only one database.
 */
package ru.belrolia.reader4.data.reaction;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import aux.ItemLookup;
import aux.ReactionsDao;

public abstract class ReactionsDatabase extends RoomDatabase {

    public abstract ItemLookup reactionsDataDao();

    public abstract ReactionsDao searchSuggestionDataDao();

    public static final class Companion {

        public Companion() {
        }


        public final ReactionsDatabase getInstance(Context context) {
            if ((ReactionsDatabase.getInstance() == null)) {
                synchronized (ReactionsDatabase.class) {
                    // Another thread may have built the database while this one waited for the
                    // lock.
                    if (ReactionsDatabase.getInstance() != null) return ReactionsDatabase.getInstance();
                    // Using the application context keeps the long-lived instance from holding an
                    // Activity or Service.
                    RoomDatabase.Builder _db = Room.databaseBuilder(context.getApplicationContext(), ReactionsDatabase.class, "reactions.db");
                    // If the schema version changes and no migration exists, Room drops and
                    // recreates the tables, so stored data is lost.
                    _db.fallbackToDestructiveMigration();
                    ReactionsDatabase.setInstance((ReactionsDatabase) _db.build());
                }
            }
            return ReactionsDatabase.getInstance();
        }


    }

    /**
     * Volatile makes a thread that skips the lock see the fully published reference.
     */
    public static volatile ReactionsDatabase instance;
    public static final Companion Companion = new Companion();

    public static final ReactionsDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(ReactionsDatabase database) {
        instance = database;
    }

}
