/*
 * A bare loading frame whose show and hide switch between VISIBLE and GONE, so a hidden one takes
 * no layout space; everything else comes from CommonView.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's SimpleLoading module.
 */
public class SimpleLoadingView extends CommonView<Object> {

    public SimpleLoadingView(Context context) {
        super(context);
    }

    public SimpleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
