/*
 * Draws a status-bar message pill that shows the same text twice: a dimmed single-line copy with
 * the left icon over a gray background while unfocused, and a full-white marquee copy with the
 * right icon over the normal background while focused. The field binder fills the six element
 * fields before onCreate configures them. setText and the icon setters then feed onLayout, which
 * places icons and text from the left icon's size.
 */
package com.tencent.qqlivetv.arch.component.statusbar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;

public class StatusBarMessageComponent extends AbstractStatusbarItemComponent {

    HiveNode primaryText;
    HiveNode secondaryText;
    DrawableElement backgroundGray;
    DrawableElement backgroundNormal;
    DrawableElement leftIcon;
    DrawableElement rightIcon;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registers every element with the component; the two focus lists below then choose which
        // half is shown, so both texts and both icons are positioned by the same layout pass.
        addElement(backgroundGray, new Element[]{backgroundNormal, leftIcon, rightIcon, primaryText, secondaryText});
        setFocusedElement(backgroundNormal, rightIcon, secondaryText);
        setUnFocusElement(backgroundGray, primaryText, leftIcon);

        primaryText.setMaxLines(1);
        primaryText.setTextSize(28.0F);
        primaryText.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_60));
        primaryText.setEllipsize(TextUtils.TruncateAt.END);

        secondaryText.setMaxLines(1);
        secondaryText.setTextSize(28.0F);
        secondaryText.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        // The focused copy scrolls as a marquee instead of ending in an ellipsis, so text longer
        // than its box can still be read while the item has focus.
        secondaryText.setMarqueeRepeatLimit(-1);
        secondaryText.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        backgroundGray.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_gray));
        backgroundNormal.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
    }

    @Override
    protected void onLayout(int l, int t, boolean sizeChanged,
            LayoutHelper.Result lv) {
        super.onLayout(l, t, sizeChanged, lv);
        final int width = getWidth();
        final int height = getHeight();
        backgroundGray.setBounds(0, 0, width, height);
        backgroundNormal.setBounds(0, 0, width, height);
        final int textHeight = primaryText.getTextHeight();
        int startX;
        final int textTop;
        // Whether the left icon has a drawable picks the layout; the right icon gets the same box,
        // so it only receives bounds in this branch and always takes the left icon's size.
        if (leftIcon.hasDrawable()) {
            int iconWidth = leftIcon.getDrawableWidth();
            // Centres the icon vertically; the bottom edge is height - iconTop, so the box keeps
            // the drawable's height even when its width is capped below.
            final int iconTop = (height - leftIcon.getDrawableHeight()) / 2;
            // 不能太宽
            if (iconWidth > 40) {
                iconWidth = 40;
            }
            // The icon starts 32 px in and the text 8 px after it: a 40 px icon gives startX = 32
            // + 40 + 8 = 80 and a text limit of 740 - 80 - 40 = 620; a 24 px icon gives 64 and
            // 636.
            startX = 32;
            leftIcon.setBounds(startX, iconTop, startX + iconWidth, height - iconTop);
            rightIcon.setBounds(startX, iconTop, startX + iconWidth, height - iconTop);
            startX += iconWidth + 8;

            // 最大不允许超过740像素
            final int widthCusted = 740 - startX - 40;
            primaryText.setMaxWidth(widthCusted);
            secondaryText.setMaxWidth(widthCusted);
        } else {
            // Without an icon the text starts 20 px in and is limited to 680 px, which is 740 - 20
            // - 40.
            primaryText.setMaxWidth(680);
            secondaryText.setMaxWidth(680);
            startX = 20;
        }

        textTop = (height - textHeight) / 2;
        // Both copies share one box, centred vertically on the primary text's height and ending 40
        // px before the right edge; setMaxWidth above limits how wide the text itself may grow.
        primaryText.setBounds(startX, textTop, width - 40, height - textTop);
        secondaryText.setBounds(startX, textTop, width - 40, height - textTop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both copies get the same text, so a focus change only swaps styling; requestLayout re-runs
     * onLayout because the text height feeds textTop.
     */
    public void setText(CharSequence text) {
        primaryText.setText(text);

        secondaryText.setText(text);
        requestLayout();
    }

    /**
     * Only the unfocused copy's colour state list is re-tinted; the focused copy keeps its colour.
     */
    public void setTextAlpha(int alpha) {
        primaryText.setTextColorStateList(primaryText.getTextColorStateList().withAlpha(alpha));
    }

    /**
     * requestSizeChanged is needed because having or lacking a left icon switches onLayout between
     * the two start positions and width limits.
     */
    public void setLeftIcon(Drawable drawable) {
        leftIcon.setDrawable(drawable);
        requestSizeChanged();
    }

    public void setLeftIconAlpha(int alpha) {
        leftIcon.setAlpha(alpha);
    }

    /**
     * No re-layout is requested here, since onLayout sizes and places this icon from the left
     * icon.
     */
    public void setRightIcon(Drawable drawable) {
        rightIcon.setDrawable(drawable);
    }

    @Override
    public void setFocusedBackground(Drawable drawable) {
        backgroundNormal.setDrawable(drawable);
    }

    @Override
    public void setIconDrawable(Drawable drawable) {
        leftIcon.setDrawable(drawable);
        requestSizeChanged();
    }

    @Override
    public void setFocusedIconDrawable(Drawable drawable) {
        rightIcon.setDrawable(drawable);
    }

    @Override
    public void setFocusedTextColor(int textColor) {
        secondaryText.setTextColor(textColor);
    }
}
