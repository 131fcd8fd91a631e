package com.tencent.qqlivetv.menu;

/** The menu key of the video settings page; see MenuKeyManager. */
public class MenuKeyDispatcher extends MenuKeyManager {
    private static final MenuKeyDispatcher INSTANCE = new MenuKeyDispatcher();

    public static MenuKeyDispatcher getInstance() {
        return INSTANCE;
    }
}
