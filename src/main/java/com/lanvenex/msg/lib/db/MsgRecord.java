/*
 * A plain holder for one row of the message table, filled from a cursor by the database manager,
 * with a debug dump for logging.
 */
package com.lanvenex.msg.lib.db;

import com.lanvenex.msg.lib.MsgLog;

/** One stored message as the message list shows it (a row of the message table). */
public class MsgRecord {
    public int rowId;
    /**
     * Strings start as "", but a record read from the table holds null wherever the column is
     * NULL.
     */
    public String msgId = "";
    public int msgType;
    public String scope = "";
    public String subScope = "";
    public String actName = "";
    public String uri = "";
    public String content = "";
    public String msgContent = "";
    public long rcvTime;
    public int readStatus;
    public int canProcess;
    public int vipFlag;


    public static void dump(String tag, MsgRecord r) {
        if (r == null) {
            MsgLog.d(tag, "msg record: null");
            return;
        }
        MsgLog.d(tag, "msg record: row=" + r.rowId + ", id=" + r.msgId + ", type=" + r.msgType + ", scope=" + r.scope
                + ", uri=" + r.uri + ", read=" + r.readStatus + ", content=" + r.content);
    }
}
