/*
 * A FrameLayout base for the player's module views: it keeps the event sink, the presenter and the
 * window type that the module framework hands it through ModuleView. Subclasses read these
 * protected fields directly, and fix the presenter type through P.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's Common module.
 */
public class CommonView<P> extends FrameLayout implements ModuleView<P> {

    protected ModuleEventSink moduleListener;
    protected P presenter;
    /**
     * Starts as UNKNOW until setWindowType is called, so subclasses must not assume a real window
     * type before then.
     */
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public CommonView(Context context) {
        super(context);
    }

    public CommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setModuleListener(ModuleEventSink listener) {
        this.moduleListener = listener;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setWindowType(MediaPlayerConstants.WindowType windowType) {
        this.windowType = windowType;
    }

    /**
     * Kept per view and set only through setLockFocus.
     */
    private boolean lockFocus;

    public void setLockFocus(boolean lockFocus) {
        this.lockFocus = lockFocus;
    }
}
