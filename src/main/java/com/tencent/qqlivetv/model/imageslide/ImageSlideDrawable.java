/*
 * Wraps another drawable and, on each draw, works out a target rectangle inside its own bounds
 * before drawing the inner picture there. The scale type chooses between stretching to the bounds,
 * fitting the whole picture centered, and keeping the intrinsic size placed by gravity. Each
 * setter asks for a redraw, and alpha and the color filter pass through to the inner drawable.
 */
package com.tencent.qqlivetv.model.imageslide;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

/**
 * Draws one picture inside its bounds: stretched (FIT_XY), fitted whole (FIT_CENTER), or at its
 * own size placed by the gravity.
 */
public class ImageSlideDrawable extends Drawable {
    private Drawable drawable;
    private int gravity = Gravity.CENTER;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidateSelf();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable d = drawable;
        if (d == null) {
            return;
        }
        Rect bounds = getBounds();
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        Rect target = new Rect();
        // A picture with no intrinsic size, such as a plain color reporting -1, cannot be fitted
        // or placed, so it falls back to filling the bounds.
        if (scaleType == ImageView.ScaleType.FIT_XY || w <= 0 || h <= 0) {
            target.set(bounds);
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            // Example: a 200x100 picture in 300x300 bounds gives scale min(1.5, 3.0) = 1.5, so a
            // 300x150 rectangle is centered vertically.
            float scale = Math.min(bounds.width() / (float) w, bounds.height() / (float) h);
            Gravity.apply(Gravity.CENTER, Math.round(w * scale), Math.round(h * scale), bounds, target);
        } else {
            Gravity.apply(gravity, w, h, bounds, target);
        }
        // The inner drawable's bounds are overwritten on every draw, so bounds set on it elsewhere
        // do not last.
        d.setBounds(target);
        d.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
