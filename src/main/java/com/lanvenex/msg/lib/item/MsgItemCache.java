package com.lanvenex.msg.lib.item;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The messages waiting to show as a badge or tip, by priority (result, higher first). A message
 * of a scope the user opened (record) counts as read.
 */
public class MsgItemCache {
    private static final MsgItemCache INSTANCE = new MsgItemCache();
    private final ArrayList<PushMsgItem> items = new ArrayList<>();
    // live messages (timeless content) not yet handed to the dialog queue
    private final ArrayList<PushMsgItem> timeless = new ArrayList<>();
    // live messages handed on already: added again, they are not queued again
    private final Set<PushMsgItem> handedOn = Collections.newSetFromMap(new WeakHashMap<>());

    public static MsgItemCache getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void add(PushMsgItem item) {
        if (!TextUtils.isEmpty(item.timelessContent) && !timeless.contains(item)
                && !handedOn.contains(item)) {
            timeless.add(item);
        }
        insert(item);
    }

    private void insert(PushMsgItem item) {
        items.remove(item);
        int i = 0;
        while (i < items.size() && items.get(i).result >= item.result) {
            i++;
        }
        items.add(i, item);
    }

    public synchronized PushMsgItem getNext() {
        return items.isEmpty() ? null : items.remove(0);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
        timeless.clear();
    }

    public synchronized void replaceAll(ArrayList<PushMsgItem> list) {
        items.clear();
        if (list != null) {
            for (PushMsgItem item : list) {
                insert(item);
            }
        }
    }

    /**
     * Messages with a show time still to come (end_show_time is in seconds), live ones aside: those
     * go to the dialog queue once (getTimeless) and stay there.
     */
    public synchronized ArrayList<PushMsgItem> getPending() {
        ArrayList<PushMsgItem> result = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (PushMsgItem item : items) {
            if (item.endShowTime > now && TextUtils.isEmpty(item.timelessContent)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The live messages (with timeless content) added since the last call; each is handed on once. */
    public synchronized ArrayList<PushMsgItem> getTimeless() {
        ArrayList<PushMsgItem> result = new ArrayList<>(timeless);
        handedOn.addAll(timeless);
        timeless.clear();
        return result;
    }

    /** The scope (and sub-scope) was read: its messages leave the cache. */
    public synchronized void updateState(String scope, String subScope) {
        items.removeIf(item -> TextUtils.equals(item.scope, scope)
                && (TextUtils.isEmpty(subScope) || TextUtils.equals(item.subScope, subScope)));
    }

    public void record(String scope, String actName) {
        updateState(scope, null);
    }
}
