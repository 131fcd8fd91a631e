package com.lanvenex.video.widget;

import com.tencent.qqlivetv.uikit.widget.TvBaseFragment;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleRegistry;

import java.lang.ref.WeakReference;

/**
 * A fragment that hosts components. It is shown while resumed and not hidden (onShow and onHide
 * follow that), can be told to refresh (update), gets the key events of its activity first
 * (dispatchKeyEvent) and tells whether it holds the focus. Components bind to it: its TV
 * lifecycle follows the fragment's lifecycle.
 */
public class ComponentContainer extends TvBaseFragment implements ComponentBinder {
    private boolean shown = false;
    private final WeakReference<ComponentBinder> selfRef = new WeakReference<ComponentBinder>(this);
    private final TVLifecycleRegistry tvLifecycle = new TVLifecycleRegistry(this, getLifecycle());

    @Override
    public TVLifecycle getTVLifecycle() {
        return tvLifecycle;
    }

    @Override
    public WeakReference<ComponentBinder> getTVLifecycleOwnerRef() {
        return selfRef;
    }

    /** Refreshes the content; containers whose content does not change ignore it. */
    public void update() {
    }

    @Override
    public boolean isShow() {
        return shown;
    }

    /** Containers that track their scrolling say so; by default they do not scroll. */
    @Override
    public boolean isScrolling() {
        return false;
    }

    /** Called when the container becomes visible to the user. */
    public void onShow() {
    }

    /** Called when the container stops being visible to the user. */
    public void onHide() {
    }

    public boolean fragmentHasFocus() {
        View view = getView();
        return view != null && view.hasFocus();
    }

    /** Lets the container handle a key event before its activity; true consumes it. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    private void updateShown() {
        boolean show = isResumed() && !isHidden() && getUserVisibleHint();
        if (show != shown) {
            shown = show;
            if (show) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shown) {
            shown = false;
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    /** The focused view inside the page's list, or null when the list holds no focus. */
    protected View getFocusView(android.support.v7.widget.RecyclerView.LayoutManager layoutManager, android.support.v7.widget.RecyclerView recyclerView) {
        if (recyclerView == null || !recyclerView.hasFocus()) {
            return null;
        }
        View focused = recyclerView.findFocus();
        if (layoutManager != null && focused != null) {
            View item = layoutManager.findContainingItemView(focused);
            return item != null ? item : focused;
        }
        return focused;
    }

    /** Whether the page is one of the child mode's pages. */
    public boolean isChildPage() {
        return false;
    }
}
