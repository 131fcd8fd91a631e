/*
 * Draws a horizontal menu item from a background, a focus background, an optional icon and a
 * one-line title. The binder fills the title and both backgrounds, while the icon element is
 * created here. onCreate registers all four elements and sets the focus background as the focused
 * element, so it must run before the setters are used. onMeasure sizes both backgrounds to the
 * component and moves the title right only when an icon drawable is set.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry): a menu
 * item with its title, an icon, and a background that turns to the focus background on focus.
 */
public class HorizontalMenuItemComponent extends TVBaseComponent {
    HiveNode titleNode;
    DrawableElement backgroundDrawable;
    DrawableElement focusedBackgroundDrawable;
    /**
     * Created here rather than by the binder, so it is never null, even before binding.
     */
    final DrawableElement iconDrawable = DrawableElement.obtain();

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundDrawable, focusedBackgroundDrawable, iconDrawable, titleNode);
        setFocusedElement(focusedBackgroundDrawable);
        titleNode.setTextSize(28);
        titleNode.setMaxLines(1);
    }

    /** The element the focus background loads into. */
    public DrawableElement getFocusBgCanvas() {
        return focusedBackgroundDrawable;
    }

    public void setFocusBgDrawable(Drawable drawable) {
        focusedBackgroundDrawable.setDrawable(drawable);
        invalidate();
    }

    /** The element the icon loads into. */
    public DrawableElement getIconCanvas() {
        return iconDrawable;
    }

    /**
     * Asks for a layout rather than only a redraw, because gaining or losing a drawable moves the
     * title's left edge in onMeasure.
     */
    public void setIconDrawable(Drawable drawable) {
        iconDrawable.setDrawable(drawable);
        requestLayout();
    }

    public void setTitle(CharSequence title) {
        titleNode.setText(title);
        requestLayout();
    }

    public void setTextColor(int color) {
        titleNode.setTextColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int w, int h, boolean changed, MeasureInfo info) {
        super.onMeasure(w, h, changed, info);
        int width = getWidth();
        int height = getHeight();
        backgroundDrawable.setDesignRect(0, 0, width, height);
        focusedBackgroundDrawable.setDesignRect(0, 0, width, height);
        // With no drawable the icon gets zero size and the title starts at 16. With a drawable the
        // icon is at most 40 square and centred vertically. For example, height 60 gives iconSize
        // 40 and iconTop 10, so the icon spans 16..56 and the title starts at 24 + 40 = 64.
        int iconSize = iconDrawable.getDrawable() == null ? 0 : Math.min(40, height);
        int iconTop = (height - iconSize) / 2;
        iconDrawable.setDesignRect(16, iconTop, 16 + iconSize, iconTop + iconSize);
        int textLeft = iconSize == 0 ? 16 : 24 + iconSize;
        int textTop = (height - titleNode.getTextHeight()) / 2;
        titleNode.setDesignRect(textLeft, textTop, width - 16, textTop + titleNode.getTextHeight());
    }
}
