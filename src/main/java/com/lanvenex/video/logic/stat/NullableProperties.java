package com.lanvenex.video.logic.stat;

import java.util.Properties;

/**
 * Report properties that take null: a null key or value is stored as "".
 */
public class NullableProperties extends Properties {
    @Override
    public synchronized Object put(Object key, Object value) {
        return super.put(key == null ? "" : key, value == null ? "" : value);
    }

    @Override
    public synchronized Object setProperty(String key, String value) {
        return put(key, value);
    }
}
