package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.tab;

import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag.VersionBasedNewTagPresenter;

/**
 * One tab of the player menu: its id, its title, whether it is enabled, the key of its "new"
 * tag and that tag while it shows.
 */
public class MenuTab {

    public final int id;
    public final String title;
    private boolean enabled = true;
    private String newTagKey;
    private VersionBasedNewTagPresenter newTag;

    private MenuTab(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public static MenuTab create(int id) {
        return new MenuTab(id, null);
    }

    public static MenuTab create(int id, String title) {
        return new MenuTab(id, title);
    }

    /**
     * The key of the tab's new tag; null when the tab has none.
     */
    public String getNewTagKey() {
        return newTagKey;
    }

    public void setNewTagKey(String key) {
        this.newTagKey = key;
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Shows the new tag on the tab; null hides it.
     */
    public void setNewTag(VersionBasedNewTagPresenter tag) {
        this.newTag = tag;
    }

    public VersionBasedNewTagPresenter getNewTag() {
        return newTag;
    }

    @Override
    public String toString() {
        return "MenuTab{" + id + (title == null ? "" : "," + title) + "}";
    }
}
