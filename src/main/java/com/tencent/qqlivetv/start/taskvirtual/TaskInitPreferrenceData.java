/*
 * Loads TvBaseHelper's shared preference data, disables SharedPreferenceProvider, and then sets
 * its init callback.
 */
package com.tencent.qqlivetv.start.taskvirtual;

import android.util.Log;

import com.lanvenex.sharedpreference.SharedPreferenceProvider;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.tencent.qqlivetv.prefs.Cocos2dxPrefs;

public class TaskInitPreferrenceData implements Runnable {
    private static final String TAG = "TaskInitPreferrenceData";

    @Override
    public void run() {
        Log.e(TAG, "run");
        TvBaseHelper.initSharepreferenceData();
        SharedPreferenceProvider.setEnabled(false);
        // In onInit, registers a new Cocos2dxPrefs under the name Cocos2dxPrefsFile on whichever
        // provider is passed in.
        SharedPreferenceProvider.setInitCallback(new SharedPreferenceProvider.InitCallback() {
            @Override
            public void onInit(SharedPreferenceProvider provider) {
                provider.register("Cocos2dxPrefsFile", new Cocos2dxPrefs());
            }
        });
    }
}
