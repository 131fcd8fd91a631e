package com.tencent.qqlivetv.model.screensaver;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.helper.DeviceHelper;

/**
 * The screen saver setting: minutes of idle time before it starts ("screen_saver_ads_key"; 0 or
 * less turns it off). A changed setting tells a running screen saver service the new time and
 * starts the service with its countdown armed ("is_start"), or stops it when turned off.
 */
public class ScreenSaverManager {
    private static final ScreenSaverManager INSTANCE = new ScreenSaverManager();
    private Context context;

    public static ScreenSaverManager getInstance() {
        return INSTANCE;
    }

    public static ScreenSaverManager getInstance(Context context) {
        if (context != null) {
            INSTANCE.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public int getTimeoutMinutes() {
        return DeviceHelper.getIntegerForKey("screen_saver_ads_key", 10);
    }

    public boolean isEnabled() {
        return getTimeoutMinutes() > 0;
    }

    public void reloadConfig() {
        Context c = context != null ? context : QQLiveApplication.getAppContext();
        if (c == null) {
            return;
        }
        Intent intent = new Intent().setClassName(c, "com.lanvenex.video.service.ScreenSaverService");
        if (isEnabled()) {
            c.sendBroadcast(new Intent("com.lanvenex.video.screensaver.time.update").setPackage(c.getPackageName()));
            c.startService(intent.putExtra("is_start", true));
        } else {
            c.stopService(intent);
        }
    }

    public void refresh() {
        reloadConfig();
    }

    public void refreshConfig() {
        reloadConfig();
    }
}
