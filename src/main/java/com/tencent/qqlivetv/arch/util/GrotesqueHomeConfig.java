package com.tencent.qqlivetv.arch.util;

/**
 * Whether the home page takes its special form.
 */
public class GrotesqueHomeConfig {
    private static final GrotesqueHomeConfig INSTANCE = new GrotesqueHomeConfig();
    public static GrotesqueHomeConfig getInstance() { return INSTANCE; }
}
