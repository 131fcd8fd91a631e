/*
 * Holds one process-wide list of pending push items behind a singleton. Every method locks the
 * instance, so enqueue, poll and the expiry sweep never interleave, and getAll hands out a new
 * list that callers can walk freely.
 */
package com.lanvenex.msg.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.msg.lib.item.PushMsgItem;

import java.util.ArrayList;
import java.util.Iterator;

/** The timeless (dialog) messages waiting to show, oldest first; expired ones go on reload. */
public class PushMsgQueue {
    private static final PushMsgQueue INSTANCE = new PushMsgQueue();
    private final ArrayList<PushMsgItem> items = new ArrayList<>();

    public static PushMsgQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void enqueue(PushMsgItem item) {
        // Duplicates are judged by the item's equals, so enqueueing the same message again keeps
        // its first place in line.
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public synchronized PushMsgItem poll() {
        return items.isEmpty() ? null : items.remove(0);
    }

    public synchronized void remove(PushMsgItem item) {
        items.remove(item);
    }

    public synchronized PushMsgItem find(String appPath) {
        for (PushMsgItem item : items) {
            // TextUtils.equals treats two nulls as equal, so a null appPath finds the first item
            // that has none.
            if (TextUtils.equals(item.appPath, appPath)) {
                return item;
            }
        }
        return null;
    }

    public synchronized ArrayList<PushMsgItem> getAll() {
        return new ArrayList<>(items);
    }

    public synchronized int getSize() {
        return items.size();
    }

    /** Messages still inside their show time (end_show_time is in seconds). */
    public synchronized int getPendingCount() {
        long now = System.currentTimeMillis() / 1000;
        int count = 0;
        for (PushMsgItem item : items) {
            // An endShowTime of 0 always counts as pending; with now at 1000, an item ending at
            // 1001 counts and one ending at 1000 does not.
            if (item.endShowTime == 0 || item.endShowTime > now) {
                count++;
            }
        }
        return count;
    }

    /** Drops the messages whose show time is over. */
    public synchronized void reload(Context context) {
        long now = System.currentTimeMillis() / 1000;
        for (Iterator<PushMsgItem> it = items.iterator(); it.hasNext(); ) {
            PushMsgItem item = it.next();
            if (item.endShowTime != 0 && item.endShowTime <= now) {
                it.remove();
            }
        }
    }
}
