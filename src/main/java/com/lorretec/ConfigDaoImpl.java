/*
 * Stores and reads RemoteConfig rows through Room. The constructor builds an insertion adapter and
 * a shared delete statement once against the given database, and the three DAO methods reuse them
 * or run a fresh query. Writes run inside a transaction that is marked successful only after the
 * statement completes, so an exception reaches endTransaction without success and the change is
 * rolled back. Reads copy each cursor row field by field into a new RemoteConfig. Each of the
 * three methods first asserts that it is not running inside a suspending transaction.
 */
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
    /**
     * Binds a RemoteConfig to the four placeholders of its insert query in the order id, name,
     * type, configJson.
     */
    public final EntityInsertionAdapter<RemoteConfig> insertAdapter;
    /**
     * One compiled delete statement shared across calls, so every acquire must be matched by a
     * release.
     */
    public final SharedSQLiteStatement deleteStatement;


    public ConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<RemoteConfig>(database) {

            @Override
            public String createQuery() {
                return StringTable.lookup("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RemoteConfig config) {
                statement.bindLong(1, config.getId());
                // The nullable text columns, name and configJson, get an explicit bindNull instead
                // of bindString when the field is null.
                if (config.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, config.name);
                }
                statement.bindLong(3, config.type);
                if (config.configJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, config.configJson);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringTable.lookup("", "");
                return StringTable.lookup("", "");
            }
        };
    }

    @Override
    public long insert(RemoteConfig config) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The row id is kept and returned only after setTransactionSuccessful; if the insert
            // throws, finally ends the transaction without success.
            long id = this.insertAdapter.insertAndReturnId(config);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        this.database.assertNotSuspendingTransaction();
        // Binding happens before the transaction begins; position 1 is the delete query's only
        // parameter, the id.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release sits in finally so the shared statement is returned even when
            // executeUpdateDelete throws.
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public List<RemoteConfig> getAll() {
        StringTable.lookup("", "");
        String query = StringTable.lookup("", "");
        // Zero bind arguments because the select takes no parameters.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(query, 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // Column indices are resolved by name once, before the loop, so a missing column
            // throws before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringTable.lookup("", ""));
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringTable.lookup("", ""));
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringTable.lookup("", ""));
            int configJsonColumn = CursorUtil.getColumnIndexOrThrow(cursor, StringTable.lookup("", ""));
            // Sized to the row count; an empty result gives an empty list, never null.
            ArrayList<RemoteConfig> configs = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RemoteConfig config = new RemoteConfig();
                config.setId(cursor.getInt(idColumn));
                // name and configJson keep SQL NULL as Java null through the isNull checks, while
                // id and type are read directly as ints.
                if (cursor.isNull(nameColumn)) {
                    config.name = null;
                } else {
                    config.name = cursor.getString(nameColumn);
                }
                config.type = cursor.getInt(typeColumn);
                if (cursor.isNull(configJsonColumn)) {
                    config.configJson = null;
                } else {
                    config.configJson = cursor.getString(configJsonColumn);
                }
                configs.add(config);
            }
            return configs;
        } finally {
            // The cursor is closed and the pooled query released on both normal return and
            // exception.
            cursor.close();
            roomQuery.release();
        }
    }

}
