package com.tencent.qqlivetv.arch.css.field;

import android.databinding.ObservableInt;

/**
 * Observable colour that remembers whether the style (CSS) set it.
 */
public class CssObservableColor extends ObservableInt {
    private final int defaultColor;
    private boolean cssColorSet = false;

    public CssObservableColor() {
        this(0);
    }

    public CssObservableColor(int defaultColor) {
        super(defaultColor);
        this.defaultColor = defaultColor;
    }

    public int getColor() {
        return get();
    }

    public void setCssColor(int color) {
        cssColorSet = true;
        set(color);
    }

    public void updateColor(int color) {
        setCssColor(color);
    }

    public boolean isColorSet() {
        return isCssColorSet();
    }

    public boolean isCssColorSet() {
        return cssColorSet;
    }

    /**
     * Drops the style's colour and goes back to the colour given at construction.
     */
    public void resetCss() {
        cssColorSet = false;
        set(defaultColor);
    }
}
