package com.tencent.qqlivetv.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

/**
 * Base of the app's activities. An activity names its page for reports (getPathName,
 * getExtras), may ask to be kept when memory runs short, and may keep the screen saver away
 * (the screen saver service asks the top activity).
 */
public class TvBaseActivity extends FragmentActivity {
    private boolean protectFromStrictMemory = false;

    /** The page name that reports carry. */
    protected String getPathName() {
        return getClass().getSimpleName();
    }

    /** Extra report text of the page. */
    protected String getExtras() {
        return "";
    }

    public void setProtectFromStrictMemory(boolean protect) {
        this.protectFromStrictMemory = protect;
    }

    public boolean isProtectFromStrictMemory() {
        return protectFromStrictMemory;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A key resets the screen saver's countdown once, on key up.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            sendBroadcast(new Intent("com.lanvenex.video.screensaver.reset"));
        }
        return super.dispatchKeyEvent(event);
    }

    /** Whether the screen saver may start over this activity. */
    public boolean isCanShowScreenSaver() {
        return true;
    }
}
