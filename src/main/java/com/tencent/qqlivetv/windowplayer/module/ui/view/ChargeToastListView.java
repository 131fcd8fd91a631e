/*
 * A player module view for charge toasts that its owner shows and hides through its visibility.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.model.charge.ChargeInfo;

/**
 * The view of the player's ChargeToastList module.
 */
public class ChargeToastListView extends CommonView<Object> {

    public ChargeToastListView(Context context) {
        super(context);
    }

    public ChargeToastListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addToast(ChargeInfo chargeInfo) {
    }

    public void clear() {
    }

    /**
     * GONE keeps the view's state fields as they are; only its visibility changes.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void reset() {
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
