package com.tencent.qqlivetv.arch.cards;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.css.CssImageStyle;

/**
 * A card view model of data D drawn by component C, with a presenter P (a holder of the component
 * and its data). The subclass names its parts: createViewComponent (or createPanelComponent),
 * createPresenter (or createHolder), getInfoClass, and shows the data in bindData or updateUI.
 */
public abstract class BaseFilterViewModel<D, C extends BaseComponent, P> extends ComponentViewModel<C, D> {
    private P mPresenter;

    @Override
    public BaseComponent createComponent() {
        return createViewComponent();
    }

    public BaseComponent createViewComponent() {
        return onCreateComponent();
    }

    public BaseComponent onCreateComponent() {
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

    /** Creates the card's view in the parent, in the style styleResId. */
    public void bindView(ViewGroup parent, int styleResId) {
        onCreateView(parent, styleResId);
    }

    /** Creates the card's root view in the parent for the view type. */
    public void initRootView(ViewGroup parent, int viewType) {
        onCreateView(parent, viewType);
    }

    /** Sizes the card for the view type; by default the size stays. */
    protected void updateLayout(int viewType) {
    }

    /** Sizes the card by the layout_width and layout_height of the style styleResId. */
    protected void updateLayoutSize(int styleResId) {
        View view = getRootView();
        if (view == null || styleResId == 0) {
            return;
        }
        TypedArray array = view.getContext().obtainStyledAttributes(styleResId,
                new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
        try {
            setSize(array.getLayoutDimension(0, getWidth()), array.getLayoutDimension(1, getHeight()));
        } finally {
            array.recycle();
        }
    }

    @Override
    public CssImageStyle createCss() {
        return createStyle();
    }

    public CssImageStyle createStyle() {
        return super.createCss();
    }
}
