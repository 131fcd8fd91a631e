package com.tencent.qqlivetv.windowplayer.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the window player's views and modules are made with: the application, so that the
 * one player root view can move between the player activities.
 */
public class PlayerContextWrapper extends ContextWrapper {
    public PlayerContextWrapper(Context base) {
        super(base);
    }
}
