package com.tencent.qqlivetv.arch.css.field;

import android.databinding.ObservableField;

/**
 * Observable style value that remembers whether the style (CSS) set it, as opposed to a default.
 */
public class CssObservableField<T> extends ObservableField<T> {
    private boolean cssSet = false;

    public CssObservableField() {
    }

    public CssObservableField(T value) {
        super(value);
    }

    /**
     * Sets a value that counts as set by the style.
     */
    public void setCssValue(T value) {
        cssSet = true;
        set(value);
    }

    public void setValue(T value) {
        setCssValue(value);
    }

    /**
     * Sets a fallback value; it does not count as set by the style.
     */
    public void setDefaultValue(T value) {
        cssSet = false;
        set(value);
    }

    public boolean isCssSet() {
        return cssSet;
    }

    public void reset() {
        cssSet = false;
        set(null);
    }
}
