/*
 * Reads and writes cache rows by key; inserting an existing key replaces that row.
 */
package com.lorretec;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public abstract class CacheEntryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(CacheEntry entry);

    @Query("SELECT * FROM cache WHERE `key` = :key")
    public abstract CacheEntry query(String key);

    /** Inserts off the calling thread. */
    public void insertAsync(CacheEntry entry) {
        // Runs on the executor ThreadPools gives for -2, so the caller does not wait and gets no
        // row id back.
        ThreadPools.getExecutor(-2).execute(() -> insert(entry));
    }
}
