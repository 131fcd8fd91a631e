/*
 * Draws a button made of a title, an optional icon slot and a subtitle, laid out in one horizontal
 * row centred in the component. Each text has a twin shadow node carrying the same text, and the
 * two icons share one square. onCreate puts logo, the shadows and rightIcon in the focused set and
 * background, the plain texts and leftIcon in the unfocused set. Setters change the text or
 * drawables and request a relayout; onMeasure then places background and logo 20 units beyond
 * every edge, and layoutContent positions the row. This class never assigns the element fields, so
 * they must be set before onCreate uses them.
 */
package com.tencent.qqlivetv.detail.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.base.layout.MeasureListener;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.yjviewutils.ViewColorUtils;

public class TextLogoTextCurveH72Component extends TVBaseComponent {
    DrawableElement background;
    DrawableElement logo;
    HiveNode titleText;
    HiveNode subtitleText;
    DrawableElement leftIcon;
    HiveNode titleShadow;
    HiveNode subtitleShadow;
    DrawableElement rightIcon;
    /**
     * When set, layoutContent reserves the icon slot even if neither icon is visible. onDestroy
     * resets it to false.
     */
    private boolean hasExtraIcons = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hasExtraIcons = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The focused and unfocused sets below split these same eight elements between them.
        addElement(logo, new Element[]{titleShadow, rightIcon, subtitleShadow, background, titleText, leftIcon, subtitleText});
        setFocusedElement(logo, titleShadow, rightIcon, subtitleShadow);
        setUnFocusElement(background, titleText, leftIcon, subtitleText);

        background.setDrawable(DrawableGetter.getDrawable(R.drawable.common_72_button_gray));

        titleText.setTextSize(32.0F);
        titleText.setTextColor(ViewColorUtils.getDefaultTextColor());
        subtitleText.setTextSize(32.0F);
        subtitleText.setTextColor(ViewColorUtils.getDefaultTextColor());

        titleShadow.setTextSize(32.0F);
        titleShadow.setTextColor(ViewColorUtils.getDefaultTextColor());
        subtitleShadow.setTextSize(32.0F);
        subtitleShadow.setTextColor(ViewColorUtils.getDefaultTextColor());
    }

    @Override
    protected void onMeasure(int viewWidth, int viewHeight, boolean changeSizeOnly, MeasureListener listener) {
        super.onMeasure(viewWidth, viewHeight, changeSizeOnly, listener);
        int width = getDesignWidth(), height = getDesignHeight();
        int padding = 20;
        // Both extend 20 units past each edge; a 200 by 72 design size gives the rect (-20, -20,
        // 220, 92).
        background.setDesignRect(-padding, -padding, width + padding, height + padding);
        logo.setDesignRect(-padding, -padding, width + padding, height + padding);

        layoutContent(width, height);
    }

    // 标题、图标、副标题横向排列并整体居中
    private void layoutContent(int rootWidth, int rootHeight) {
        int textSpacing = 8;
        int iconSize = 40;

        int totalWidth = 0;
        int titleWidth = titleText.getTextWidth();
        int titleHeight = titleText.getTextHeight();
        if (titleWidth > 0) {
            totalWidth += titleWidth;
        }
        // The icon slot takes 40 units of width plus 8 of spacing. It is reserved if either icon
        // is visible or hasExtraIcons is set.
        if (hasExtraIcons || leftIcon.isVisible() || rightIcon.isVisible()) {
            totalWidth += iconSize + textSpacing;
        }
        int subtitleWidth = subtitleText.getTextWidth();
        int subtitleHeight = subtitleText.getTextHeight();
        if (subtitleWidth > 0) {
            totalWidth += textSpacing + subtitleWidth;
        }
        // Example: title 100, icons on and subtitle 60 give 100 + 48 + 68 = 216, so in a 300-wide
        // root left starts at (300-216)>>1 = 42. The clamp keeps left from going negative but does
        // not shrink the pieces, so an overlong row runs past the right edge.
        totalWidth = Math.min(totalWidth, rootWidth);

        int left = (rootWidth - totalWidth) >> 1;
        int top, right, bottom;
        // An empty title (width 0) is skipped and keeps its previous design rect. The spacing
        // after the title is added only when the title is drawn.
        if (titleWidth > 0) {
            top = (rootHeight - titleHeight) >> 1;
            right = left + titleWidth;
            bottom = (rootHeight + titleHeight) >> 1;
            titleText.setDesignRect(left, top, right, bottom);
            titleShadow.setDesignRect(left, top, right, bottom);
            left += titleWidth + textSpacing;
        }
        if (hasExtraIcons || leftIcon.isVisible() || rightIcon.isVisible()) {
            top = (rootHeight - iconSize) >> 1;
            right = left + iconSize;
            bottom = (rootHeight + iconSize) >> 1;
            leftIcon.setDesignRect(left, top, right, bottom);
            // Both icons take the same square, centred vertically; with a height of 72 that is top
            // 16 and bottom 56.
            rightIcon.setDesignRect(left, top, right, bottom);
            left += iconSize + textSpacing;
        }
        if (subtitleWidth > 0) {
            top = (rootHeight - subtitleHeight) >> 1;
            right = left + subtitleWidth;
            bottom = (rootHeight + subtitleHeight) >> 1;
            subtitleText.setDesignRect(left, top, right, bottom);
            subtitleShadow.setDesignRect(left, top, right, bottom);
        }
    }

    @Override
    public void setFocusShadowDrawable(Drawable drawable) {
        // The focus shadow drawable goes onto logo, which is in the focused set and spans 20 units
        // beyond the bounds.
        logo.setDrawable(drawable);
    }

    public void setHasExtraIcons(boolean value) {
        hasExtraIcons = value;
    }

    public void setTitle(CharSequence text) {
        // TextUtils.equals skips the work when the text is unchanged. Otherwise the title and its
        // shadow are given the same text, and a relayout recomputes the centred row.
        if (!TextUtils.equals(titleText.getText(), text)) {
            titleText.setText(text);
            titleShadow.setText(text);
            requestRelayout();
        }
    }

    public void setSubtitle(CharSequence text) {
        if (!TextUtils.equals(subtitleText.getText(), text)) {
            subtitleText.setText(text);
            subtitleShadow.setText(text);
            requestRelayout();
        }
    }

    /**
     * By the sets from onCreate, the plain texts are the unfocused elements and the shadows the
     * focused ones. So color is for the unfocused look and focusedColor for the focused look.
     */
    public void setTextColors(int color, int focusedColor) {
        titleText.setTextColor(color);
        subtitleText.setTextColor(color);
        titleShadow.setTextColor(focusedColor);
        subtitleShadow.setTextColor(focusedColor);
    }

    public DrawableElement getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIconDrawable(Drawable d) {
        // The relayout reruns layoutContent, whose icon slot depends on the icons' isVisible.
        leftIcon.setDrawable(d);
        requestRelayout();
    }

    public DrawableElement getRightIcon() {
        return rightIcon;
    }

    public void setRightIconDrawable(Drawable d) {
        rightIcon.setDrawable(d);
        requestRelayout();
    }
}
