/*
 * A singleton SQLiteOpenHelper on the app context. put turns a JceStruct into bytes and writes it
 * under the pair (kind, id), replacing any row already there. get and list rebuild records through
 * each class's no-argument constructor. Every public method is synchronized on the one instance,
 * so calls run one at a time. A null id is stored as the empty string, so null and "" name the
 * same record.
 */
package com.tencent.qqlivetv.model.record.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvenex.video.QQLiveApplication;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The records the app keeps on the device (history, follows, blacklist, likes, trace history):
 * one SQLite table, each row a JCE-encoded record of one kind under its id, with the time it was
 * last written. Lists come newest first; records written in the same millisecond, last written first.
 */
public final class RecordDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "records.db";
    private static final String TABLE = "records";
    private static RecordDatabase sInstance;

    private RecordDatabase(Context context) {
        // Schema version 1, and onUpgrade is empty, so a new version number changes no table by
        // itself.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized RecordDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new RecordDatabase(QQLiveApplication.getAppContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on (kind, id) is what lets put replace a row instead of adding a second
        // one.
        db.execSQL("CREATE TABLE " + TABLE + " (kind TEXT NOT NULL, id TEXT NOT NULL, time INTEGER NOT NULL,"
                + " data BLOB, PRIMARY KEY (kind, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void put(String kind, String id, JceStruct record, long time) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("id", id == null ? "" : id);
        values.put("time", time);
        // record must not be null. Strings are encoded as UTF-8, and decode reads them back with
        // the same encoding.
        values.put("data", record.toByteArray("UTF-8"));
        // REPLACE deletes the old row and inserts a new one with a new rowid, which is why the
        // rowid tie-break in list puts the last written first.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delete(String kind, String id) {
        getWritableDatabase().delete(TABLE, "kind = ? AND id = ?", new String[]{kind, id == null ? "" : id});
    }

    public synchronized void clear(String kind) {
        getWritableDatabase().delete(TABLE, "kind = ?", new String[]{kind});
    }

    public synchronized <T extends JceStruct> T get(String kind, String id, Class<T> cls) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"data"}, "kind = ? AND id = ?",
                new String[]{kind, id == null ? "" : id}, null, null, null)) {
            // No row gives null, and so does a row whose data is null.
            return c.moveToFirst() ? decode(c.getBlob(0), cls) : null;
        }
    }

    /** The records of a kind, newest first. */
    public synchronized <T extends JceStruct> ArrayList<T> list(String kind, Class<T> cls) {
        return list(kind, cls, null);
    }

    /** The records of a kind, newest first, with their write times in times when it is given. */
    public synchronized <T extends JceStruct> ArrayList<T> list(String kind, Class<T> cls, ArrayList<Long> times) {
        ArrayList<T> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"data", "time"}, "kind = ?",
                new String[]{kind}, null, null, "time DESC, rowid DESC")) {
            while (c.moveToNext()) {
                T record = decode(c.getBlob(0), cls);
                // Rows whose data is null are skipped, and times is only added to alongside
                // result, so the two lists stay index-aligned.
                if (record != null) {
                    result.add(record);
                    if (times != null) {
                        // Times are appended, so any entries already in the caller's list stay in
                        // front.
                        times.add(c.getLong(1));
                    }
                }
            }
        }
        return result;
    }

    private static <T extends JceStruct> T decode(byte[] data, Class<T> cls) {
        if (data == null) {
            return null;
        }
        try {
            // A class without a reachable no-argument constructor fails here and is rethrown below
            // as unchecked. An error thrown by readFrom is not caught in this method.
            T record = cls.getDeclaredConstructor().newInstance();
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("UTF-8");
            record.readFrom(is);
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
