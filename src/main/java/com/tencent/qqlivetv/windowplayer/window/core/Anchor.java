package com.tencent.qqlivetv.windowplayer.window.core;

import android.graphics.Rect;
import android.view.View;

import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.helper.AnchorHelper;

/**
 * Where a player fragment's small window sits in the player layer: over an anchor view of the page
 * (VIEW), or as a floating window in the layer's corner (FLOAT).
 */
public abstract class Anchor {

    public enum AnchorType {
        VIEW,
        FLOAT
    }

    protected final AbstractPlayerFragment playerFragment;
    private AnchorType anchorType = AnchorType.VIEW;
    private boolean firstPage = true;
    private boolean active = true;
    private PlayerLayer playerLayer;
    private boolean anchorShown = false;

    protected Anchor(AbstractPlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    public AbstractPlayerFragment getPlayerFragment() {
        return playerFragment;
    }

    /**
     * The view the small window covers; null when there is none (yet).
     */
    public abstract View getAnchorView();

    public AnchorType getAnchorType() {
        return anchorType;
    }

    public void setAnchorType(AnchorType anchorType) {
        if (anchorType == null || this.anchorType == anchorType) {
            return;
        }
        this.anchorType = anchorType;
        requestLayout();
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        requestLayout();
    }

    /**
     * Whether the player shows at this anchor now.
     */
    public boolean isAnchorShown() {
        return anchorShown;
    }

    void setAnchorShown(boolean shown) {
        this.anchorShown = shown;
    }

    /**
     * Whether the anchor is out of any player layer.
     */
    public boolean isDetached() {
        return playerLayer == null;
    }

    public PlayerLayer getPlayerLayer() {
        return playerLayer;
    }

    void attach(PlayerLayer layer) {
        this.playerLayer = layer;
    }

    void detach() {
        this.playerLayer = null;
    }

    /**
     * Asks the layer this anchor sits in to place the player again.
     */
    protected void requestLayout() {
        PlayerLayer layer = playerLayer;
        if (layer != null) {
            layer.updateAnchor();
        }
    }

    /**
     * The small window's rect in the layer's coordinates. A FLOAT anchor takes the layer's bottom
     * right quarter less a margin; a VIEW anchor the rect of its anchor view, which must share the
     * layer's root view and be laid out. False when there is no place.
     */
    public boolean calculateRect(PlayerLayer layer, Rect outRect) {
        if (layer == null || !active) {
            return false;
        }
        if (anchorType == AnchorType.FLOAT) {
            int width = layer.getWidth();
            int height = layer.getHeight();
            if (width <= 0 || height <= 0) {
                return false;
            }
            int margin = width / 32;
            outRect.set(width - width / 4 - margin, height - height / 4 - margin, width - margin, height - margin);
            return true;
        }
        View anchorView = getAnchorView();
        if (anchorView == null || anchorView.getRootView() != layer.getRootView()) {
            return false;
        }
        return AnchorHelper.calculateAnchorRect(layer.getRootView(), layer, anchorView, outRect);
    }
}
