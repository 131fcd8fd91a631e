package com.tencent.qqlivetv.media.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a player's video view sits in. It tells its listeners when its window gains or loses
 * focus and when it becomes shown or hidden in the view hierarchy (attached to a window and visible).
 */
public class MediaViewGroup extends FrameLayout {

    public interface WindowListener {
        void onWindowStateChanged(boolean hasFocus);
    }

    public interface HierarchyListener {
        void onHierarchyStateChanged(boolean visible);
    }

    private WindowListener windowListener;
    private HierarchyListener hierarchyListener;
    private boolean hierarchyVisible;

    public MediaViewGroup(Context context) {
        super(context);
    }

    public void setWindowListener(WindowListener listener) {
        windowListener = listener;
    }

    public void setHierarchyListener(HierarchyListener listener) {
        hierarchyListener = listener;
    }

    /** True while attached to a window and shown. */
    public boolean isWindowVisible() {
        return hierarchyVisible;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (windowListener != null) {
            windowListener.onWindowStateChanged(hasWindowFocus);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateHierarchy();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hierarchyVisible) {
            hierarchyVisible = false;
            if (hierarchyListener != null) {
                hierarchyListener.onHierarchyStateChanged(false);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateHierarchy();
    }

    private void updateHierarchy() {
        boolean visible = isAttachedToWindow() && isShown();
        if (visible != hierarchyVisible) {
            hierarchyVisible = visible;
            if (hierarchyListener != null) {
                hierarchyListener.onHierarchyStateChanged(visible);
            }
        }
    }
}
