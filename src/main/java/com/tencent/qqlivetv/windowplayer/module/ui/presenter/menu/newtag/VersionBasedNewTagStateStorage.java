package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The new tags already seen, per storage name, in the current version; a new version starts with
 * none seen.
 */
public class VersionBasedNewTagStateStorage {

    private static int currentVersion = 0;
    private static final Map<String, Set<String>> seen = new HashMap<>();

    private final String name;

    public VersionBasedNewTagStateStorage(String name) {
        this.name = name;
    }

    /**
     * Sets the current version; tags seen in another version count as not seen.
     */
    public static synchronized void setVersion(int version) {
        if (version != currentVersion) {
            currentVersion = version;
            seen.clear();
        }
    }

    public synchronized boolean isSeen(String key) {
        Set<String> keys = seen.get(name);
        return keys != null && keys.contains(key);
    }

    public synchronized void markSeen(String key) {
        Set<String> keys = seen.get(name);
        if (keys == null) {
            keys = new HashSet<>();
            seen.put(name, keys);
        }
        keys.add(key);
    }
}
