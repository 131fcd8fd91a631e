package com.lanvenex.transmissionsdk.config;

import android.content.Intent;

/** Starts a screen of the app on a phone's request. */
public interface IStartActivityCaller {
    void startActivity(Intent intent);
}
