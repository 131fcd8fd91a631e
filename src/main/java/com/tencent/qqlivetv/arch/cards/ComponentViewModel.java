package com.tencent.qqlivetv.arch.cards;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.host.ComponentHost;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.viewmodels.TypedItemViewModel;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * A card view model drawn by a hive component C in a HiveView, showing data D. The component is
 * made by createComponent on first use; data of the class getDataClass names (or an ItemInfo
 * carrying it, see TypedItemViewModel) goes through acceptData to onUpdateUI, where the subclass
 * hands it to the component.
 */
public abstract class ComponentViewModel<C extends BaseComponent, D> extends TypedItemViewModel<D> implements ComponentHost {
    private C mComponent;

    /** Makes the component of this card. */
    public abstract BaseComponent createComponent();

    @Override
    @SuppressWarnings("unchecked")
    public C getComponent() {
        if (mComponent == null) {
            mComponent = (C) onCreateComponent();
            if (mComponent != null) {
                onComponentCreated();
            }
        }
        return mComponent;
    }

    public C getCurrentComponent() {
        return getComponent();
    }

    /** The component drawn in this card's container view. */
    public C getContainerView() {
        return getComponent();
    }

    protected void onComponentCreated() {
    }

    /** Makes the card's component; a subclass overriding it customizes the component. */
    public BaseComponent onCreateComponent() {
        return createComponent();
    }

    /** Makes the card's style; a subclass overriding it customizes the component style. */
    public CssImageStyle onCreateCss() {
        return null;
    }

    @Override
    public CssImageStyle createCss() {
        CssImageStyle css = onCreateCss();
        return css != null ? css : super.createCss();
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        updateSelectState(state);
    }

    /** The root view's state (see hasState) changed; the subclass shows it in the component. */
    protected void updateSelectState(int state) {
    }

    /** The applied style changed; the subclass restyles its component. */
    protected void onRefreshStyle() {
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        // Typed as a View, so that initView(View) takes it rather than initView(ViewGroup).
        View view = HiveView.create(parent.getContext(), getComponent(), getLifecycleOwner());
        initView(view);
    }

    /** Takes the view (a HiveView) as the card's root view. */
    public void initView(View view) {
        setRootView(view);
        if (view instanceof HiveView && ((HiveView) view).getComponent() != getComponent()) {
            ((HiveView) view).setComponent(getComponent(), getLifecycleOwner());
        }
        bindView(view);
        initRootView(view);
    }

    /**
     * A HiveView handed in as it is (a pooled one, see ViewModelFactory.createViewModelForView) is
     * set up as a created one is, through initView.
     */
    @Override
    public void setRootView(View view) {
        boolean handedIn = view instanceof HiveView && view != getRootView()
                && ((HiveView) view).getComponent() != getComponent();
        super.setRootView(view);
        if (handedIn) {
            initView(view);
        }
    }

    /** The root view is taken: the subclass sets it up (focus, size...). */
    public void bindView(View view) {
    }

    /** Whether the card is bound to its view and lifecycle (see isBound). */
    public boolean isBinded() {
        return isBound();
    }

    /** Whether the card's root view is in the state (see hasState). */
    public boolean hasModelState(int state) {
        return hasState(state);
    }

    /** Sizes the root view and the component to the design size. */
    protected void setViewSize(int width, int height) {
        AutoSizeUtils.setViewSize(getRootView(), width, height);
        setSize(width, height);
    }

    /** The layout of the card's view; 0 when its component draws it. */
    public int getLayoutResId() {
        return 0;
    }

    /** Turns a bound item into this card's data; by default it is that data already. */
    public Object convertData(Object data) {
        return data;
    }

    @Override
    public Object toDataModel(Object item) {
        return convertData(item);
    }

    /** The background drawable of the card; 0 for none. */
    public int getBackgroundResId() {
        return 0;
    }

    @Override
    public void applyKeys(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        super.applyKeys(pageKey, uiType, blockKey, moduleKey);
        onStyleChanged(pageKey, uiType, blockKey, moduleKey);
        if (getRootView() != null) {
            onRefreshStyle();
        }
    }

    /** The style keys were applied; getItemData holds the style they name. */
    public void onStyleChanged(String pageKey, UiType uiType, String blockKey, String moduleKey) {
    }

    /** The style params of the applied keys; null before any are applied. */
    protected ItemData getItemData() {
        return styleParams;
    }

    /** Sets up the root view (focusable, clickable...). */
    public void initRootView(View rootView) {
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        if (getComponent() != null) {
            getComponent().setSize(width, height);
        }
    }

    /** Takes the card's data; by default it goes to onUpdateUI. */
    @Override
    protected boolean acceptData(D data) {
        return data != null && onUpdateUI(data);
    }

    /** Shows the data in the component; true when shown. By default it goes to bindData. */
    protected boolean onUpdateUI(Object data) {
        return bindData(data);
    }

    /** Shows the data in the component; true when shown. */
    protected boolean bindData(Object data) {
        return true;
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder binder) {
        super.onLifecycleAttach(binder);
        if (getRootView() instanceof HiveView) {
            ((HiveView) getRootView()).setComponent(getComponent(), binder);
        }
        onBindLifecycle(binder);
    }

    /** The card is bound to the owner's lifecycle. */
    protected void onBindLifecycle(ComponentBinder binder) {
    }
}
