/*
 * Starts the process by handing the Application's lifecycle to a delegate object.
 * attachBaseContext records the instance for the static getters, builds the delegate by reflection
 * and forwards the base context to it. Each later lifecycle callback runs the framework's own
 * handling first and then the delegate's.
 */
package com.lanvenex.video;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * The Application that the manifest names. As a hot-patch host does, it loads its delegate,
 * QQLiveApplicationLike, by name and hands the application's lifecycle on to it.
 */
public class QQLiveApplication extends Application {
    private static final String DELEGATE_CLASS = "com.lanvenex.video.QQLiveApplicationLike";

    private static QQLiveApplication sApplication;

    private DefaultApplicationLike mApplicationLike;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the delegate exists, so getApplication and getAppContext already return this
        // instance while the delegate attaches.
        sApplication = this;
        mApplicationLike = createDelegate(SystemClock.elapsedRealtime(), System.currentTimeMillis());
        mApplicationLike.onBaseContextAttached(base);
    }

    /** The delegate, or a plain one (no start) when the build has left it out. */
    private DefaultApplicationLike createDelegate(long elapsedTime, long millisTime) {
        try {
            // Loading does not initialize the class, but newInstance does. The constructor takes
            // the application, an int, a boolean, both start times and an intent, which are passed
            // here as 0, false and null.
            return (DefaultApplicationLike) Class.forName(DELEGATE_CLASS, false, getClassLoader())
                    .getConstructor(Application.class, int.class, boolean.class, long.class, long.class, Intent.class)
                    .newInstance(this, 0, false, elapsedTime, millisTime, null);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.e("QQLiveApplication", "cannot create " + DELEGATE_CLASS, e);
            return new DefaultApplicationLike(this, 0, false, elapsedTime, millisTime, null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationLike.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mApplicationLike.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mApplicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mApplicationLike.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mApplicationLike.onConfigurationChanged(newConfig);
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getAppContext() {
        return sApplication;
    }
}
