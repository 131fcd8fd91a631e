/*
 * A player module view built on CommonView; show sets VISIBLE and hide sets GONE, the latter also
 * taking it out of its parent's layout.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's ChildClockTimeTips module.
 */
public class ChildClockTimeTipsView extends CommonView<Object> {

    public ChildClockTimeTipsView(Context context) {
        super(context);
    }

    public ChildClockTimeTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide(boolean arg0) {
        setVisibility(GONE);
    }

    public void show(boolean arg0) {
        setVisibility(VISIBLE);
    }
}
