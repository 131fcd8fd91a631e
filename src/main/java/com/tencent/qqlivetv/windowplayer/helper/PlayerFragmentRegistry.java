/*
 * Keeps one shared list of entered player fragments; every method locks the instance, register
 * skips null and fragments already listed, and getFragments hands out a copy that callers can walk
 * while others register or unregister.
 */
package com.tencent.qqlivetv.windowplayer.helper;

import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The player fragments that are entered now, in the order they entered.
 */
public class PlayerFragmentRegistry {

    private static final PlayerFragmentRegistry INSTANCE = new PlayerFragmentRegistry();

    private final List<AbstractPlayerFragment> fragments = new ArrayList<>();

    public static PlayerFragmentRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AbstractPlayerFragment fragment) {
        // contains goes by equals, so a fragment registered twice is listed once and one
        // unregister removes it.
        if (fragment != null && !fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }

    public synchronized void unregister(AbstractPlayerFragment fragment) {
        fragments.remove(fragment);
    }

    public synchronized List<AbstractPlayerFragment> getFragments() {
        return new ArrayList<>(fragments);
    }
}
