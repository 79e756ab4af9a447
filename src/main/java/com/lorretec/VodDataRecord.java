package com.lorretec;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A watched video: its source, id, time and the video as JSON. */
@Entity(tableName = "vod_record")
public class VodDataRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String vodId;
    public long updateTime;
    public String sourceKey;
    public String dataJson;
}
