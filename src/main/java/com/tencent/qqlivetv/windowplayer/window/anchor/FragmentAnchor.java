package com.tencent.qqlivetv.windowplayer.window.anchor;

import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.core.Anchor;

/**
 * The anchor of a page that gives its player fragment one small window area: a view anchor that
 * can float when the page scrolls the area away.
 */
public class FragmentAnchor extends ViewAnchor {

    private final boolean floatEnabled;

    public FragmentAnchor(AbstractPlayerFragment playerFragment) {
        this(playerFragment, false, false);
    }

    public FragmentAnchor(AbstractPlayerFragment playerFragment, boolean floatEnabled, boolean keepShowing) {
        super(playerFragment, keepShowing);
        this.floatEnabled = floatEnabled;
    }

    public boolean isFloatEnabled() {
        return floatEnabled;
    }

    @Override
    public void setAnchorType(Anchor.AnchorType anchorType) {
        super.setAnchorType(floatEnabled ? anchorType : Anchor.AnchorType.VIEW);
    }
}
