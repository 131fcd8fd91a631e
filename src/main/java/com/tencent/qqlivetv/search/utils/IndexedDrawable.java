/*
 * Draws one cell of a sheet drawable. The source is stretched to columns times rows copies of the
 * bounds and shifted so the chosen cell falls on the bounds, and drawing is clipped to them. Alpha
 * and colour filter are passed on to the source.
 */
package com.tencent.qqlivetv.search.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One cell of a picture sheet: the source is split into columns by rows equal cells, and the
 * cell at index (row by row) is drawn over the bounds.
 */
public class IndexedDrawable extends Drawable {
    private final Drawable source;
    private final int columns;
    private final int rows;
    private final int index;

    public IndexedDrawable(Drawable source, int columns, int rows, int index) {
        this.source = source;
        this.columns = Math.max(1, columns);
        this.rows = Math.max(1, rows);
        // Counts below one become one and a negative index becomes zero, so the modulo and
        // division in draw never divide by zero.
        this.index = Math.max(0, index);
    }

    @Override
    public void draw(Canvas canvas) {
        if (source == null) {
            return;
        }
        Rect bounds = getBounds();
        int column = index % columns;
        // An index past the last cell wraps around: with 3 columns and 2 rows, index 7 gives
        // column 7 % 3 = 1 and row (7 / 3) % 2 = 0.
        int row = (index / columns) % rows;
        int width = bounds.width() * columns;
        int height = bounds.height() * rows;
        int left = bounds.left - column * bounds.width();
        int top = bounds.top - row * bounds.height();
        int save = canvas.save();
        canvas.clipRect(bounds);
        // The source's own bounds are overwritten on every draw, so after a call they hold this
        // cell's layout.
        source.setBounds(left, top, left + width, top + height);
        source.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (source != null) {
            source.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (source != null) {
            source.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The sheet's width is split across the columns; -1, meaning no intrinsic size, is
        // returned when the source is missing or its width is unknown.
        return source == null || source.getIntrinsicWidth() <= 0 ? -1 : source.getIntrinsicWidth() / columns;
    }

    @Override
    public int getIntrinsicHeight() {
        return source == null || source.getIntrinsicHeight() <= 0 ? -1 : source.getIntrinsicHeight() / rows;
    }
}
