/*
 * Abstract holder for an empty-state view: an icon, a title text and an action button, kept in
 * final fields once a subclass passes them to the protected constructor. The three views differ in
 * type, so a misplaced argument fails to compile. It declares no variables.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;

/**
 * The views and variables of layout/layout_topic_empty that the code reaches;
 * LayoutTopicEmptyBinding binds them.
 */
public abstract class EmptyviewRecordContainerBinding extends RootOnlyBinding {

    public final TVCompatImageView emptyIcon;

    public final TVCompatTextView titleText;

    public final NinePatchTextButton actionButton;

    protected EmptyviewRecordContainerBinding(DataBindingComponent bindingComponent, View root, TVCompatImageView emptyIcon, TVCompatTextView titleText, NinePatchTextButton actionButton) {
        super(bindingComponent, root);
        this.emptyIcon = emptyIcon;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }
}
