package com.tencent.qqlivetv.arch.cards;

import android.view.View;

import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.css.CssImageStyle;

/**
 * A card view model of data D drawn by component C, with a presenter P (a holder of the component
 * and its data). The subclass names its parts: createViewComponent (or createPanelComponent),
 * createPresenter (or createHolder), getInfoClass, and shows the data in bindData or updateUI.
 */
public abstract class BaseFilterViewModel<D, C extends BaseComponent, P> extends ComponentViewModel<C, D> {
    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public C createComponent() {
        return (C) createViewComponent();
    }

    public BaseComponent createViewComponent() {
        return createPanelComponent();
    }

    public BaseComponent createPanelComponent() {
        return null;
    }

    protected P createPresenter() {
        return null;
    }

    protected P createHolder() {
        return createPicHolder();
    }

    protected P createPicHolder() {
        return createPresenter();
    }

    protected P getPresenter() {
        if (mPresenter == null) {
            mPresenter = createHolder();
        }
        return mPresenter;
    }

    public P getBinding() {
        return getPresenter();
    }

    @Override
    protected Class<D> getDataClass() {
        return getInfoClass();
    }

    protected Class<D> getInfoClass() {
        return null;
    }

    @Override
    protected boolean onUpdateUI(Object data) {
        return bindData(data);
    }

    @SuppressWarnings("unchecked")
    protected boolean bindData(Object data) {
        return updateUI((D) data);
    }

    protected boolean updateUI(D data) {
        return true;
    }

    /** Takes the view as the card's root view. */
    public void bindView(View view) {
        initView(view);
    }

    @Override
    public CssImageStyle createCss() {
        return createStyle();
    }

    public CssImageStyle createStyle() {
        return super.createCss();
    }
}
