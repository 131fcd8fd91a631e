/*
 * Keeps received push messages in one SQLite table for the message list and the badge. insert and
 * update store messages keyed by message id. Queries and counts filter by an optional list of
 * types, and the other methods change the read state or remove rows. Every call reaches the
 * database through one helper, created lazily under the instance lock. Every write except
 * triggerShowMsg announces a change through MsgDbUri.
 */
package com.lanvenex.msg.lib.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lanvenex.msg.lib.db.MsgDbUri;
import com.lanvenex.msg.lib.db.MsgRecord;
import com.lanvenex.msg.lib.item.PushMsgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The message table (SQLite "msg_center.db"): one row per received message with its read state
 * (0 unread, 1 read, 2 read in the list) and whether it is new since the list was last seen.
 * Lists come newest first; a type filter is a comma-separated list of message types, "" for all.
 */
public class MsgDbManager {
    private static final MsgDbManager INSTANCE = new MsgDbManager();
    private static final String TABLE = "messages";
    /**
     * The helper is created on first use from the application context, so it outlives whichever
     * context called first.
     */
    private Helper helper;

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // At schema version 1, the table is created when the file is first opened.
            super(context, "msg_center.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // insert never sets read_status, new_add or shown, so each new row starts unread, new
            // and not shown.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT, msg_type INTEGER,"
                    + " scope TEXT, sub_scope TEXT, act_name TEXT, uri TEXT, content TEXT, rcv_time INTEGER,"
                    + " read_status INTEGER DEFAULT 0, can_process INTEGER DEFAULT 0, vip_flag INTEGER DEFAULT 0,"
                    + " new_add INTEGER DEFAULT 1, shown INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static MsgDbManager getInstance() {
        return INSTANCE;
    }

    /**
     * The method is synchronized so that two threads cannot each create a helper;
     * getWritableDatabase then returns the helper's open database.
     */
    private synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    private static String typeWhere(String msgType, List<String> args) {
        // Null means no type filter: callers pass it as the selection as it is, and the args list
        // stays empty.
        if (TextUtils.isEmpty(msgType)) {
            return null;
        }
        // For example, "3, 6" gives "msg_type IN (?,?)" and adds the trimmed "3" and "6" to args,
        // so the types are bound rather than spliced into the SQL.
        StringBuilder where = new StringBuilder("msg_type IN (");
        String[] types = msgType.split(",");
        for (int i = 0; i < types.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args.add(types[i].trim());
        }
        return where.append(")").toString();
    }

    /** Stores a received message; one already stored under its id is replaced. Returns its row id. */
    public long insert(Context context, PushMsgItem item) {
        ContentValues values = new ContentValues();
        values.put("msg_id", item.msgId);
        values.put("msg_type", item.msgType);
        values.put("scope", item.scope);
        values.put("sub_scope", item.subScope);
        values.put("act_name", item.productId);
        values.put("uri", item.appPath);
        values.put("content", item.content);
        values.put("rcv_time", item.receiveTime);
        values.put("vip_flag", item.vipFlag);
        values.put("can_process", item.rejectFlag);
        SQLiteDatabase db = db(context);
        if (!TextUtils.isEmpty(item.msgId)) {
            // The earlier row is removed first, so a repeated id ends as one row with a new row
            // id, unread and new again. A message without an id is added as another row.
            db.delete(TABLE, "msg_id = ?", new String[]{item.msgId});
        }
        // SQLiteDatabase.insert returns -1 when the row cannot be stored; the change is announced
        // either way.
        long row = db.insert(TABLE, null, values);
        MsgDbUri.notifyChange(context);
        return row;
    }

