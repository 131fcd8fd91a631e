package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's StoryTreeGuide module.
 */
public class StoryTreeGuideView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public StoryTreeGuideView(Context context) {
        super(context);
    }

    public StoryTreeGuideView(Context context, AttributeSet attrs) {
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

    private int countdown;

    public void dismiss() {
        setVisibility(GONE);
    }

    public void setCountdown(int arg0) {
        this.countdown = arg0;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** The guide has no separate button: a click on the guide dismisses it. */
    public void setOnDismissButtonClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
