package com.tencent.qqlivetv.windowplayer.module.business;

import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * A business module of the window player without a view.
 */
public class PlayDefinition extends BaseWindowMode {

    @Override
    public EventHandler.EventResult onEvent(Event event) {
        return null;
    }

    /**
     * Takes the result of a page this module opened (a definition pay or login page); false when
     * it is not one of them.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }
}
