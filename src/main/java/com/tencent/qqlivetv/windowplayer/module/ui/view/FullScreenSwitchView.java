/*
 * A player panel that startShow makes visible, holding a poster drawable and a download speed
 * string set from outside. SwitchListener is the callback a presenter implements to hear that the
 * slide animation ended and to handle the view's keys.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.graphics.drawable.Drawable;

/**
 * The view of the player's FullScreenSwitch module.
 */
public class FullScreenSwitchView extends CommonView<Object> {

    public FullScreenSwitchView(Context context) {
        super(context);
    }

    public FullScreenSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setPoster(Drawable poster) {
        this.poster = poster;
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

    /**
     * Returns the last value given to setNetworkSpeed, or null until one is set.
     */
    public String getNetworkSpeed() {
        return networkSpeed;
    }
}
