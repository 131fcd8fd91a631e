/*
 * Stores report fields per page or view object and, on each report call, merges a copy of the
 * object's fields with the call's data and writes the result to the log. The set and read methods
 * share one field table guarded by this instance's lock. stopReport only mutes the report calls;
 * fields keep being stored and read.
 */
package com.tencent.qqlivetv.modules.ott.report;

import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The report module: it keeps the report fields set on pages and views, and hands each report
 * to the log, since the reporting service itself is the maker's and is not part of this build.
 * The module framework's service locator makes the one instance.
 */
public class ModuleReportInfo {
    private static final String TAG = "ModuleReportInfo";

    /**
     * Keys are held weakly, so an object's fields go away once the page or view is
     * garbage-collected; the value maps must not refer back to their key, or it would never be
     * freed.
     */
    private final Map<Object, Map<String, Object>> fields = new WeakHashMap<>();
    /**
     * Volatile because start and stop may come from other threads than the report calls; reporting
     * is on from the start.
     */
    private volatile boolean started = true;

    /**
     * Creates an empty map on the first lookup, so even the read methods add an entry for the
     * object.
     */
    private synchronized Map<String, Object> fieldsOf(Object object) {
        Map<String, Object> map = fields.get(object);
        if (map == null) {
            map = new HashMap<>();
            fields.put(object, map);
        }
        return map;
    }

    public void reportField(Object object, String key, Object value) {
        synchronized (this) {
            fieldsOf(object).put(key, value);
        }
    }

    public void reportDetails(Object object, Map<String, ?> details) {
        if (details != null) {
            synchronized (this) {
                fieldsOf(object).putAll(details);
            }
        }
    }

    public void reportParams(Object object, Map<String, ?> params) {
        reportDetails(object, params);
    }

    public void reportValue(Object object, String key, Object value) {
        reportField(object, key, value);
    }

    public void reportEvent(Object object, String event) {
        report(event, object, null);
    }

    public void reportEventAlt(Object object, String event) {
        report(event, object, null);
    }

    public void reportObject(Object object) {
        report("object", object, null);
    }

    public void reportPage(Object page, String event) {
        report(event, page, null);
    }

    public void reportWithType(String type, Map<String, ?> data) {
        report(type, null, data);
    }

    public void reportViewEvent(String type, View view, Map<String, ?> data) {
        report(type, view, data);
    }

    /** The view's report fields, with the element id. */
    public synchronized Map<String, Object> getViewParams(String eid, View view) {
        // A copy, so callers cannot change the stored fields; the given eid overrides any stored
        // "eid".
        Map<String, Object> params = new HashMap<>(fieldsOf(view));
        params.put("eid", eid);
        return params;
    }

    public synchronized Map<String, Object> getViewData(View view) {
        return new HashMap<>(fieldsOf(view));
    }

    public synchronized void clearView(View view) {
        fields.remove(view);
    }

    public void startReport() {
        started = true;
    }

    public void stopReport() {
        started = false;
    }

    private void report(String event, Object object, Map<String, ?> data) {
        // A stopped module drops the report, but fields set meanwhile stay stored.
        if (!started) {
            return;
        }
        Map<String, Object> all;
        synchronized (this) {
            // Copied under the lock, then merged and logged outside it; on a duplicate key the
            // call's data wins, e.g. stored {page=home} plus data {page=detail} logs page=detail.
            all = object == null ? new HashMap<>() : new HashMap<>(fieldsOf(object));
        }
        if (data != null) {
            all.putAll(data);
        }
        TVCommonLog.i(TAG, "report " + event + " " + all);
    }
}
