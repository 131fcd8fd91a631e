package com.tencent.qqlivetv.shortcut;

/** The shortcut panel that the menu key opens over a page; it tells whether it is showing. */
public class ShortcutManager {
    private static final ShortcutManager INSTANCE = new ShortcutManager();

    private volatile boolean showing;

    public static ShortcutManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
