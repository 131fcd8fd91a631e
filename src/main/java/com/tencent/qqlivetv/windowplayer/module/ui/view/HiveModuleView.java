/*
 * A generic FrameLayout that keeps the event sink, the presenter of type P and the window type
 * handed over through the BaseView setters, for subclasses to read from the protected fields. It
 * stands beside CommonView rather than extending it, so it has no focus-lock flag, and
 * setComponent takes a TVBaseComponent with an untyped second argument.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanvenex.video.ui.view.component.TVBaseComponent;

import com.tencent.qqlivetv.windowplayer.base.BaseView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's HiveModule module.
 */
public class HiveModuleView<P> extends FrameLayout implements BaseView<P> {

    protected ModuleEventSink moduleListener;
    protected P presenter;
    /**
     * UNKNOW until setWindowType runs, never null before that.
     */
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public HiveModuleView(Context context) {
        super(context);
    }

    public HiveModuleView(Context context, AttributeSet attrs) {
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

    public void setComponent(TVBaseComponent arg0, Object arg1) {
    }
}
