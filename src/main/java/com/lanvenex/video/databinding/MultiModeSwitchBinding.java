/*
 * Holds three views of the mode-switch dialog and a ModeItemData value. The constructor stores the
 * views once, and the abstract setData lets a subclass store new data later.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lanvenex.video.data.ModeItemData;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The views and variables of layout/tv_multi_mode_switch_dialog that the code reaches;
 * TvMultiModeSwitchDialogBinding binds them.
 */
public abstract class MultiModeSwitchBinding extends RootOnlyBinding {

    public final TVCompatImageView background;

    public final TVCompatImageView animView;

    public final TVCompatTextView dotsText;

    /**
     * Null until setData runs; this class never reads it.
     */
    protected ModeItemData data;

    protected MultiModeSwitchBinding(DataBindingComponent bindingComponent, View root, TVCompatImageView background, TVCompatImageView animView, TVCompatTextView dotsText) {
        super(bindingComponent, root);
        this.background = background;
        this.animView = animView;
        this.dotsText = dotsText;
    }

    /**
     * Abstract here, so the subclass decides whether new data also updates the views.
     */
    public abstract void setData(ModeItemData data);
}
