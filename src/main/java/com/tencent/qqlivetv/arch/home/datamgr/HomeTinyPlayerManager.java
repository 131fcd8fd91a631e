package com.tencent.qqlivetv.arch.home.datamgr;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * Decides where the home page's tiny player may play: each kind of card has a server config key
 * ("is_support_home_..._player") that turns it on, and a master switch turns them all off.
 */
public class HomeTinyPlayerManager {
    private static final HomeTinyPlayerManager INSTANCE = new HomeTinyPlayerManager();
    private static final String KEY_DISABLED = "home_tiny_player_disabled";

    public enum TinyPlayerType {
        TINY_VIP("is_support_home_vip_player");

        public final String configKey;

        TinyPlayerType(String configKey) {
            this.configKey = configKey;
        }
    }

    private boolean disabled = false;

    public static HomeTinyPlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the master switch from the config.
     */
    public void init() {
        disabled = ConfigManager.getInstance().getConfigIntValue(KEY_DISABLED, 0) == 1;
    }

    public boolean isTinyPlayerDisabled() {
        return disabled;
    }

    public boolean isTinyPlayerSupported(String configKey) {
        return !disabled && ConfigManager.getInstance().getConfigIntValue(configKey, 0) == 1;
    }

    public boolean isTinyPlayerSupported(TinyPlayerType type) {
        return type != null && isTinyPlayerSupported(type.configKey);
    }

    public boolean isEnabled(TinyPlayerType type) {
        return isTinyPlayerSupported(type);
    }
}