    /** Stores the link, content and refusal of a message already stored under its id. */
    public void update(Context context, PushMsgItem item) {
        // Without an id there is no row to match, so nothing is written or announced.
        if (TextUtils.isEmpty(item.msgId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("uri", item.appPath);
        values.put("content", item.content);
        values.put("can_process", item.rejectFlag);
        db(context).update(TABLE, values, "msg_id = ?", new String[]{item.msgId});
        MsgDbUri.notifyChange(context);
    }

    public Cursor queryCursor(Context context, String msgType) {
        List<String> args = new ArrayList<>();
        String where = typeWhere(msgType, args);
        // The newest receive time comes first; for equal times, the later-inserted row comes
        // first.
        return db(context).query(TABLE, null, where, args.toArray(new String[0]), null, null, "rcv_time DESC, _id DESC");
    }

    public List<MsgRecord> queryMsgs(Context context, String msgType) {
        List<MsgRecord> list = new ArrayList<>();
        // The cursor is closed once the list is built, even if reading a row throws.
        try (Cursor c = queryCursor(context, msgType)) {
            while (c.moveToNext()) {
                list.add(recordOf(c));
            }
        }
        return list;
    }

    private static MsgRecord recordOf(Cursor c) {
        MsgRecord r = new MsgRecord();
        r.rowId = c.getInt(c.getColumnIndexOrThrow("_id"));
        r.msgId = c.getString(c.getColumnIndexOrThrow("msg_id"));
        r.msgType = c.getInt(c.getColumnIndexOrThrow("msg_type"));
        r.scope = c.getString(c.getColumnIndexOrThrow("scope"));
        r.subScope = c.getString(c.getColumnIndexOrThrow("sub_scope"));
        r.actName = c.getString(c.getColumnIndexOrThrow("act_name"));
        r.uri = c.getString(c.getColumnIndexOrThrow("uri"));
        r.content = c.getString(c.getColumnIndexOrThrow("content"));
        r.msgContent = r.content;
        r.rcvTime = c.getLong(c.getColumnIndexOrThrow("rcv_time"));
        r.readStatus = c.getInt(c.getColumnIndexOrThrow("read_status"));
        r.canProcess = c.getInt(c.getColumnIndexOrThrow("can_process"));
        r.vipFlag = c.getInt(c.getColumnIndexOrThrow("vip_flag"));
        return r;
    }

    private int count(Context context, String msgType, String extra) {
        List<String> args = new ArrayList<>();
        String where = typeWhere(msgType, args);
        // For example, type "6" with "read_status = 0" gives "msg_type IN (?) AND read_status =
        // 0". With type "", only the extra remains, and with neither the whole table is counted.
        if (extra != null) {
            where = where == null ? extra : where + " AND " + extra;
        }
        try (Cursor c = db(context).query(TABLE, new String[]{"COUNT(*)"}, where, args.toArray(new String[0]),
                null, null, null)) {
            // A COUNT(*) query yields one row, so the 0 covers only a cursor with no row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public int getTotalCount(Context context, String msgType) {
        return count(context, msgType, null);
    }

    public int getUnreadCount(Context context, String msgType) {
        return count(context, msgType, "read_status = 0");
    }

    /** Messages that arrived since the list was last seen. */
    public int getNewAddCount(Context context, String msgType) {
        return count(context, msgType, "new_add = 1");
    }

    public String getNewAddInfo(Context context, String msgType) {
        // For example, two new messages out of five gives "new=2, total=5"; the two counts are
        // separate queries.
        return "new=" + getNewAddCount(context, msgType) + ", total=" + getTotalCount(context, msgType);
    }

    /** The row was shown in the list: it is no longer new. */
    public void triggerShowMsg(Context context, int rowId) {
        ContentValues values = new ContentValues();
        values.put("new_add", 0);
        // A shown row stops counting as new, and its read state is left as it was.
        values.put("shown", 1);
        db(context).update(TABLE, values, "_id = ?", new String[]{String.valueOf(rowId)});
    }

    /** Sets the read state of one row. */
    public void updateReadState(Context context, int rowId, int state) {
        ContentValues values = new ContentValues();
        values.put("read_status", state);
        // Changing the read state also ends the row's new status, so getNewAddCount drops as well.
        values.put("new_add", 0);
        db(context).update(TABLE, values, "_id = ?", new String[]{String.valueOf(rowId)});
        MsgDbUri.notifyChange(context);
    }

    /** Sets the read state of the messages of the given types. */
    public void updateReadStateByIds(Context context, String[] msgTypes, int state) {
        ContentValues values = new ContentValues();
        values.put("read_status", state);
        values.put("new_add", 0);
        for (String type : msgTypes) {
            if (!TextUtils.isEmpty(type)) {
                // There is one update per type: empty entries are skipped and the rest are
                // trimmed, so "6" and " 6" match alike.
                db(context).update(TABLE, values, "msg_type = ?", new String[]{type.trim()});
            }
        }
        MsgDbUri.notifyChange(context);
    }

    public void updateReadStateByMsgId(Context context, String msgId, int state) {
        ContentValues values = new ContentValues();
        values.put("read_status", state);
        // Unlike the row and type variants, this leaves new_add unchanged.
        db(context).update(TABLE, values, "msg_id = ?", new String[]{msgId});
        MsgDbUri.notifyChange(context);
    }

    public void updateReadStateByScope(Context context, String scope, String subScope, int state) {
        ContentValues values = new ContentValues();
        values.put("read_status", state);
        if (TextUtils.isEmpty(subScope)) {
            // A null scope is bound as the empty string, because a null selection argument is
            // refused at binding; rows stored with a null scope do not match it.
            db(context).update(TABLE, values, "scope = ?", new String[]{scope == null ? "" : scope});
        } else {
            db(context).update(TABLE, values, "scope = ? AND sub_scope = ?", new String[]{scope == null ? "" : scope, subScope});
        }
        MsgDbUri.notifyChange(context);
    }

    /** Deletes the messages of the given types; returns how many went. */
    public int deleteByIds(Context context, String[] msgTypes) {
        int deleted = 0;
        for (String type : msgTypes) {
            if (!TextUtils.isEmpty(type)) {
                // The counts from each type's delete are summed, and the change is announced even
                // when nothing was deleted.
                deleted += db(context).delete(TABLE, "msg_type = ?", new String[]{type.trim()});
            }
        }
        MsgDbUri.notifyChange(context);
        return deleted;
    }

    /** Deletes every message. */
    public void clear(Context context) {
        // A null where clause deletes every row; row ids keep rising afterwards because
        // AUTOINCREMENT does not reuse them.
        db(context).delete(TABLE, null, null);
        MsgDbUri.notifyChange(context);
    }
}
