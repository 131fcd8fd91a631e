package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered new tags of the menu and their presenters.
 */
public class VersionBasedNewTagManager {

    private final VersionBasedNewTagStateStorage storage;
    private final Map<String, VersionBasedNewTagPresenter> presenters = new HashMap<>();

    public VersionBasedNewTagManager(VersionBasedNewTagStateStorage storage) {
        this.storage = storage;
    }

    public void register(String key) {
        if (key != null && !presenters.containsKey(key)) {
            presenters.put(key, new VersionBasedNewTagPresenter(storage, key));
        }
    }

    /**
     * The presenter of the tag with the key; null when no such tag is registered.
     */
    public VersionBasedNewTagPresenter getPresenter(String key) {
        return key == null ? null : presenters.get(key);
    }
}
