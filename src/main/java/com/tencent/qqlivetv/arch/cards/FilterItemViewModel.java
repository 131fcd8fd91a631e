/*
 * Binds one entry of a filter list. bindData casts the data to FilterItem, and bindFilterItem
 * shows its filterName on a HorizontalFilterItemComponent. bindView turns off focus animation and
 * makes the root view focusable, focusable in touch mode and clickable. onStateChanged maps state
 * 1 to the selected style plus the view's selected flag, and state 2 to highlighting. The CSS is a
 * plain CssDrawables created by createStyle.
 */
package com.tencent.qqlivetv.arch.cards;

import android.view.View;

import com.lanvenex.video.data.jce.tvChannelList.FilterItem;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.binding.HPicHolder;
import com.tencent.qqlivetv.arch.binding.item.FilterItemBindingBase;
import com.tencent.qqlivetv.arch.css.CssDrawables;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.yjview.HorizontalFilterItemComponent;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class FilterItemViewModel extends BaseFilterViewModel<FilterItem, HorizontalFilterItemComponent, HPicHolder> {
    @Override
    protected HPicHolder getPresenter() {
        return createPresenter();
    }

    @Override
    protected boolean bindData(Object data) {
        return bindFilterItem((FilterItem) data);
    }

    @Override
    public BaseComponent createViewComponent() {
        return createComponent();
    }

    @Override
    public CssImageStyle createCss() {
        return createStyle();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        setAnimateFocus(false);
        // 具备获取焦点的能力
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }


    protected FilterItemBindingBase<HorizontalFilterItemComponent> createPresenter() {
        return new FilterItemBindingBase<>();
    }

    public HorizontalFilterItemComponent createComponent() {
        return new HorizontalFilterItemComponent();
    }

    @Override
    protected Class<FilterItem> getInfoClass() {
        // Reports FilterItem as the info class to BaseFilterViewModel.
        return FilterItem.class;
    }

    protected boolean bindFilterItem(FilterItem item) {
        // The superclass binds the item first; only the filter name is set here.
        super.bindData(item);
        getContainerView().setFilterName(item.filterName);
        return true;
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);

        // Only states 1 and 2 change the view; any other state reaches only the superclass.
        switch (state) {
            case 1:
                // State 1 drives both the component's selected style and View.setSelected, so the
                // two stay in step.
                getContainerView().setSelectedStyle(isStateOn(1));
                getRootView().setSelected(isStateOn(1));
                break;
            case 2:
                getContainerView().setHighlighted(isStateOn(2));
                break;
        }
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder cls) {
        super.onLifecycleAttach(cls);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder cls) {
        super.onLifecycleDetach(cls);
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
    }

    public CssDrawables createStyle() {
        return new CssDrawables();
    }
}
