package com.tencent.qqlivetv.accountcenter;

import android.content.Context;
import android.content.Intent;

/**
 * The device's shared account center: syncAccount asks it, by broadcast, to give this app the
 * account that is signed in on the device.
 */
public class AccountCenter {
    public static final String ACTION_SYNC = "com.tencent.qqlivetv.accountcenter.SYNC_ACCOUNT";
    private static volatile AccountCenter instance;

    private final Context context;

    private AccountCenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AccountCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountCenter.class) {
                if (instance == null) {
                    instance = new AccountCenter(context);
                }
            }
        }
        return instance;
    }

    public void syncAccount(String packageName) {
        Intent intent = new Intent(ACTION_SYNC);
        intent.putExtra("package_name", packageName);
        context.sendBroadcast(intent);
    }
}
