package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import com.tencent.qqlivetv.media.MediaPlayerManager;

/**
 * The button list page of the player menu.
 */
public class ButtonListViewManager {

    private ButtonListViewManager() {
    }

    /**
     * Whether the menu shows the button list tab: only for a player with a video whose page gives
     * buttons. This build gets no button data, so the tab does not show.
     */
    public static boolean shouldShowTab(MediaPlayerManager mediaPlayerManager) {
        return false;
    }
}
