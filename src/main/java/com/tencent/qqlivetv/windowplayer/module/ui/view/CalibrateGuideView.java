package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's CalibrateGuide module.
 */
public class CalibrateGuideView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public CalibrateGuideView(Context context) {
        super(context);
    }

    public CalibrateGuideView(Context context, AttributeSet attrs) {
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

    public interface Callback {
        void dismissView();
        void onPause2();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
