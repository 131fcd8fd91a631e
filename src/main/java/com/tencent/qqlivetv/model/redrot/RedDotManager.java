/*
 * Tracks the on/off state of a message red dot in a static field, fed by a broadcast receiver and
 * backed by a SharedPreferences file. init registers the receiver, announces itself with a
 * broadcast and opens the preferences on an IO thread. Until they open, reads return the default
 * and writes are skipped, but a clear is remembered and written once they open. Each received
 * update sets the in-memory state and posts a RedDotUpdateEvent; deInit unregisters the receiver.
 */
package com.tencent.qqlivetv.model.redrot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvenex.sharedpreference.SharedPreferenceConfig;
import com.lanvenex.sharedpreference.SharedPreferenceProvider;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlivetv.infmgr.InterfaceTools;

public class RedDotManager {
    public static final String MSG_PREFS_NAME = "MsgPrefsFile";
    public static final String MSG_RED_DOT_KEY = "red_dot_status";
    /**
     * The receiver and the readers default to MSG_RED_DOT_OFF when no value is found.
     */
    public static final int MSG_RED_DOT_INVALID = -1;
    public static final int MSG_RED_DOT_ON = 1;
    public static final int MSG_RED_DOT_OFF = 0;
    public static final String MSG_RED_DOT_UPDATE_ACTION = "com.lanvenex.video.MSG_RED_DOT_UPDATE_ACTION";
    public static final String RED_DOT_MGR_INITED = "com.lanvenex.video.RED_DOT_MGR_INITED";
    public static final String TAG = "RedDotManager";

    /**
     * Null until the IO task in init assigns it; mPrefInited is set only after that assignment,
     * and every reader checks it first.
     */
    private static SharedPreferences mMsgSharedPreferences = null;
    private volatile static boolean mPrefInited = false;
    /**
     * Because 0 is also MSG_RED_DOT_OFF, getMsgRedDotStatus rereads the preferences whenever the
     * state is off.
     */
    private volatile static int sRedDotStats = 0;
    /**
     * Set by a successful init and cleared by deInit, or by init when registration throws.
     */
    private static boolean isRegister = false;
    // Guarded by RedDotManager.class; set when a clear arrives before preferences are open.
    private static boolean sPendingClear = false;

    private static BroadcastReceiver mRedDotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), MSG_RED_DOT_UPDATE_ACTION)) {
                // A broadcast without the extra is read as off.
                sRedDotStats = intent.getIntExtra(MSG_RED_DOT_KEY, MSG_RED_DOT_OFF);
                TVCommonLog.i(TAG, "onReceive status: " + sRedDotStats + "sRedDotStats\uff1a " + sRedDotStats);
                InterfaceTools.getEventBus().post(new RedDotUpdateEvent());
            }
        }
    };

    /**
     * Registration comes before opening the preferences; if registration throws, the preferences
     * are not opened and isRegister stays false.
     */
    public static void init(Context applicationContext) {
        if (applicationContext == null || applicationContext.getApplicationContext() == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(MSG_RED_DOT_UPDATE_ACTION);
            BroadcastUtils.registerReceiver(applicationContext.getApplicationContext(), mRedDotReceiver, filter);
            isRegister = true;
            // Sent before the preferences open, so a listener that reads the status at once gets
            // the default.
            BroadcastUtils.sendBroadcast(applicationContext, new Intent(RED_DOT_MGR_INITED));
            // Preferences are opened off the calling thread, once.
            ThreadPoolUtils.execIo(() -> {
                // The outer volatile check skips the lock once the preferences are open; the inner
                // check under the lock makes only one task open them.
                if (!mPrefInited) {
                    synchronized (RedDotManager.class) {
                        if (!mPrefInited) {
                            mMsgSharedPreferences = SharedPreferenceProvider.getSharedPreferences(applicationContext,
                                    SharedPreferenceConfig.fromPackageName(applicationContext.getPackageName()), MSG_PREFS_NAME);
                            // This runs under the same lock as clearMsgRedDot's check, so a clear
                            // either sets this flag in time or sees the preferences open and
                            // writes the value itself.
                            if (sPendingClear) {
                                mMsgSharedPreferences.edit().putInt(MSG_RED_DOT_KEY, MSG_RED_DOT_OFF).apply();
                                sPendingClear = false;
                            }
                            mPrefInited = true;
                        }
                    }
                }
            });
        } catch (Exception e) {
            TVCommonLog.e(TAG, "ex: " + e.toString());
            isRegister = false;
        }
    }

    public static boolean isIsRegister() {
        return isRegister;
    }

    public static void deInit(Context applicationContext) {
        if (applicationContext == null || applicationContext.getApplicationContext() == null) {
            return;
        }
        // If unregistering throws IllegalArgumentException, it is logged and the flag is still
        // cleared. The preferences stay open.
        if (isRegister) {
            try {
                BroadcastUtils.unregisterReceiver(applicationContext.getApplicationContext(), mRedDotReceiver);
            } catch (IllegalArgumentException e) {
                TVCommonLog.e(TAG, "unregisterReceiver IllegalArgumentException\uff1a" + e.getMessage());
            }
            isRegister = false;
        }
    }

    public static void clearMsgRedDot() {
       // If preferences are not open yet, the stored clear is written once they open.
       synchronized (RedDotManager.class) {
           if (!mPrefInited) {
               sPendingClear = true;
           }
       }
       setInt(MSG_RED_DOT_KEY, MSG_RED_DOT_OFF);
        sRedDotStats = MSG_RED_DOT_OFF;
    }

    /**
     * Example: after a broadcast with state 1, this returns 1 without a read; with state 0 it
     * reads the stored value, which is the default until the preferences open.
     */
    public static int getMsgRedDotStatus() {
        if (sRedDotStats == 0) {
            sRedDotStats = getInt(MSG_RED_DOT_KEY, MSG_RED_DOT_OFF);
        }
        TVCommonLog.i(TAG, "getMsgRedDotStatus status: " + sRedDotStats);
        return sRedDotStats;
    }

    /**
     * Writes made before the preferences open are dropped, and apply saves to disk asynchronously.
     */
    private static void setInt(String key, int value) {
        if (!mPrefInited) {
            return;
        }
        try {
            SharedPreferences.Editor editor = mMsgSharedPreferences.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            TVCommonLog.e(TAG, "setInt exception: " + e.getMessage());
        } catch (Throwable e) {
            TVCommonLog.e(TAG, "setInt throwable: " + e.getMessage());
        }
    }

    /**
     * Returns defaultValue before the preferences open or when the read throws anything.
     */
    private static int getInt(String key, int defaultValue) {
        int valueInt = defaultValue;
        if (!mPrefInited) {
            return valueInt;
        }
        try {
            valueInt = mMsgSharedPreferences.getInt(key, defaultValue);
        } catch (Exception e) {
            TVCommonLog.e(TAG, "getInt exception: " + e.getMessage());
        } catch (Throwable e) {
            TVCommonLog.e(TAG, "getInt throwable: " + e.getMessage());
        }
        return valueInt;
    }

}
