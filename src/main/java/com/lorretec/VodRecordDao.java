package com.lorretec;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The watch history. */
@Dao
public interface VodRecordDao {
    @Query("SELECT * FROM vod_record WHERE sourceKey = :sourceKey AND vodId = :vodId LIMIT 1")
    VodDataRecord findByKey(String sourceKey, String vodId);

    @Delete
    int remove(VodDataRecord record);

    @Query("SELECT COUNT(*) FROM vod_record")
    int getCount();

    /** Keeps only the newest {@code count} records. */
    @Query("DELETE FROM vod_record WHERE id NOT IN (SELECT id FROM vod_record ORDER BY updateTime DESC LIMIT :count)")
    void trimTo(int count);

    /** Pages of 100 records, newest first; page 0 is the first. */
    @Query("SELECT * FROM vod_record ORDER BY updateTime DESC LIMIT 100 OFFSET :page * 100")
    List<VodDataRecord> getPage(int page);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long upsert(VodDataRecord record);
}
