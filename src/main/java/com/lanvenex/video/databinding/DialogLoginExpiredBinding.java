/*
 * Abstract binding for the login-expired screen: six views in final fields and one bound
 * ObservableBoolean. It extends ViewDataBinding directly and forwards localFieldCount, which is
 * the number of observable fields the concrete binding can watch.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;

/**
 * The views and variables of layout/login_expired_activity that the code reaches;
 * LoginExpiredActivityBinding binds them.
 */
public abstract class DialogLoginExpiredBinding extends ViewDataBinding {

    public final TVCompatImageView background;

    public final NetworkImageView avatar;

    public final TVCompatImageView loginTypeIcon;

    public final TVCompatTextView nickText;

    public final TVCompatTextView titleText;

    public final NinePatchTextButton confirmButton;

    /**
     * ObservableBoolean can report changes, so the binding may track it after setIsVip. The field
     * is null before that call.
     */
    protected ObservableBoolean isVip;

    protected DialogLoginExpiredBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TVCompatImageView background, NetworkImageView avatar, TVCompatImageView loginTypeIcon, TVCompatTextView nickText, TVCompatTextView titleText, NinePatchTextButton confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.avatar = avatar;
        this.loginTypeIcon = loginTypeIcon;
        this.nickText = nickText;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
    }

    public abstract void setIsVip(ObservableBoolean isVip);
}
