package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.view.View;

/**
 * Makes and keeps the content view of one menu page; the key and touch listeners set before the
 * view exists are applied when it is made.
 */
public abstract class ViewManager {

    private View contentView;
    private View.OnKeyListener onKeyListener;
    private View.OnTouchListener onTouchListener;

    protected abstract View createView();

    /**
     * The page's view, made on first use.
     */
    public View getContentView() {
        if (contentView == null) {
            contentView = createView();
            if (contentView != null) {
                contentView.setOnKeyListener(onKeyListener);
                contentView.setOnTouchListener(onTouchListener);
            }
        }
        return contentView;
    }

    public View getView() {
        return getContentView();
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
        if (contentView != null) {
            contentView.setOnKeyListener(onKeyListener);
        }
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
        if (contentView != null) {
            contentView.setOnTouchListener(onTouchListener);
        }
    }
}
