package com.lanvenex.msg.lib.mvvm;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.qqlivetv.arch.mvvm.BaseAndroidViewModel;

import java.util.List;

/**
 * The message module's screens: the app's view-model screen with a full-screen window, a hook
 * after set-up (onPostInit) and the foreground check.
 */
public abstract class BaseMvvmActivity<VM extends BaseAndroidViewModel>
        extends com.tencent.qqlivetv.arch.mvvm.BaseMvvmActivity<VM> {

    /** Keeps the screen on and lays the window out over the whole screen. */
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPostInit();
    }

    /** Runs once the screen is set up. */
    protected void onPostInit() {
    }

    /** The name reports give this screen. */
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /** Whether one of this app's processes is in the foreground. */
    public boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && p.processName.startsWith(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
