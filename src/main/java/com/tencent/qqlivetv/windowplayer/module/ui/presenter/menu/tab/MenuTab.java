package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.tab;

import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag.VersionBasedNewTagPresenter;

/**
 * One tab of the player menu: its id (b), its title, whether it is enabled, the key of its "new"
 * tag and that tag while it shows.
 */
public class MenuTab {

    public final int b;
    public final String title;
    private boolean enabled = true;
    private String newTagKey;
    private VersionBasedNewTagPresenter newTag;

    private MenuTab(int id, String title) {
        this.b = id;
        this.title = title;
    }

    public static MenuTab a(int id) {
        return new MenuTab(id, null);
    }

    public static MenuTab a(int id, String title) {
        return new MenuTab(id, title);
    }

    /**
     * The key of the tab's new tag; null when the tab has none.
     */
    public String a() {
        return newTagKey;
    }

    public void a(String key) {
        this.newTagKey = key;
    }

    public void a(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Shows the new tag on the tab; null hides it.
     */
    public void a(VersionBasedNewTagPresenter tag) {
        this.newTag = tag;
    }

    public VersionBasedNewTagPresenter b() {
        return newTag;
    }

    @Override
    public String toString() {
        return "MenuTab{" + b + (title == null ? "" : "," + title) + "}";
    }
}
