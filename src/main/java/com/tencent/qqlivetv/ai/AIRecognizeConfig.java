package com.tencent.qqlivetv.ai;

import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;

/** Settings of star recognition: the screenshot size that boxes are measured in, and when it is offered. */
public final class AIRecognizeConfig {
    private static final int DEFAULT_PIC_WIDTH = 1920;
    private static final int DEFAULT_PIC_HEIGHT = 1080;

    private AIRecognizeConfig() {
    }

    public static int getDefaultPicWidth() {
        return DEFAULT_PIC_WIDTH;
    }

    public static int getDefaultPicHeight() {
        return DEFAULT_PIC_HEIGHT;
    }

    /** Offered in full screen with a player, when the server config (ai_recognize_config, flag enable) allows it. */
    public static boolean isSupported(boolean isFull, MediaPlayerBase player) {
        return isFull && player != null
                && ConfigManager.getInstance().getConfigWithFlag("ai_recognize_config", "enable", false);
    }
}
