/*
 * A player module view that shows and hides itself through its visibility and keeps the titles and
 * the device list its owner sets.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import java.util.ArrayList;
import android.view.View;

/**
 * The view of the player's AccountStrike module.
 */
public class AccountStrikeView extends CommonView<Object> {

    public AccountStrikeView(Context context) {
        super(context);
    }

    public AccountStrikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mLastFocusedView;
    private ArrayList<String> devInfosGridData;
    private String mainTitle;
    private String subTitle;

    public void clear() {
    }

    /**
     * GONE also takes the view out of layout, not just out of sight.
     */
    public void dismiss() {
        setVisibility(GONE);
    }

    public View getmLastFocusedView() {
        return mLastFocusedView;
    }

    /**
     * Returns whether this view actually took the focus.
     */
    public boolean requestDefaultFocus() {
        return requestFocus();
    }

    public void setAction(String arg0, String arg1) {
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setDevInfosGridData(ArrayList<String> devInfosGridData) {
        this.devInfosGridData = devInfosGridData;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
