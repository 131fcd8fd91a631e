package com.tencent.qqlivetv.arch.viewmodels;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvenex.video.data.jce.tvVideoSuper.LogoTextViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.ui.view.setter.LogoSetter;
import com.tencent.qqlivetv.arch.cards.BaseFilterViewModel;

/**
 * A logo and text card view model (see BaseFilterViewModel): bindLogoTextInfo shows the info, and
 * bindLogo loads the logo picture into a component that takes a logo (LogoSetter).
 */
public abstract class BaseLogoTextViewModel<D, C extends BaseComponent, P> extends BaseFilterViewModel<D, C, P> {

    private CustomTarget<Drawable> mLogoTarget;

    protected boolean bindLogoTextInfo(LogoTextViewInfo info) {
        return true;
    }

    /** Loads the logo at the URL into the component; an empty URL takes the logo away. */
    protected void bindLogo(String url) {
        final BaseComponent component = getComponent();
        View view = getRootView();
        if (!(component instanceof LogoSetter) || view == null) {
            return;
        }
        if (mLogoTarget != null) {
            Glide.with(view.getContext().getApplicationContext()).clear(mLogoTarget);
            mLogoTarget = null;
        }
        if (TextUtils.isEmpty(url)) {
            ((LogoSetter) component).setLogo(null);
            return;
        }
        mLogoTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ((LogoSetter) component).setLogo(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                ((LogoSetter) component).setLogo(placeholder);
            }
        };
        Glide.with(view.getContext().getApplicationContext()).load(url).into(mLogoTarget);
    }
}
