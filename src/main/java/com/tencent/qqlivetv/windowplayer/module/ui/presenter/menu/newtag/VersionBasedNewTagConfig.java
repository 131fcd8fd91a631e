package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag;

/**
 * Which menu tabs show a "new" tag in this app version: the tags are kept per version (getVersion)
 * in the storage named STORAGE_NAME.
 */
public class VersionBasedNewTagConfig {

    /**
     * The name of the storage the seen tags are kept in.
     */
    public static final String STORAGE_NAME = "menu_tab_new_tag";

    private static final String[] NEW_TAG_KEYS = {"menu_tab_definition"};

    private VersionBasedNewTagConfig() {
    }

    /**
     * The version the tags belong to.
     */
    public static int getVersion() {
        return 1;
    }

    /**
     * Registers this version's tags with the manager.
     */
    public static void registerTags(VersionBasedNewTagManager manager) {
        for (String key : NEW_TAG_KEYS) {
            manager.register(key);
        }
    }
}
