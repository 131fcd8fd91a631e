/*
 * A player module view for danmaku settings that holds one key listener and one setting-change
 * listener; subclasses call notifySettingChanged when a setting changes.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view of the player's DanmakuSetting module.
 */
public class DanmakuSettingView extends CommonView<Object> {

    public DanmakuSettingView(Context context) {
        super(context);
    }

    public DanmakuSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View.OnKeyListener customOnKeyListener;

    public boolean requestDefaultFocus() {
        return requestFocus();
    }

    public void setCustomOnKeyListener(View.OnKeyListener customOnKeyListener) {
        this.customOnKeyListener = customOnKeyListener;
    }

    /** Called when the user changes a danmaku setting in the view. */
    public interface OnSettingChangeListener {
        void onSettingChanged();
    }

    /**
     * Only one listener is held: setting another replaces it, and null removes it.
     */
    private OnSettingChangeListener settingChangeListener;

    public void setOnSettingChangeListener(OnSettingChangeListener listener) {
        settingChangeListener = listener;
    }

    /**
     * Does nothing when no listener is set, so subclasses may call it at any time.
     */
    protected void notifySettingChanged() {
        if (settingChangeListener != null) {
            settingChangeListener.onSettingChanged();
        }
    }
}
