/*
 * A hive-drawn button with a fixed height of 72 design pixels and a width set through setWidth. It
 * draws a logo on the left and two single-line texts stacked to its right. Each setter requests a
 * new layout, and onMeasure centres the two texts together vertically from their measured heights.
 */
package com.tencent.qqlivetv.ecommercelive.widget;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/** A button with a logo, a main text and a smaller second text after it; its width is set. */
public class DoubleTextLogoButtonComponent extends TVBaseComponent {
    private static final int HEIGHT = 72;
    private final DrawableElement logo = DrawableElement.obtain();
    private final HiveNode mainText = HiveNode.obtain();
    private final HiveNode secondaryText = HiveNode.obtain();
    /**
     * Starts at 200 and gives the texts' right edge (width - 8); only setWidth also applies it to
     * the component's size.
     */
    private int width = 200;

    @Override
    public void onCreate() {
        super.onCreate();
        mainText.setTextSize(28);
        mainText.setMaxLines(1);
        secondaryText.setTextSize(22);
        secondaryText.setMaxLines(1);
        addElement(logo, mainText, secondaryText);
    }

    public void setLogoDrawable(Drawable drawable) {
        logo.setDrawable(drawable);
        requestLayout();
    }

    public void setMainText(CharSequence text) {
        mainText.setText(text);
        requestLayout();
    }

    public void setSecondaryText(CharSequence text) {
        secondaryText.setText(text);
        requestLayout();
    }

    /** The button's width in design pixels. */
    public void setWidth(int width) {
        this.width = width;
        setSize(width, HEIGHT);
        requestLayout();
    }

    @Override
    protected void onMeasure(int w, int h, boolean changed, MeasureInfo info) {
        super.onMeasure(w, h, changed, info);
        // The logo is a fixed 32×32 box at x 16, centred in the 72 height (20 to 52). The texts
        // start at x 56, 8 past the logo's right edge.
        logo.setDesignRect(16, 20, 48, 52);
        int mainHeight = mainText.getTextHeight();
        int secondHeight = secondaryText.getTextHeight();
        // Example: a main height of 34 and a second height of 26 give top (72 - 34 - 26) / 2 = 6,
        // so the main text spans 6 to 40 and the second text 40 to 66.
        int top = (HEIGHT - mainHeight - secondHeight) / 2;
        mainText.setDesignRect(56, top, width - 8, top + mainHeight);
        secondaryText.setDesignRect(56, top + mainHeight, width - 8, top + mainHeight + secondHeight);
    }
}
