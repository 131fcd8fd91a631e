package com.lanvenex.testing;

import java.lang.reflect.Field;

/**
 * Each test's application is a new process to the window player: its singletons, made for an
 * earlier test's application (a full-screen or ready player of that test), are dropped.
 */
public final class NoPlayerLeft {
    private NoPlayerLeft() {
    }

    public static void drop() throws Exception {
        String[][] singletons = {
                {"com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager", "sInstance"},
                {"com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager2", "sContextWrapper"},
                {"com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager2", "sMediaPlayerRootView"},
                {"com.tencent.qqlivetv.windowplayer.engine.PresenterFactory", "instance"},
                {"com.tencent.qqlivetv.windowplayer.engine.PlayerEngine", "instance"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
