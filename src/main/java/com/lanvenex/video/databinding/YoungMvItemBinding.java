/*
 * Holds the public view references of layout/view_young_mv_player_item for callers, leaving all
 * binding logic to ViewYoungMvPlayerItemBinding, which passes the views in slot order. The
 * included layout appears as its own binding, followLayout, which the constructor registers as
 * contained so its rebind requests go through this binding.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;
import com.tencent.qqlivetv.widget.NinePatchFrameLayout;

/**
 * The views and variables of layout/view_young_mv_player_item that the code reaches;
 * ViewYoungMvPlayerItemBinding binds them.
 */
public abstract class YoungMvItemBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once by the constructor; a view the inflated tree lacks
     * arrives as null.
     */
    public final TVCompatConstraintLayout itemLayout;

    public final NetworkImageView posterImage;

    public final TVCompatView overlay;

    public final NinePatchFrameLayout focusShadow;

    public final LottieAnimationView loadingView;

    public final TVCompatTextView title;

    public final TVCompatTextView durationText;

    /**
     * The included layout's binding rather than a view; its root is followLayout.getRoot().
     */
    public final ViewCpButtonW262h56Binding followLayout;

    public final HiveView likeButton;

    public final HiveView commentButton;

    public final HiveView shareButton;

    protected YoungMvItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TVCompatConstraintLayout itemLayout, NetworkImageView posterImage, TVCompatView overlay, NinePatchFrameLayout focusShadow, LottieAnimationView loadingView, TVCompatTextView title, TVCompatTextView durationText, ViewCpButtonW262h56Binding followLayout, HiveView likeButton, HiveView commentButton, HiveView shareButton) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.posterImage = posterImage;
        this.overlay = overlay;
        this.focusShadow = focusShadow;
        this.loadingView = loadingView;
        this.title = title;
        this.durationText = durationText;
        this.followLayout = followLayout;
        // Must follow the assignment above, since it reads this.followLayout; without it the
        // included binding would schedule its rebinds on its own.
        setContainedBinding(this.followLayout);
        this.likeButton = likeButton;
        this.commentButton = commentButton;
        this.shareButton = shareButton;
    }
}
