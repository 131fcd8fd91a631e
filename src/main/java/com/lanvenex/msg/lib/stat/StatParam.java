package com.lanvenex.msg.lib.stat;

/** One key and value of a message report. */
public class StatParam {
    public final String key;
    public final String value;

    public StatParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
