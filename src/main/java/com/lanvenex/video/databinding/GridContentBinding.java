/*
 * Holds the twenty-five views of the child video settings page as public final fields for other
 * code to read. A subclass finds the views and passes them in parameter order to the protected
 * constructor. That constructor forwards the observable-field count to ViewDataBinding and then
 * stores each view once, so the fields never change after construction.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatLinearLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatRelativeLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

/**
 * The views of the child video settings page (layout/fragment_child_video_setting), which
 * GridContentImplBinding binds: the rows of settings inside settingRows, their titles and tips, and
 * the definition grid. It has no variables.
 */
public abstract class GridContentBinding extends ViewDataBinding {

    /**
     * The only grid among the fields, and it scrolls horizontally.
     */
    public final HorizontalGridView definitionGrid;

    /**
     * Nine fields end in Row, from clearCacheRow to screenSaverRow, and each has a matching Title
     * field.
     */
    public final TVCompatLinearLayout clearCacheRow;

    public final TVCompatLinearLayout definitionRow;

    public final TVCompatLinearLayout skipTitleRow;

    public final TVCompatLinearLayout playerRow;

    public final TVCompatLinearLayout proportionRow;

    public final TVCompatLinearLayout autoBootRow;

    public final TVCompatLinearLayout accelerationRow;

    public final TVCompatLinearLayout videoFormatRow;

    public final TVCompatLinearLayout screenSaverRow;

    public final TVCompatRelativeLayout settingRows;

    /**
     * A plain platform ScrollView, unlike the other fields, which use TVCompat or grid widget
     * types.
     */
    public final ScrollView scrollView;

    /**
     * Only three settings carry a tip text: Dolby, definition and video format; Dolby has a tip
     * but no row of its own.
     */
    public final TVCompatTextView dolbyTip;

    public final TVCompatTextView definitionTip;

    public final TVCompatTextView definitionTitle;

    public final TVCompatTextView skipTitleTitle;

    public final TVCompatTextView playerTitle;

    public final TVCompatTextView proportionTitle;

    public final TVCompatTextView autoBootTitle;

    public final TVCompatTextView accelerationTitle;

    public final TVCompatTextView videoFormatTitle;

    public final TVCompatTextView videoFormatTip;

    public final TVCompatTextView screenSaverTitle;

    public final TVCompatTextView clearCacheTitle;

    /**
     * Passed in apart from root; nothing here checks whether the two are the same view.
     */
    public final TVCompatConstraintLayout rootLayout;

    /**
     * Arguments are positional, in the order GridContentImplBinding passes its slots.
     */
    protected GridContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, HorizontalGridView definitionGrid, TVCompatLinearLayout clearCacheRow, TVCompatLinearLayout definitionRow, TVCompatLinearLayout skipTitleRow, TVCompatLinearLayout playerRow, TVCompatLinearLayout proportionRow, TVCompatLinearLayout autoBootRow, TVCompatLinearLayout accelerationRow, TVCompatLinearLayout videoFormatRow, TVCompatLinearLayout screenSaverRow, TVCompatRelativeLayout settingRows, ScrollView scrollView, TVCompatTextView dolbyTip, TVCompatTextView definitionTip, TVCompatTextView definitionTitle, TVCompatTextView skipTitleTitle, TVCompatTextView playerTitle, TVCompatTextView proportionTitle, TVCompatTextView autoBootTitle, TVCompatTextView accelerationTitle, TVCompatTextView videoFormatTitle, TVCompatTextView videoFormatTip, TVCompatTextView screenSaverTitle, TVCompatTextView clearCacheTitle, TVCompatConstraintLayout rootLayout) {
        // The subclass's observable-field count goes to ViewDataBinding, which tracks that many
        // observed values for change notices.
        super(bindingComponent, root, localFieldCount);
        // Each parameter is stored unchanged, so the caller's order alone decides which view lands
        // in which field; swapping two views of the same type in the call would still compile.
        this.definitionGrid = definitionGrid;
        this.clearCacheRow = clearCacheRow;
        this.definitionRow = definitionRow;
        this.skipTitleRow = skipTitleRow;
        this.playerRow = playerRow;
        this.proportionRow = proportionRow;
        this.autoBootRow = autoBootRow;
        this.accelerationRow = accelerationRow;
        this.videoFormatRow = videoFormatRow;
        this.screenSaverRow = screenSaverRow;
        this.settingRows = settingRows;
        this.scrollView = scrollView;
        this.dolbyTip = dolbyTip;
        this.definitionTip = definitionTip;
        this.definitionTitle = definitionTitle;
        this.skipTitleTitle = skipTitleTitle;
        this.playerTitle = playerTitle;
        this.proportionTitle = proportionTitle;
        this.autoBootTitle = autoBootTitle;
        this.accelerationTitle = accelerationTitle;
        this.videoFormatTitle = videoFormatTitle;
        this.videoFormatTip = videoFormatTip;
        this.screenSaverTitle = screenSaverTitle;
        this.clearCacheTitle = clearCacheTitle;
        this.rootLayout = rootLayout;
    }
}
