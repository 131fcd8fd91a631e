package com.tencent.qqlivetv.menu;

import android.app.Activity;

import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.qqlive.utils.keyevent.KeyEventHelper;

import java.lang.ref.WeakReference;

/**
 * The menu key of a settings page: while attached to the page's activity, menu keys go to the
 * page's key helper. Whether the menu key opens anything is a server setting (menu_key_config,
 * flag enable).
 */
public class MenuKeyManager {
    private static final MenuKeyManager INSTANCE = new MenuKeyManager();

    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private KeyEventHelper keyEventHelper;

    public static MenuKeyManager getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return ConfigManager.getInstance().getConfigWithFlag("menu_key_config", "enable", false);
    }

    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public void setKeyEventHelper(KeyEventHelper helper) {
        this.keyEventHelper = helper;
    }

    public KeyEventHelper getKeyEventHelper() {
        return keyEventHelper;
    }

    /** Lets go of the page and its key helper. */
    public void reset() {
        activityRef = new WeakReference<>(null);
        keyEventHelper = null;
    }
}
