package com.tencent.qqlivetv.model.danmaku;

import com.tencent.qqlivetv.model.prefs.SharedPrefs;

/** The bullet-comment (danmaku) settings: shown or not, speed, size, alpha, and the frame rate. */
public class DanmakuSettingManager {
    private static final DanmakuSettingManager INSTANCE = new DanmakuSettingManager();
    private int fps = 60;

    public static DanmakuSettingManager getInstance() {
        return INSTANCE;
    }

    public boolean isDanmakuSupported() {
        return true;
    }

    /** Danmaku are on when supported and shown (display state 1). */
    public boolean isDanmakuEnabled(Object playerManager) {
        return isDanmakuSupported() && getDisplayState() == 1;
    }

    public int getDisplayState() {
        return SharedPrefs.getInt("danmaku_display_state", 1);
    }

    public int getSpeed() {
        return SharedPrefs.getInt("danmaku_speed", 1);
    }

    public int getFontSize() {
        return SharedPrefs.getInt("danmaku_font_size", 1);
    }

    public int getAlpha() {
        return SharedPrefs.getInt("danmaku_alpha", 100);
    }

    public synchronized void setFps(int fps) {
        this.fps = fps;
    }
}
