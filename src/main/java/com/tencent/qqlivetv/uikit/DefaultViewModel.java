package com.tencent.qqlivetv.uikit;

import android.app.Application;

import com.tencent.qqlivetv.arch.mvvm.BaseAndroidViewModel;

/**
 * The view model of an MVVM screen that names none of its own.
 */
public class DefaultViewModel extends BaseAndroidViewModel {
    public DefaultViewModel(Application application) {
        super(application);
    }
}
