package com.tencent.qqlivetv.arch.css.field;

import android.content.res.ColorStateList;
import android.databinding.ObservableField;

/**
 * Observable text colour. The colour given at construction shows until a colour is set;
 * hasColor tells whether one was.
 */
public class CssColorStateList extends ObservableField<ColorStateList> {
    private boolean hasColor = false;

    public CssColorStateList(int defaultColor) {
        super(ColorStateList.valueOf(defaultColor));
    }

    public void setColor(int color) {
        hasColor = true;
        set(ColorStateList.valueOf(color));
    }

    public boolean hasColor() {
        return hasColor;
    }
}
