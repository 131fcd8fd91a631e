/*
 * Base for the scaled poster picture binding. It keeps one background image view, passed in by the
 * subclass, and a TextStateInfo field that only a subclass's setStateInfo fills; until that call
 * the field is null.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.arch.observable.TextStateInfo;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * The views and variables of layout/view_poster_scale_pic that the code reaches;
 * ViewPosterScalePicBinding binds them.
 */
public abstract class PosterBackgroundAltBinding extends RootOnlyBinding {

    public final TVCompatImageView bgView;

    protected TextStateInfo stateInfo;

    protected PosterBackgroundAltBinding(DataBindingComponent bindingComponent, View root, TVCompatImageView bgView) {
        super(bindingComponent, root);
        this.bgView = bgView;
    }

    public abstract void setStateInfo(TextStateInfo stateInfo);
}
