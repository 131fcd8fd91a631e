package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.view.View;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's DanmakuSetting module.
 */
public class DanmakuSettingView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public DanmakuSettingView(Context context) {
        super(context);
    }

    public DanmakuSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setModuleListener(ModuleEventSink listener) {
        this.moduleListener = listener;
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setWindowType(MediaPlayerConstants.WindowType windowType) {
        this.windowType = windowType;
    }

    private View.OnKeyListener customOnKeyListener;

    public boolean requestDefaultFocus() {
        return requestFocus();
    }

    public void setCustomOnKeyListener(View.OnKeyListener arg0) {
        this.customOnKeyListener = arg0;
    }

    /** Called when the user changes a danmaku setting in the view. */
    public interface OnSettingChangeListener {
        void onSettingChanged();
    }

    private OnSettingChangeListener settingChangeListener;

    public void setOnSettingChangeListener(OnSettingChangeListener listener) {
        settingChangeListener = listener;
    }

    protected void notifySettingChanged() {
        if (settingChangeListener != null) {
            settingChangeListener.onSettingChanged();
        }
    }
}
