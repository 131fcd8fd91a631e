/*
 * A named, typed message carried by EventBus, with a growable list of loosely typed parameters
 * read back by position. The typed getters return the caller's default whenever the stored object
 * is missing or of another type.
 */
package com.tencent.qqlivetv.windowplayer.event;

import android.os.SystemClock;

import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

import java.util.Vector;

public class Event {
    private String name;
    private int type = 0;
    private Vector params = new Vector();

    /**
     * Stays Long.MAX_VALUE until recordTimestamp runs; postEvent stamps it before queueing.
     */
    private long timestamp = Long.MAX_VALUE;

    public Event(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public Vector getParams() {
        return this.params;
    }

    public void addParam(Object obj) {
        this.params.add(obj);
    }

    public void recordTimestamp() {
        this.timestamp = SystemClock.uptimeMillis();
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getIntParam(int index, int defValue) {
        Object obj = ParamHelper.getParam(this, index);
        // Any Number is narrowed with intValue, so a Long 7 gives 7 and a Double 2.9 gives 2;
        // anything else gives defValue.
        return obj instanceof Number ? ((Number) obj).intValue() : defValue;
    }

    public boolean getBooleanParam(int index, boolean defValue) {
        Object obj = ParamHelper.getParam(this, index);
        return obj instanceof Boolean ? ((Boolean) obj).booleanValue() : defValue;
    }

    public <T> T getTypedParam(Class<T> type, int index, T defValue) {
        Object obj = ParamHelper.getParam(this, index);
        // A null parameter is not an instance of any type, so it yields the default.
        return type.isInstance(obj) ? type.cast(obj) : defValue;
    }

    public <T> T getTypedParam(Class<T> type, int index) {
        Object obj = ParamHelper.getParam(this, index);
        return type.isInstance(obj) ? type.cast(obj) : null;
    }
}
