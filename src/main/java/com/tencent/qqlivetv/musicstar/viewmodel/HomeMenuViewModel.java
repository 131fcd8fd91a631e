/*
 * Shows a FilterItem's title as one home menu entry, drawn by a HomeMenuItemComponent. Data
 * arrives through onUpdateUI, which casts it and hands it to bindFilterItem. Select and focus
 * state changes are passed on to the root view and to the component. initView makes the root view
 * focusable and clickable and gives it a fixed size. onRefreshStyle applies a fixed text colour
 * and fixed drawables, but only when the component reports that it is customized.
 */
package com.tencent.qqlivetv.musicstar.viewmodel;

import android.view.View;

import com.lanvenex.video.data.jce.tvChannelList.FilterItem;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.component.HomeMenuItemComponent;
import com.tencent.qqlivetv.arch.cards.ComponentViewModel;
import com.tencent.qqlivetv.arch.css.CssDrawables;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class HomeMenuViewModel extends ComponentViewModel {

    @Override
    protected Class<FilterItem> getDataClass() {
        return FilterItem.class;
    }

    /**
     * Runs the base update first, then writes the title with the extra argument 40. Null data
     * skips only the title step and still returns true.
     */
    protected boolean bindFilterItem(FilterItem data) {
        super.onUpdateUI(data);
        if (data != null) {
            ((HomeMenuItemComponent) getComponent()).setText(data.title, 40);
        }
        return true;
    }

    @Override
    protected boolean onUpdateUI(Object data) {
        // A non-FilterItem argument throws ClassCastException here; null is passed through
        // unchanged.
        return bindFilterItem((FilterItem) data);
    }

    @Override
    protected void updateSelectState(int state) {
        super.updateSelectState(state);
        // State 1 drives the root view's selected flag and state 2 drives the component's focus
        // look. Any other state reaches only the super call.
        switch (state) {
            case 1:
                getRootView().setSelected(hasState(1));
                break;
            case 2:
                ((HomeMenuItemComponent) getComponent()).setFocusedState(hasState(2));
                break;
        }
    }

    @Override
    protected void onBind(ComponentBinder binderContext) {
        super.onBind(binderContext);
    }

    @Override
    protected void onUnbind(ComponentBinder binderContext) {
        super.onUnbind(binderContext);
    }

    /**
     * Override this method to customize ui component.
     */
    @Override
    public BaseComponent onCreateComponent() {
        // Returns whatever createComponent builds, so a subclass can swap the component by
        // overriding that narrower-typed method.
        return createComponent();
    }

    public HomeMenuItemComponent createComponent() {
        return new HomeMenuItemComponent();
    }

    /**
     * Override this method to customize ui component style.
     */
    @Override
    public CssImageStyle onCreateCss() {
        return createStyle();
    }

    public CssDrawables createStyle() {
        return new CssDrawables();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        // Width is given as -1 and height as 112.
        setSize(-1, 112);
    }

    @Override
    protected void onRefreshStyle() {
        super.onRefreshStyle();
        // Checks for a missing component before casting; non-customized components keep their
        // existing colour and drawables.
        if (getComponent()!=null && ((HomeMenuItemComponent) getComponent()).isCustomized()) {
            ((HomeMenuItemComponent) getComponent()).setTextColor(getRootView().getResources().getColor(R.color.color_00b4fc00));
            ((HomeMenuItemComponent) getComponent()).setButtonDrawable(DrawableGetter.getDrawable(R.drawable.common_72_button_normal));
            ((HomeMenuItemComponent) getComponent()).setUnderlineDrawable(DrawableGetter.getDrawable(R.drawable.common_navigate_underline_horizontal_normal));

        }
    }
}
