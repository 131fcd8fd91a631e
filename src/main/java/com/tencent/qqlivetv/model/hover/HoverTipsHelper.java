package com.tencent.qqlivetv.model.hover;

import com.tencent.qqlivetv.infmgr.InterfaceTools;

/** The floating tips of the home screen; refresh asks them to read their settings again. */
public class HoverTipsHelper {
    private static final HoverTipsHelper INSTANCE = new HoverTipsHelper();

    /** Posted when the tips settings changed. */
    public static final class RefreshEvent {
    }

    public static HoverTipsHelper getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        InterfaceTools.getEventBus().post(new RefreshEvent());
    }
}
