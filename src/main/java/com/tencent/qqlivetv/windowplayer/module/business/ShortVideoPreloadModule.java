package com.tencent.qqlivetv.windowplayer.module.business;

import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * A business module of the window player without a view.
 */
public class ShortVideoPreloadModule extends BaseWindowMode {

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        return null;
    }
}
