/*
 * Abstract holder for a live shopping screen: a player container, title and anchor texts, a row of
 * buttons, a Lottie view and two frame containers. The protected constructor stores the ten views
 * a subclass has located in final fields. It declares no variables.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatLinearLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;

/**
 * The views and variables of layout/fragment_ecommerce_live that the code reaches;
 * FragmentEcommerceLiveBinding binds them.
 */
public abstract class EcommerceLiveBinding extends RootOnlyBinding {

    public final FrameLayout playerContainer;

    public final TVCompatTextView titleText;

    public final TVCompatTextView anchorText;

    public final TVCompatLinearLayout liveButtons;

    public final NinePatchTextButton fullScreenButton;

    /**
     * likeButton and likeAnimationView are separate fields, and this class does not link them.
     */
    public final NinePatchTextButton likeButton;

    public final NinePatchTextButton vodButton;

    public final LottieAnimationView likeAnimationView;

    public final TVCompatFrameLayout cpContainer;

    public final TVCompatFrameLayout productsContainer;

    /**
     * Three NinePatchTextButton parameters sit side by side, as do two TVCompatTextView and two
     * TVCompatFrameLayout parameters. Their order must follow the field names, because a swap
     * still compiles.
     */
    protected EcommerceLiveBinding(DataBindingComponent bindingComponent, View root, FrameLayout playerContainer, TVCompatTextView titleText, TVCompatTextView anchorText, TVCompatLinearLayout liveButtons, NinePatchTextButton fullScreenButton, NinePatchTextButton likeButton, NinePatchTextButton vodButton, LottieAnimationView likeAnimationView, TVCompatFrameLayout cpContainer, TVCompatFrameLayout productsContainer) {
        super(bindingComponent, root);
        this.playerContainer = playerContainer;
        this.titleText = titleText;
        this.anchorText = anchorText;
        this.liveButtons = liveButtons;
        this.fullScreenButton = fullScreenButton;
        this.likeButton = likeButton;
        this.vodButton = vodButton;
        this.likeAnimationView = likeAnimationView;
        this.cpContainer = cpContainer;
        this.productsContainer = productsContainer;
    }
}
