/*
 * A single shared first-in, first-out queue of pushed items, returned by getInstance for any
 * context; every method locks the cache.
 */
package com.lanvenex.msg.lib.item;

import android.content.Context;

import java.util.ArrayDeque;

/** Messages that are not real-time: kept until the screen can show them, in arrival order. */
public class NotRtItemCache {
    private static final NotRtItemCache INSTANCE = new NotRtItemCache();
    private final ArrayDeque<PushMsgItem> items = new ArrayDeque<>();

    public static NotRtItemCache getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void add(PushMsgItem item) {
        items.add(item);
    }

    /**
     * Looks at the oldest item without removing it, so a caller can check it before taking it with
     * getNext; both return null when the queue is empty.
     */
    public synchronized PushMsgItem peek() {
        return items.peek();
    }

    public synchronized PushMsgItem getNext() {
        return items.poll();
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}
