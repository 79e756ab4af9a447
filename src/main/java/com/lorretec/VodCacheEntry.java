/*
 * A Room row in vod_collect. Room fills the private id through getId and setId, and it generates
 * the id on insert when the id is zero.
 */
package com.lorretec;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A favourite video. */
@Entity(tableName = "vod_collect")
public class VodCacheEntry {
    @PrimaryKey(autoGenerate = true)
    private int id;
    public String vodId;
    public long updateTime;
    public String sourceKey;
    public String name;
    public String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
