package com.tencent.qqlivetv.statusbar.viewmodel;

import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.statusbar.base.StatusBarViewData;

/**
 * A status bar item whose view is a HiveView showing one component (T), styled by its css
 * (getCss). setComponentView sets the view and binds the css; new data is shown by
 * onUpdateUI.
 */
public abstract class StatusBarComponentViewModel<T> extends StatusBarBaseViewModel {
    private T component;
    private boolean cssBound;

    /** Takes the item's view; a HiveView's component becomes the item's component. */
    @SuppressWarnings("unchecked")
    public void setComponentView(View vRoot) {
        if (cssBound) {
            cssBound = false;
            onUnbindCss();
        }
        setRootView(vRoot);
        component = vRoot instanceof HiveView ? (T) ((HiveView) vRoot).getComponent() : null;
        if (vRoot != null) {
            cssBound = true;
            onBindCss();
        }
    }

    public T getComponent() {
        return component;
    }

    @Override
    protected boolean acceptData(Object data) {
        return super.acceptData(data) && data instanceof StatusBarViewData && onUpdateUI((StatusBarViewData) data);
    }

    /** Shows the item's data; true when it is shown. */
    protected boolean onUpdateUI(StatusBarViewData viewData) {
        return true;
    }

    /** The css is bound to the item's view. */
    protected void onBindCss() {
    }

    /** The css is taken from the item's view, before another view is set. */
    protected void onUnbindCss() {
    }

}
