package com.tencent.qqlivetv.child.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Text style of a wheel picker's values by their distance from the selected one: the selected
 * value is large and bright (orange while the wheel has the focus), the others smaller and fainter.
 */
public class PickerTextStyleFactory {
    private static final float SELECTED_SP = 32f;
    private static final float SIDE_SP = 24f;

    public float getTextSize(Context context, int offset) {
        float sp = offset == 0 ? SELECTED_SP : SIDE_SP - 2f * (Math.abs(offset) - 1);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public int getTextColor(int offset, boolean focused) {
        if (offset == 0) {
            return focused ? Color.rgb(255, 122, 26) : Color.WHITE;
        }
        int alpha = Math.max(60, 160 - 50 * (Math.abs(offset) - 1));
        return Color.argb(alpha, 255, 255, 255);
    }
}
