package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qqlivetv.media.MediaPlayerManager;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's SmallWindowProgressLayout module.
 */
public class SmallWindowProgressLayout extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public SmallWindowProgressLayout(Context context) {
        super(context);
    }

    public SmallWindowProgressLayout(Context context, AttributeSet attrs) {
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

    private MediaPlayerManager player;
    private int progress;

    public void hide() {
        setVisibility(GONE);
    }

    public void setPlayer(MediaPlayerManager arg0) {
        this.player = arg0;
    }

    public void setProgress(int arg0) {
        this.progress = arg0;
    }

    public void updateProgress(long arg0, long arg1) {
    }
}
