/*
 * Holds a single icon element that setIcon fills and that onMeasure pins to a fixed 147 by 140
 * design box.
 */
package com.tencent.qqlivetv.detail.view;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/** A 147 by 140 design-pixel tile with an icon (iconView, filled by LogoTextW147H140RectBinder). */
public class LogoTextW147H140RectComponent extends TVBaseComponent {
    DrawableElement iconView;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(iconView);
    }

    public void setIcon(Drawable drawable) {
        // With these null checks, setIcon and onMeasure can run before iconView is set; setIcon
        // then does nothing.
        if (iconView != null) {
            iconView.setDrawable(drawable);
        }
    }

    @Override
    protected void onMeasure(int width, int height, boolean changed, MeasureInfo info) {
        super.onMeasure(width, height, changed, info);
        if (iconView != null) {
            iconView.setDesignRect(0, 0, 147, 140);
        }
    }
}
