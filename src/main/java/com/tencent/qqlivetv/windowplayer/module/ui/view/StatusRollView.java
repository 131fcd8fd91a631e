/*
 * Frame for the player's status roll, with updateVisible taking two flags. Both constructors pass
 * straight to CommonView, which gives the view its behaviour.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's StatusRoll module.
 */
public class StatusRollView extends CommonView<Object> {

    public StatusRollView(Context context) {
        super(context);
    }

    public StatusRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateVisible(boolean arg0, boolean arg1) {
    }
}
