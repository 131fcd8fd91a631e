package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.view.KeyEvent;
import android.graphics.drawable.Drawable;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's FullScreenSwitch module.
 */
public class FullScreenSwitchView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public FullScreenSwitchView(Context context) {
        super(context);
    }

    public FullScreenSwitchView(Context context, AttributeSet attrs) {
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

    public interface SwitchListener {
        void onSlideAnimationEnd();
        boolean onSwitchViewKey(KeyEvent event);
    }

    private boolean sliding;
    private Drawable poster;

    public boolean isSliding() {
        return sliding;
    }

    public void reset() {
    }

    public void setPoster(Drawable arg0) {
        this.poster = arg0;
    }

    public void slide(boolean arg0) {
    }

    public void startShow() {
        setVisibility(VISIBLE);
    }

    private String networkSpeed;

    /** The download speed shown while the switch is loading. */
    public void setNetworkSpeed(String speed) {
        networkSpeed = speed;
    }

    public String getNetworkSpeed() {
        return networkSpeed;
    }
}
