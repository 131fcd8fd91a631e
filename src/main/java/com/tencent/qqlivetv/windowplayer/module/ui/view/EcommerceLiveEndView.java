/*
 * A player panel whose lifecycle is driven from outside: destroy hides it, and requestDefaultFocus
 * hands it the focus.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoods;

/**
 * The view of the player's EcommerceLiveEnd module.
 */
public class EcommerceLiveEndView extends CommonView<Object> {

    public EcommerceLiveEndView(Context context) {
        super(context);
    }

    public EcommerceLiveEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean contentShowing;

    /**
     * GONE keeps the view attached, so a later setVisibility can show it again.
     */
    public void destroy() {
        setVisibility(GONE);
    }

    public void initLayout() {
    }

    public boolean isContentShowing() {
        return contentShowing;
    }

    /**
     * Returns what View.requestFocus reports, which is false when the view cannot take focus.
     */
    public boolean requestDefaultFocus() {
        return requestFocus();
    }

    public void showLiveEnd(String arg0, String arg1, String arg2) {
    }

    public void showGoods(EcommerceGoods goods) {
    }
}
