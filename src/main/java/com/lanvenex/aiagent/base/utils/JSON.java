/*
 * Hands out one Gson instance, created when the class loads and shared by every caller.
 */
package com.lanvenex.aiagent.base.utils;

import com.google.gson.Gson;

/** The shared Gson instance. */
public final class JSON {
    private static final Gson GSON = new Gson();

    private JSON() {
    }

    public static Gson GSON() {
        return GSON;
    }
}
