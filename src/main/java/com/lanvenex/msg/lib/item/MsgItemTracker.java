/*
 * A process-wide first-in, first-out queue of pushed items, shared through getInstance whatever
 * context is passed; every method locks the tracker.
 */
package com.lanvenex.msg.lib.item;

import android.content.Context;

import java.util.ArrayDeque;

/** The tips messages to show next, in arrival order; opening a scope drops its tips. */
public class MsgItemTracker {
    private static final MsgItemTracker INSTANCE = new MsgItemTracker();
    private final ArrayDeque<PushMsgItem> items = new ArrayDeque<>();

    public static MsgItemTracker getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void add(PushMsgItem item) {
        items.add(item);
    }

    public synchronized PushMsgItem getNext() {
        // Returns null once the queue is empty.
        return items.poll();
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized void record(String scope, String actName) {
        // A null scope drops nothing, and actName plays no part in the match.
        items.removeIf(item -> scope != null && scope.equals(item.scope));
    }
}
