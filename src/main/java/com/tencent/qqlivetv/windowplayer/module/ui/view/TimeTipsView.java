/*
 * Frame for the player's time tips, with calls to show, hide and clear them and an updateTips call
 * that takes six flags. Both constructors pass straight to CommonView.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's TimeTips module.
 */
public class TimeTipsView extends CommonView<Object> {

    public TimeTipsView(Context context) {
        super(context);
    }

    public TimeTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearTips() {
    }

    public void hideTips() {
    }

    public void showTips() {
    }

    public void updateTips(boolean arg0, boolean arg1, boolean arg2, boolean arg3, boolean arg4, boolean arg5) {
    }
}
