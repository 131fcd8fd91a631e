/*
 * Abstract holder for the views of a detail header built around a small play window, with covers,
 * texts, grids of tags and buttons, and two placeholders. The protected constructor takes eleven
 * views that a subclass has located and stores them in final fields, after handing the root and
 * binding component to RootOnlyBinding. It declares no variables.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatLinearLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;
import com.tencent.qqlivetv.widget.NinePatchFrameLayout;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

/**
 * The views and variables of layout/view_detail_header_tinyplay that the code reaches;
 * ViewDetailHeaderTinyplayBinding binds them.
 */
public abstract class DetailTinyPlayViewBinding extends RootOnlyBinding {

    public final NinePatchFrameLayout smallWindow;

    public final HiveView posterView;

    public final NetworkImageView cover;

    public final NetworkImageView verticalCover;

    public final TVCompatTextView title;

    public final TVCompatTextView buttonTips;

    public final HorizontalGridView tagList;

    public final TVCompatLinearLayout buttonContainer;

    public final TVCompatView followPlaceholder;

    public final TVCompatView languagePlaceholder;

    public final HorizontalGridView functionButtons;

    /**
     * Several parameters share a type: cover and verticalCover, title and buttonTips, tagList and
     * functionButtons, and followPlaceholder and languagePlaceholder. Swapping any pair compiles
     * but fills the wrong field.
     */
    protected DetailTinyPlayViewBinding(DataBindingComponent bindingComponent, View root, NinePatchFrameLayout smallWindow, HiveView posterView, NetworkImageView cover, NetworkImageView verticalCover, TVCompatTextView title, TVCompatTextView buttonTips, HorizontalGridView tagList, TVCompatLinearLayout buttonContainer, TVCompatView followPlaceholder, TVCompatView languagePlaceholder, HorizontalGridView functionButtons) {
        super(bindingComponent, root);
        this.smallWindow = smallWindow;
        this.posterView = posterView;
        this.cover = cover;
        this.verticalCover = verticalCover;
        this.title = title;
        this.buttonTips = buttonTips;
        this.tagList = tagList;
        this.buttonContainer = buttonContainer;
        this.followPlaceholder = followPlaceholder;
        this.languagePlaceholder = languagePlaceholder;
        this.functionButtons = functionButtons;
    }
}
