package com.tencent.qqlivetv.windowplayer.helper;

import com.tencent.qqlivetv.arch.viewmodels.event.HomePageSelectedChangeEvent;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Makes the home page's small-window player follow the page: when another home page is selected,
 * a player that is not full screen is hidden, since its anchor left the screen.
 */
public class HomePageSelectHelper {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageSelectedChange(HomePageSelectedChangeEvent event) {
        if (!MediaPlayerLifecycleManager.isFullScreen()) {
            MediaPlayerLifecycleManager.hideWindowPlayer();
        }
    }
}
