package com.tencent.qqlivetv.detail.utils;

import android.view.View;

import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;

/**
 * The detail header's anchor of the detail player: the small window sits over the header's
 * window view, may float when the header scrolls away (floatEnabled), and may be locked to the
 * view (the player then keeps the small window while the page moves).
 */
public class DetailPlayerAnchor extends FragmentAnchor {
    private boolean lockEnabled = true;

    public DetailPlayerAnchor(AbstractPlayerFragment playerFragment, boolean floatEnabled, boolean keepShowing) {
        super(playerFragment, floatEnabled, keepShowing);
    }

    /** Puts the small window over the view and makes the anchor active. */
    public void bindAnchorView(View view, boolean supportLock) {
        lockEnabled = supportLock;
        setAnchorView(view);
        setActive(true);
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }
}
