package com.lorretec;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A config source: its name, type and config as JSON. */
@Entity(tableName = "remote_config")
public class RemoteConfig {
    @PrimaryKey(autoGenerate = true)
    private int id;
    public String name;
    public int type;
    public String configJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
