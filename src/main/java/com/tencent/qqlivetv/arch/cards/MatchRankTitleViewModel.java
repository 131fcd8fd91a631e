/*
 * Binds a TitleViewInfo header to the match ranking list's title component. It sets the title text
 * and picks the width from titleType, and initView keeps the header view from taking focus.
 */
package com.tencent.qqlivetv.arch.cards;

import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.yjview.MatchRankListTitleComponent;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * 运动比赛榜单表头
 */
public class MatchRankTitleViewModel extends ComponentViewModel {
    @Override
    protected Class<TitleViewInfo> getDataClass() {
        return TitleViewInfo.class;
    }

    @Override
    protected boolean onUpdateUI(Object o) {
        TitleViewInfo info = (TitleViewInfo) o;
        return bindTitleInfo(info);
    }

    @Override
    public BaseComponent createComponent() {
        return createTitleComponent();
    }

    public MatchRankListTitleComponent createTitleComponent(){
        return new MatchRankListTitleComponent();
    }

    protected boolean bindTitleInfo(TitleViewInfo info) {
        // The base update runs first, then the title is set; the cast relies on createComponent
        // having produced a MatchRankListTitleComponent.
        super.onUpdateUI(info);
        ((MatchRankListTitleComponent)getComponent()).setTitle(info.title);
        // Only titleType 100 gives width 1128; any other value gives 1430. Height is 80 in both
        // cases, the same two widths the rank row model uses.
        if (info.titleType == 100) {
            setSize(1128,80);
        }else {
            setSize(1430,80);
        }
        return true;
    }

    @Override
    protected void onBindLifecycle(ComponentBinder binder) {
        super.onBindLifecycle(binder);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
    }

    @Override
    public void initView(View view) {
        // Does not call super.initView; it only stores the root view and turns off both kinds of
        // focusability.
        setRootView(view);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }
}
