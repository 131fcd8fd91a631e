package com.tencent.qqlivetv.menu;

import android.app.Activity;

import com.tencent.qqlive.utils.key.RemoteKeyHandler;

import java.lang.ref.WeakReference;

/**
 * The home screen's menu: prepare readies it for the page the menu key was pressed on (attach),
 * whose key handler the menu hands keys to; dismissMenu closes it.
 */
public class MenuDialogManager {
    private static final MenuDialogManager INSTANCE = new MenuDialogManager();

    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private RemoteKeyHandler keyHandler;
    private boolean prepared;
    private boolean showing;

    public static MenuDialogManager getInstance() {
        return INSTANCE;
    }

    /** Readies the menu; the last one is closed first. */
    public void prepare() {
        dismissMenu();
        prepared = true;
    }

    public void setKeyHandler(RemoteKeyHandler handler) {
        this.keyHandler = handler;
    }

    public RemoteKeyHandler getKeyHandler() {
        return keyHandler;
    }

    /** Opens the prepared menu over the activity. */
    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
        showing = prepared && activity != null && !activity.isFinishing();
        prepared = false;
    }

    public boolean isShowing() {
        return showing && activityRef.get() != null;
    }

    public void dismissMenu() {
        showing = false;
        activityRef = new WeakReference<>(null);
    }
}
