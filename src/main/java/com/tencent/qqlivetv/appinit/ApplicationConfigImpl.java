/*
 * Gives the UI kit the app's context by returning the one the app configuration holds.
 */
package com.tencent.qqlivetv.appinit;

import android.content.Context;

import com.lanvenex.video.kit.BaseApplicationConfig;
import com.lanvenex.video.logic.ApplicationConfig;

/**
 * The app's answers to the UI kit.
 */
public class ApplicationConfigImpl extends BaseApplicationConfig {
    @Override
    public Context getAppContext() {
        return ApplicationConfig.getAppContext();
    }
}
