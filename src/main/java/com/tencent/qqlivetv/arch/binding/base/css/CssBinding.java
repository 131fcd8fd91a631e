package com.tencent.qqlivetv.arch.binding.base.css;

import android.databinding.Observable;
import android.databinding.ObservableField;

/**
 * Applies a style field to a component: at once and again each time the field changes, while
 * both are bound.
 */
public abstract class CssBinding<T, V> {
    private T component;
    private ObservableField<V> field;
    private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            apply();
        }
    };

    public void bindComponent(T component) {
        this.component = component;
        apply();
    }

    public T getComponent() {
        return component;
    }

    /**
     * Follows the field of the owner's style; null stops following.
     */
    public void bindCss(Object owner, ObservableField<V> field) {
        if (this.field != null) {
            this.field.removeOnPropertyChangedCallback(callback);
        }
        this.field = field;
        if (field != null) {
            field.addOnPropertyChangedCallback(callback);
        }
        apply();
    }

    private void apply() {
        if (component != null && field != null) {
            apply(component, field.get());
        }
    }

    protected abstract void apply(T component, V value);
}
