/*
 * An insertion-ordered map from argument name to ActionValue, Serializable so it can travel as an
 * Intent extra. The typed put overloads wrap a raw value in an ActionValue. The typed getters
 * unwrap it and fall back to a default when the key is absent: null for text, 0 for a number, and
 * false or the given default for a flag. keySet and entrySet return live views of the backing map.
 */
package com.tencent.qqlivetv.framemgr;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The named arguments of an action, handed to the page the action opens.
 */
public class ActionValueMap implements Serializable {
    private final LinkedHashMap<String, ActionValue> values = new LinkedHashMap<>();

    public ActionValueMap() {
    }

    /**
     * Makes a shallow copy: the new map shares the ActionValue objects but not the map itself. A
     * null source gives an empty map.
     */
    public ActionValueMap(ActionValueMap other) {
        if (other != null) {
            values.putAll(other.values);
        }
    }

    public void put(String key, ActionValue value) {
        values.put(key, value);
    }

    public void put(String key, String value) {
        values.put(key, new ActionValue(value));
    }

    public void put(String key, long value) {
        values.put(key, new ActionValue(value));
    }

    public void put(String key, boolean value) {
        values.put(key, new ActionValue(value));
    }

    public ActionValue get(String key) {
        return values.get(key);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public ActionValue remove(String key) {
        return values.remove(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public Set<Map.Entry<String, ActionValue>> entrySet() {
        return values.entrySet();
    }

    public int size() {
        return values.size();
    }

    /** The text under key, or null. */
    public String getString(String key) {
        ActionValue value = values.get(key);
        return value == null ? null : value.getStrVal();
    }

    /** The number under key, or 0. */
    public long getInt(String key) {
        ActionValue value = values.get(key);
        // Stored text is parsed by ActionValue. "42" gives 42, while "abc" gives 0, the same
        // result as a missing key.
        return value == null ? 0 : value.getIntVal();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        ActionValue value = values.get(key);
        // A stored value wins over defValue even when it is false. For example, getBoolean("x",
        // true) returns false for a stored "no", because only the texts "1" and "true" read as
        // true.
        return value == null ? defValue : value.getBoolVal();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
