package com.tencent.qqlivetv.windowplayer.module.business;

import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * The play speed module of the window player; it names speeds for the player's views.
 */
public class PlaySpeeding extends BaseWindowMode {

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        return null;
    }

    /**
     * The label of the speed as the views show it; "" for none.
     */
    public static String getSpeedName(PlaySpeed speed) {
        return speed == null ? "" : speed.label;
    }
}
