/*
 * Sorts so readStatus 0 (unread) comes before any other status, then larger rcvTime first; for
 * example unread at 100 precedes read at 200.
 */
package com.lanvenex.msg.lib.utils;

import com.lanvenex.msg.lib.db.MsgRecord;

import java.util.Comparator;

/** Orders messages unread first, then newest first. */
public class MsgComparator implements Comparator<MsgRecord> {
    @Override
    public int compare(MsgRecord a, MsgRecord b) {
        if ((a.readStatus == 0) != (b.readStatus == 0)) {
            return a.readStatus == 0 ? -1 : 1;
        }
        return Long.compare(b.rcvTime, a.rcvTime);
    }
}
