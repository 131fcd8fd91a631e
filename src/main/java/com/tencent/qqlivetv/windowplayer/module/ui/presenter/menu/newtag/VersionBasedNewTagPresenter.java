package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag;

/**
 * One new tag: shown (getIfUnseen) until it is seen (markSeen).
 */
public class VersionBasedNewTagPresenter {

    private final VersionBasedNewTagStateStorage storage;
    private final String key;

    VersionBasedNewTagPresenter(VersionBasedNewTagStateStorage storage, String key) {
        this.storage = storage;
        this.key = key;
    }

    /**
     * This tag while it is to be shown; null once seen.
     */
    public VersionBasedNewTagPresenter getIfUnseen() {
        return storage.isSeen(key) ? null : this;
    }

    /**
     * This tag, for the caller to mark it.
     */
    public VersionBasedNewTagPresenter getTag() {
        return this;
    }

    /**
     * Marks the tag seen; it shows no more in this version.
     */
    public void markSeen() {
        storage.markSeen(key);
    }
}
