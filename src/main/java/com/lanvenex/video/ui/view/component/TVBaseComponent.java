package com.lanvenex.video.ui.view.component;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.hive.BaseComponent;

/**
 * The base of the TV cards and buttons drawn as hive components.
 */
public class TVBaseComponent extends BaseComponent {

    /**
     * Gives the component the shadow drawn around it while focused; components with a focus
     * background put it there.
     */
    public void setFocusShadowDrawable(Drawable drawable) {
    }
}
