/*
 * Shows a FilterItem's title as one music letter entry in a MusicLetterItemComponent. Two drawable
 * binders tie the style's primary and secondary drawables to that component. The style comes from
 * onCreateCss, whose object initView casts back to CssDrawables, so createStyle and initView must
 * agree on that type. Select state is pushed to both the component and the root view, and focus
 * state only to the component.
 */
package com.tencent.qqlivetv.musicstar.viewmodel;

import android.view.View;

import com.lanvenex.video.data.jce.tvChannelList.FilterItem;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.binding.css.PrimaryDrawableBinder;
import com.tencent.qqlivetv.arch.binding.css.SecondaryDrawableBinder;
import com.tencent.qqlivetv.arch.cards.ComponentViewModel;
import com.tencent.qqlivetv.arch.css.CssDrawables;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.yjview.MusicLetterItemComponent;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class MusicLetterViewModel extends ComponentViewModel {
    /**
     * Carries the style's primary drawable to the component; letterBinder below carries the
     * secondary one. Both are bound and attached in initView.
     */
    protected final PrimaryDrawableBinder<MusicLetterItemComponent> itemBinder = PrimaryDrawableBinder.create();
    protected final SecondaryDrawableBinder<MusicLetterItemComponent> letterBinder = SecondaryDrawableBinder.create();

    @Override
    protected Class<FilterItem> getDataClass() {
        return FilterItem.class;
    }

    protected boolean bindFilterItem(FilterItem data) {
        // Runs the base update before setting the title; null data leaves the text untouched and
        // still reports success.
        super.onUpdateUI(data);
        if (data != null) {
            ((MusicLetterItemComponent) getComponent()).setText(data.title);
        }
        return true;
    }

    @Override
    protected boolean onUpdateUI(Object data) {
        // A non-FilterItem argument throws ClassCastException; null flows through to
        // bindFilterItem.
        return bindFilterItem((FilterItem) data);
    }

    @Override
    protected void updateSelectState(int state) {
        super.updateSelectState(state);
        switch (state) {
            case 1:
                ((MusicLetterItemComponent) getComponent()).setSelectedState(hasState(1));
                getRootView().setSelected(hasState(1));
                break;
            case 2:
                ((MusicLetterItemComponent) getComponent()).setFocusedState(hasState(2));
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
        // Delegates to createComponent so a subclass can supply a different
        // MusicLetterItemComponent.
        return createComponent();
    }

    public MusicLetterItemComponent createComponent() {
        return new MusicLetterItemComponent();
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
        // Focus scaling is switched off for this entry.
        setFocusScaleEnabled(false);
        // Relies on onCreateCss having returned a CssDrawables from createStyle. A subclass style
        // of any other type makes this cast throw.
        CssDrawables drawables = (CssDrawables) getCss();
        // Each binder is first bound to this view model with its drawable and only then attached
        // to the component. The component must already exist at this point.
        itemBinder.bind(this, drawables.primary);
        letterBinder.bind(this, drawables.secondary);
        itemBinder.attach(getComponent());
        letterBinder.attach(getComponent());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }
}
