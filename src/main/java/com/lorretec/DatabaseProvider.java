/*
 * Builds the single Room database on first use, once App.instance is set; synchronization stops
 * two concurrent first calls from each building one, and main-thread queries are allowed.
 */
package com.lorretec;

import androidx.room.Room;

import com.github.tvbox.osc.base.App;

public final class DatabaseProvider {
    public static CacheDatabase database;

    public static synchronized CacheDatabase getInstance() {
        if (database == null) {
            database = Room.databaseBuilder(App.instance, CacheDatabase.class, "cache.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }
}
