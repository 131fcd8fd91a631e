package com.tencent.qqlivetv.arch.css;

import android.databinding.BaseObservable;

import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.model.style.ItemData;

/**
 * Button style with a main and an alternative look, each a background colour, a text colour and
 * an optional gradient; applyData hands the item's data to both looks.
 */
public class ButtonCss extends CssImageStyle {
    public final ButtonStyle mainStyle = new ButtonStyle();
    public final ButtonStyle altStyle = new ButtonStyle();

    public void applyData(ItemData data) {
        applyMainStyle(data);
        applyAltStyle(data);
    }

    protected void applyMainStyle(ItemData data) {
    }

    protected void applyAltStyle(ItemData data) {
    }

    /**
     * The colour of a colour resource.
     */
    public int resolveRes(int colorRes) {
        return DrawableGetter.getColor(colorRes);
    }

    /**
     * One look of the button. A gradient runs from the start to the end colour; with only one of
     * them set, that colour fills the button.
     */
    public static class ButtonStyle extends BaseObservable {
        private int background;
        private int textColor;
        private int startColor;
        private int endColor;

        public void setBackground(int color) {
            background = color;
            notifyChange();
        }

        public int getBackground() {
            return background;
        }

        public void setTextColor(int color) {
            textColor = color;
            notifyChange();
        }

        public int getTextColor() {
            return textColor;
        }

        public void setGradient(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            notifyChange();
        }

        public void setStartColor(int color) {
            setGradient(color, 0);
        }

        public void setEndColor(int color) {
            setGradient(0, color);
        }

        public int getStartColor() {
            return startColor;
        }

        public int getEndColor() {
            return endColor;
        }

        public boolean hasGradient() {
            return startColor != 0 || endColor != 0;
        }

        /**
         * Drops the gradient; the background and text colours stay.
         */
        public void clear() {
            setGradient(0, 0);
        }
    }
}
