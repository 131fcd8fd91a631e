package com.tencent.qqlivetv.detail.utils;

import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;

/** The detail pages' name for the player's fragment anchor (see window.anchor.FragmentAnchor). */
public class FragmentAnchor extends com.tencent.qqlivetv.windowplayer.window.anchor.FragmentAnchor {
    public FragmentAnchor(AbstractPlayerFragment playerFragment) {
        super(playerFragment);
    }

    public FragmentAnchor(AbstractPlayerFragment playerFragment, boolean floatEnabled, boolean keepShowing) {
        super(playerFragment, floatEnabled, keepShowing);
    }
}
