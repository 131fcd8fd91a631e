/*
 * Holds three views of a child history card: a network-loaded background image, a title and a
 * focus mask. The protected constructor stores them once, after RootOnlyBinding receives the
 * component and root.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * The views and variables of layout/view_home_child_history_w408h230 that the code reaches;
 * ViewHomeChildHistoryW408h230Binding binds them.
 */
public abstract class HomeChildHistoryW408H230Binding extends RootOnlyBinding {

    public final NetworkImageView backgroundImage;

    public final TVCompatTextView title;

    public final TVCompatView focusMask;

    /**
     * Stored in parameter order with no checks; a null view stays null in its field.
     */
    protected HomeChildHistoryW408H230Binding(DataBindingComponent bindingComponent, View root, NetworkImageView backgroundImage, TVCompatTextView title, TVCompatView focusMask) {
        super(bindingComponent, root);
        this.backgroundImage = backgroundImage;
        this.title = title;
        this.focusMask = focusMask;
    }
}
