/*
 * A 260 by 292 circle-image card for a child star. It shows data.subtitle as the name and loads
 * data.title as the avatar image address. The avatar is set to null on stop.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.tencent.qqlivetv.arch.component.ChildStarComponent;
import com.tencent.qqlivetv.arch.presenter.CircleImageBindingBase;
import com.tencent.qqlivetv.arch.viewmodels.CircleImageBaseViewModel;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class ChildStarViewModel extends CircleImageBaseViewModel<ChildStarComponent, CircleImageBindingBase<ChildStarComponent>> {

    @Override
    protected CircleImageBindingBase<ChildStarComponent> createPresenter() {
        return new CircleImageBindingBase<>();
    }

    @Override
    protected boolean updateUI(CircleImageViewInfo data) {
        super.updateUI(data);
        ((ChildStarComponent)getComponent()).setName(data.subtitle);
        GlideTV.into(this, data.title,
                ((ChildStarComponent)getComponent()).getAvatarCanvas(), ((ChildStarComponent)getComponent())::setAvatar);
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setSize(260, 292);
    }

    @Override
    public ChildStarComponent createPanelComponent() {
        return new ChildStarComponent();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
    }

    @Override
    protected void onStart(ComponentBinder component) {
        super.onStart(component);
    }

    @Override
    protected void onStop(ComponentBinder component) {
        super.onStop(component);
        ((ChildStarComponent)getComponent()).setAvatar((Drawable) null);
    }

    @Override
    public void onReset() {
        super.onReset();
    }
}
