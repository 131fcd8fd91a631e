package com.tencent.qqlivetv.windowplayer.window.anchor;

import android.view.View;

import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;

import java.lang.ref.WeakReference;

/**
 * The small window of a card: it covers the card's player area while the card shows it.
 */
public class AnchorPlayerWindow extends ViewAnchor {

    private WeakReference<View> rootView = new WeakReference<>(null);
    private boolean showing = false;

    public AnchorPlayerWindow(AbstractPlayerFragment playerFragment) {
        super(playerFragment);
        setActive(showing);
    }

    /**
     * @param rootView   the card's view
     * @param playerArea the card's area the player covers
     */
    public void setAnchor(View rootView, View playerArea) {
        this.rootView = new WeakReference<>(rootView);
        setAnchorView(playerArea != null ? playerArea : rootView);
    }

    public View getRootView() {
        return rootView.get();
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        if (this.showing == showing) {
            return;
        }
        this.showing = showing;
        setActive(showing);
    }
}
