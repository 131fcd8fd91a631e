package com.tencent.qqlivetv.widget;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/** Four masks drawn over a component's area, one a quarter each from the left, each with its own drawable. */
public class MultiMaskComponent extends TVBaseComponent {
    // Created and recycled by MultiMaskComponentPool.
    DrawableElement firstMask;
    DrawableElement secondMask;
    DrawableElement thirdMask;
    DrawableElement fourthMask;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(firstMask, secondMask, thirdMask, fourthMask);
    }

    /** Sets the drawable of mask 0 to 3. */
    public void setMask(int index, Drawable drawable) {
        DrawableElement[] masks = {firstMask, secondMask, thirdMask, fourthMask};
        if (index >= 0 && index < masks.length && masks[index] != null) {
            masks[index].setDrawable(drawable);
        }
    }

    @Override
    protected void onMeasure(int width, int height, boolean changed, MeasureInfo info) {
        super.onMeasure(width, height, changed, info);
        int w = getWidth();
        int h = getHeight();
        DrawableElement[] masks = {firstMask, secondMask, thirdMask, fourthMask};
        for (int i = 0; i < masks.length; i++) {
            if (masks[i] != null) {
                masks[i].setDesignRect(w * i / 4, 0, w * (i + 1) / 4, h);
            }
        }
    }
}
