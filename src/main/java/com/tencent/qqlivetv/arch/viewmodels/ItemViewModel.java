package com.tencent.qqlivetv.arch.viewmodels;

import android.view.View;

/**
 * A view model of one item: its data class (getDataClass, or getItemClass) is what
 * TypedItemViewModel adapts the item to, and acceptData shows it. It registers on the event bus
 * when bound (registerEventBus) and hears when its panel is shown (onShowPanel).
 */
public abstract class ItemViewModel<T> extends TypedItemViewModel<T> {

    @Override
    protected Class<T> getDataClass() {
        return getItemClass();
    }

    protected Class<T> getItemClass() {
        return null;
    }

    @Override
    protected void onBind() {
        super.onBind();
        registerEventBus();
    }

    /** Registers the model's event handlers; see the subclasses. */
    protected void registerEventBus() {
    }

    @Override
    protected void onShownChanged(boolean shown) {
        super.onShownChanged(shown);
        if (shown) {
            onShowPanel();
        }
    }

    /** The panel of this model is shown to the user. */
    public void onShowPanel() {
    }

    /** The base focus handling (listener, focus animation), for a model that overrides onFocusChange. */
    protected void handleFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
    }

    /** Whether the root view takes focus by itself once it is bound. */
    protected boolean isAutoFocusable() {
        return false;
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        if (isAutoFocusable()) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }
    }
}
