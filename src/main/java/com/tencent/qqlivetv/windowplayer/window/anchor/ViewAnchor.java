package com.tencent.qqlivetv.windowplayer.window.anchor;

import android.view.View;

import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.core.Anchor;

import java.lang.ref.WeakReference;

/**
 * Puts the small window over a view of the page.
 */
public class ViewAnchor extends Anchor {

    private final boolean keepShowing;
    private WeakReference<View> anchorView = new WeakReference<>(null);

    public ViewAnchor(AbstractPlayerFragment playerFragment) {
        this(playerFragment, false);
    }

    /**
     * @param keepShowing keep the player shown while the anchor view is off the layer
     */
    public ViewAnchor(AbstractPlayerFragment playerFragment, boolean keepShowing) {
        super(playerFragment);
        this.keepShowing = keepShowing;
    }

    public boolean isKeepShowing() {
        return keepShowing;
    }

    public void setAnchorView(View view) {
        if (anchorView.get() == view) {
            return;
        }
        anchorView = new WeakReference<>(view);
        requestLayout();
    }

    @Override
    public View getAnchorView() {
        return anchorView.get();
    }
}
