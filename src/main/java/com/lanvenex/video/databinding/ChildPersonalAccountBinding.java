/*
 * Abstract holder for the views of a child-mode account panel: avatar, login and VIP images and
 * two texts. A subclass locates the seven views and passes them to the protected constructor,
 * which stores them in final fields for callers to read. It declares no variables.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The views and variables of layout/view_childmodel_personal_account that the code reaches;
 * ViewChildmodelPersonalAccountBinding binds them.
 */
public abstract class ChildPersonalAccountBinding extends RootOnlyBinding {

    public final TVCompatFrameLayout loginButtonContainer;

    public final NetworkImageView avatarImage;

    public final TVCompatImageView defaultAvatarImage;

    public final TVCompatImageView loginTypeIcon;

    public final TVCompatTextView titleText;

    public final NetworkImageView vipIcon;

    public final TVCompatTextView tipsText;

    /**
     * Arguments are stored in the order given. Several of them share a type, such as avatarImage
     * and vipIcon or titleText and tipsText, so a swapped pair still compiles but fills the wrong
     * fields.
     */
    protected ChildPersonalAccountBinding(DataBindingComponent bindingComponent, View root, TVCompatFrameLayout loginButtonContainer, NetworkImageView avatarImage, TVCompatImageView defaultAvatarImage, TVCompatImageView loginTypeIcon, TVCompatTextView titleText, NetworkImageView vipIcon, TVCompatTextView tipsText) {
        super(bindingComponent, root);
        this.loginButtonContainer = loginButtonContainer;
        this.avatarImage = avatarImage;
        this.defaultAvatarImage = defaultAvatarImage;
        this.loginTypeIcon = loginTypeIcon;
        this.titleText = titleText;
        this.vipIcon = vipIcon;
        this.tipsText = tipsText;
    }
}
