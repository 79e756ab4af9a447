/*
 * Room-style data access for VodCacheEntry rows: insert, delete by entity or by id, list all rows,
 * and look up one row by two string arguments. Each write runs in its own transaction that is
 * marked successful only after its statement returns, so an exception leaves it uncommitted. Reads
 * map cursor columns onto new VodCacheEntry objects. SQL text and column names are produced at run
 * time by StringDecoder.decode. Every method first asserts that no suspending transaction is
 * active, and pooled statements and queries are released in finally blocks.
 */
package com.lorretec;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class VodCacheDaoImpl implements VodCacheDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<VodCacheEntry> __insertionAdapterOfVodCacheEntry;

    public final EntityDeletionOrUpdateAdapter<VodCacheEntry> __deletionAdapterOfVodCacheEntry;

    /**
     * Reused across deleteById calls; acquire hands out the shared statement and release returns
     * it for the next caller.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public VodCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVodCacheEntry = new EntityInsertionAdapter<VodCacheEntry>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("",
                        "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VodCacheEntry value) {
                // Parameters are positional 1 to 6 in the order id, vodId, updateTime, sourceKey,
                // name, pic, so this order must match the insert SQL. Null strings are bound as
                // SQL NULL rather than passed to bindString.
                statement.bindLong(1, value.getId());
                if (value.vodId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.vodId);
                }
                statement.bindLong(3, value.updateTime);
                if (value.sourceKey == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.sourceKey);
                }
                if (value.name == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.name);
                }
                if (value.pic == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.pic);
                }
            }
        };
        this.__deletionAdapterOfVodCacheEntry = new EntityDeletionOrUpdateAdapter<VodCacheEntry>(__db) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("", "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VodCacheEntry value) {
                // The id is the only bound parameter, so the entity's other fields play no part in
                // the deletion.
                statement.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = StringDecoder.decode("",
                        "");
                return StringDecoder.decode("", "");
            }
        };
    }

    @Override
    public long insert(final VodCacheEntry entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id reported for the inserted row.
            final long _result = __insertionAdapterOfVodCacheEntry.insertAndReturnId(entity);
            // Without this call, endTransaction would not commit, so an exception from the insert
            // skips it and the insert is not kept.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final VodCacheEntry entity) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows affected, so 0 means no row matched.
            _total += __deletionAdapterOfVodCacheEntry.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final int id) {
        __db.assertNotSuspendingTransaction();
        // The id is bound before the transaction starts, and the finally block returns the
        // statement to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<VodCacheEntry> getAll() {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("",
                "");
        // The list query takes no bind arguments, hence the count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor stays open until the finally block, which closes it before releasing the
        // pooled query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once per query, and getColumnIndexOrThrow fails fast if
            // the result lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfSourceKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            // The list is sized to the row count; an empty result gives an empty list, not null.
            final List<VodCacheEntry> _result = new ArrayList<VodCacheEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VodCacheEntry _item;
                _item = new VodCacheEntry();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                // isNull is checked first for each nullable text column, so a NULL column leaves
                // the field null.
                if (_cursor.isNull(_cursorIndexOfVodId)) {
                    _item.vodId = null;
                } else {
                    _item.vodId = _cursor.getString(_cursorIndexOfVodId);
                }
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                if (_cursor.isNull(_cursorIndexOfSourceKey)) {
                    _item.sourceKey = null;
                } else {
                    _item.sourceKey = _cursor.getString(_cursorIndexOfSourceKey);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPic)) {
                    _item.pic = null;
                } else {
                    _item.pic = _cursor.getString(_cursorIndexOfPic);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VodCacheEntry findByKey(final String key, final String vodId) {
        StringDecoder.decode("",
                "");
        final String _sql = StringDecoder.decode("",
                "");
        // There are two bind slots: slot 1 gets key and slot 2 gets vodId, and a null argument
        // binds SQL NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (vodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vodId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfSourceKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final VodCacheEntry _result;
            // Only the first row is mapped; further matches are ignored, and no match returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new VodCacheEntry();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                if (_cursor.isNull(_cursorIndexOfVodId)) {
                    _result.vodId = null;
                } else {
                    _result.vodId = _cursor.getString(_cursorIndexOfVodId);
                }
                _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                if (_cursor.isNull(_cursorIndexOfSourceKey)) {
                    _result.sourceKey = null;
                } else {
                    _result.sourceKey = _cursor.getString(_cursorIndexOfSourceKey);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfPic)) {
                    _result.pic = null;
                } else {
                    _result.pic = _cursor.getString(_cursorIndexOfPic);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
