package com.tencent.qqlivetv.windowplayer.helper;

/**
 * Holds the window player back (from showing or starting) while it still suppresses.
 */
public interface PlayerSuppressor {
    boolean isStillSuppressing();
}
