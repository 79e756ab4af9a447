/*
 * The Room database over four entities; Room implements the two abstract DAOs, and the other two
 * are built anew on each call.
 */
package com.lorretec;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {CacheEntry.class, VodDataRecord.class, RemoteConfig.class, VodCacheEntry.class}, version = 1, exportSchema = false)
public abstract class CacheDatabase extends RoomDatabase {
    public abstract CacheEntryDao getDao();

    public abstract VodRecordDao vodCacheDao();

    public ConfigDao configDao() {
        return new ConfigDaoImpl(this);
    }

    /** The favourites. */
    public VodCacheDao vodCollectDao() {
        return new VodCacheDaoImpl(this);
    }
}
