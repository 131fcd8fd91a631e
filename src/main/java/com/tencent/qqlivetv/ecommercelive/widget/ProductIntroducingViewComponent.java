/*
 * A canvas component that draws a drawable stretched over its whole bounds, with one line of
 * 22-size text centred on top. onCreate configures the text and adds both elements. setText
 * requests a new layout, because onMeasure centres the text by its measured size. setDrawable only
 * invalidates, since the drawable always fills the bounds.
 */
package com.tencent.qqlivetv.ecommercelive.widget;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/** The "being introduced" mark of a product: a picture (the highlight) under a short text. */
public class ProductIntroducingViewComponent extends TVBaseComponent {
    private final DrawableElement background = DrawableElement.obtain();
    private final HiveNode text = HiveNode.obtain();

    @Override
    public void onCreate() {
        super.onCreate();
        text.setTextSize(22);
        text.setMaxLines(1);
        addElement(background, text);
    }

    public void setText(CharSequence value) {
        text.setText(value);
        requestLayout();
    }

    /** The picture under the text; null shows none. */
    public void setDrawable(Drawable drawable) {
        background.setDrawable(drawable);
        invalidate();
    }

    @Override
    protected void onMeasure(int width, int height, boolean changed, MeasureInfo info) {
        super.onMeasure(width, height, changed, info);
        background.setDesignRect(0, 0, width, height);
        int textWidth = text.getTextWidth();
        int textHeight = text.getTextHeight();
        // The text is centred by halving the leftover space. For a 200x60 box and a 120x30 text,
        // the rect is (40,15)-(160,45); with odd leftovers, integer division rounds the offset
        // down.
        text.setDesignRect((width - textWidth) / 2, (height - textHeight) / 2, (width + textWidth) / 2, (height + textHeight) / 2);
    }
}
