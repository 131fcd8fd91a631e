package com.tencent.qqlivetv.dialog;

import android.app.Activity;

import com.tencent.qqlive.utils.keyevent.KeyEventHelper;

import java.lang.ref.WeakReference;

/** The dialogs of a page: the page they belong to and the key helper its dialogs hand keys to. */
public class DialogStackManager {
    private static final DialogStackManager INSTANCE = new DialogStackManager();

    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private KeyEventHelper keyHelper;

    public static DialogStackManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public void setKeyHelper(KeyEventHelper helper) {
        this.keyHelper = helper;
    }

    public KeyEventHelper getKeyHelper() {
        return keyHelper;
    }

    public void clear() {
        activityRef = new WeakReference<>(null);
        keyHelper = null;
    }
}
