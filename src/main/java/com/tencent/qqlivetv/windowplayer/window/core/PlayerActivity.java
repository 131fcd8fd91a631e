package com.tencent.qqlivetv.windowplayer.window.core;

import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;

/**
 * An activity that hosts the window player in its player layer.
 */
public interface PlayerActivity {
    PlayerLayer getPlayerLayer();

    /**
     * The activity's view model of the playing page; null when it keeps none.
     */
    default BasePlayerModel getPlayerModel() {
        return null;
    }
}
