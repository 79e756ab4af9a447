package com.lorretec;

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

public final class ConfigDaoImpl implements ConfigDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<RemoteConfig> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;


    public ConfigDaoImpl(RoomDatabase lazyRoomDatabase) {
        this.database = lazyRoomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<RemoteConfig>(lazyRoomDatabase) {

            @Override
            public String createQuery() {
                return StringTable.lookup("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RemoteConfig RemoteConfig) {
                supportSQLiteStatement.bindLong(1, (long) RemoteConfig.getId());
                if (RemoteConfig.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, RemoteConfig.name);
                }
                supportSQLiteStatement.bindLong(3, (long) RemoteConfig.type);
                if (RemoteConfig.configJson == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, RemoteConfig.configJson);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(lazyRoomDatabase) {
            @Override
            public String createQuery() {
                StringTable.lookup("", "");
                return StringTable.lookup("", "");
            }
        };
    }

    @Override
    public long insert(RemoteConfig RemoteConfig) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long jInsertAndReturnId = this.insertAdapter.insertAndReturnId(RemoteConfig);
            this.database.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(int i2) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.deleteStatement.acquire();
        supportSQLiteStatementAcquire.bindLong(1, (long) i2);
        this.database.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public List<RemoteConfig> getAll() {
        StringTable.lookup("", "");
        String strLookup = StringTable.lookup("", "");
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(strLookup, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, StringTable.lookup("", ""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, StringTable.lookup("", ""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, StringTable.lookup("", ""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, StringTable.lookup("", ""));
            ArrayList<RemoteConfig> arrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                RemoteConfig RemoteConfig = new RemoteConfig();
                RemoteConfig.setId(cursorQuery.getInt(columnIndexOrThrow));
                if (cursorQuery.isNull(columnIndexOrThrow2)) {
                    RemoteConfig.name = null;
                } else {
                    RemoteConfig.name = cursorQuery.getString(columnIndexOrThrow2);
                }
                RemoteConfig.type = cursorQuery.getInt(columnIndexOrThrow3);
                if (cursorQuery.isNull(columnIndexOrThrow4)) {
                    RemoteConfig.configJson = null;
                } else {
                    RemoteConfig.configJson = cursorQuery.getString(columnIndexOrThrow4);
                }
                arrayList.add(RemoteConfig);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

}
