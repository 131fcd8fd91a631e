/*
 * Keeps references to ten views of the VIP account panel, which a subclass locates and passes in
 * constructor order. With no layout variables, RootOnlyBinding only clears the root tag and tracks
 * the dirty flag. Callers update the views directly through these public fields.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The views and variables of layout/view_personal_account_vip that the code reaches;
 * ViewPersonalAccountVipBinding binds them.
 */
public abstract class PersonalVipAccountBinding extends RootOnlyBinding {

    public final TVCompatConstraintLayout contentLayout;

    /**
     * Two avatar views are kept: this one is a NetworkImageView, while defaultAvatarImage is a
     * plain image view in the same panel.
     */
    public final NetworkImageView avatarImage;

    public final TVCompatImageView defaultAvatarImage;

    public final TVCompatImageView loginTypeIcon;

    public final LottieAnimationView loginAnimView;

    public final TVCompatTextView nickNameText;

    public final NetworkImageView vipIconImage;

    public final TVCompatTextView licenseText;

    /**
     * Both containers are frame layouts. Any buttons inside them are not fields of this binding
     * and must be reached through these containers.
     */
    public final TVCompatFrameLayout accountButtonContainer;

    public final TVCompatFrameLayout vipButtonContainer;

    /**
     * Parameter order is the contract with the subclass. Several neighbouring parameters share a
     * type (two NetworkImageViews, two image views, two text views, two frame layouts), so a
     * swapped argument still compiles and binds the wrong view.
     */
    protected PersonalVipAccountBinding(DataBindingComponent bindingComponent, View root, TVCompatConstraintLayout contentLayout, NetworkImageView avatarImage, TVCompatImageView defaultAvatarImage, TVCompatImageView loginTypeIcon, LottieAnimationView loginAnimView, TVCompatTextView nickNameText, NetworkImageView vipIconImage, TVCompatTextView licenseText, TVCompatFrameLayout accountButtonContainer, TVCompatFrameLayout vipButtonContainer) {
        super(bindingComponent, root);
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.defaultAvatarImage = defaultAvatarImage;
        this.loginTypeIcon = loginTypeIcon;
        this.loginAnimView = loginAnimView;
        this.nickNameText = nickNameText;
        this.vipIconImage = vipIconImage;
        this.licenseText = licenseText;
        this.accountButtonContainer = accountButtonContainer;
        this.vipButtonContainer = vipButtonContainer;
    }
}
