/*
 * Draws a status-bar button whose text is centred when there is no icon, or follows a left icon
 * otherwise, with the Lottie element sharing the icon's box. Unfocused it shows the gray
 * background, left icon and dimmed title; focused, the normal background, right icon and
 * full-white subtitle. The setter interfaces let callers swap the focused background, both icons
 * and the focused text colour, and onLayout reads the sentinel-valued fields below to pick
 * positions and widths.
 */
package com.tencent.qqlivetv.arch.component.statusbar;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.setter.BackgroundSetter;
import com.lanvenex.video.ui.view.setter.IconSetter;
import com.lanvenex.video.ui.view.setter.TextColorSetter;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.component.LottieComponent;

public class StatusbarH56W180Component extends LottieComponent implements BackgroundSetter,
        IconSetter, TextColorSetter {

    HiveNode titleView;
    HiveNode subtitleView;
    DrawableElement backgroundGray;
    DrawableElement backgroundNormal;
    DrawableElement iconLeft;
    DrawableElement iconRight;
    // 预设了左边icon的offset。取值有效的时候意味着要把icon整体右移
    private int leftOffset = Integer.MIN_VALUE;
    // 额外空间距离
    private int extraSpace = Integer.MIN_VALUE;
    // 默认宽度
    private int defaultWidth = Integer.MIN_VALUE;
    // 可用宽度
    private int availableWidth = Integer.MIN_VALUE;
    // 默认固定高度
    private int defaultHeight = Integer.MIN_VALUE;

    @Override
    public void onCreate() {
        super.onCreate();
        // Besides the own elements this also registers lottieElement from LottieComponent, which
        // is laid out in the icon's box.
        addElement(backgroundGray, new Element[]{backgroundNormal, iconLeft, iconRight, titleView, subtitleView, lottieElement});
        addFocusedElements(false, new Element[]{backgroundNormal, iconRight, subtitleView});
        addUnfocusedElements(true, new Element[]{backgroundGray, iconLeft, titleView});

        titleView.setMaxLines(1);
        titleView.setTextSize(28.0F);
        titleView.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_60));

        subtitleView.setMaxLines(1);
        subtitleView.setTextSize(28.0F);
        subtitleView.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));

        backgroundGray.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_gray));
        backgroundNormal.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        // The animation does not start by itself; once played, it repeats.
        lottieElement.setAutoPlay(false);
        lottieElement.setLoop(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * onLayout uses availableWidth when it is set, and falls back to the component width
     * otherwise.
     */
    @Override
    public void onLayout(int l, int t, boolean sizeChanged,
            LayoutHelper.Result lv) {
        super.onLayout(l, t, sizeChanged, lv);
        final int width = getWidth();
        final int height = getHeight();
        final int usableWidth = availableWidth != Integer.MIN_VALUE ? availableWidth : width;
        backgroundGray.setBounds(0, 0, width, height);
        backgroundNormal.setBounds(0, 0, width, height);
        int textWidth = titleView.getTextWidth();
        final int textHeight = titleView.getTextHeight();
        int textLeft;
        // A left icon switches the layout from centred text to a left-aligned icon followed by
        // text.
        if (iconLeft.hasDrawable()) {
            int iconWidth = iconLeft.getDrawableWidth();
            final int iconTop = (height - iconLeft.getDrawableHeight()) / 2;
            // 不能太宽
            if (iconWidth > height) {
                iconWidth = height;
            }
            // 超过可用宽度，取可用宽度
            final int maxTextWidth = usableWidth - 40 - iconWidth;
            if (textWidth > maxTextWidth) {
                textWidth = maxTextWidth;
            }

            titleView.setMaxWidth(maxTextWidth);
            subtitleView.setMaxWidth(maxTextWidth);
            // A preset offset puts the icon at 20 + leftOffset, e.g. 20 + 10 = 30; otherwise it
            // sits at 30. The icon pair and the Lottie element share this box, and setLottieScale
            // gets 0.5 in both cases.
            if (leftOffset != Integer.MIN_VALUE) {
                textLeft = 20 + leftOffset;
                iconLeft.setBounds(textLeft, iconTop, textLeft + iconWidth, height - iconTop);
                iconRight.setBounds(textLeft, iconTop, textLeft + iconWidth, height - iconTop);
                lottieElement.setBounds(textLeft, iconTop, textLeft + iconWidth, height - iconTop);
                setLottieScale(0.5f);
            } else {
                // 默认靠左绘制
                textLeft = 30;
                iconLeft.setBounds(textLeft, iconTop, textLeft + iconWidth, height - iconTop);
                iconRight.setBounds(textLeft, iconTop, textLeft + iconWidth, height - iconTop);
                lottieElement.setBounds(textLeft, iconTop, textLeft + iconWidth, height - iconTop);
                setLottieScale(0.5f);
            }
            // Text starts at the icon's right edge, plus extraSpace when set: an icon at 30 with
            // width 40 puts the text at 70, or at 78 with extraSpace 8.
            textLeft += iconWidth;
            // 额外预留的空间
            if (extraSpace >= 0) {
                textLeft += extraSpace;
            }
        } else {
            // 不超过可用宽度
            if (textWidth > usableWidth - 40) {
                textWidth = usableWidth - 40;
            }
            titleView.setMaxWidth(usableWidth - 40);
            subtitleView.setMaxWidth(usableWidth - 40);
            // 居中绘制
            textLeft = 20 + (width - 40 - textWidth) / 2;
        }

        // Title and subtitle share one box, centred vertically and sized from the title's measured
        // width and height, so the subtitle is placed by the title's measurements.
        final int textTop = (height - textHeight) / 2;
        titleView.setBounds(textLeft, textTop, textLeft + textWidth, height - textTop);
        subtitleView.setBounds(textLeft, textTop, textLeft + textWidth, height - textTop);
    }

    @Override
    public void setFocusedBackground(Drawable drawable) {
        backgroundNormal.setDrawable(drawable);
    }

    @Override
    public void setIconDrawable(Drawable drawable) {
        iconLeft.setDrawable(drawable);
        // requestSizeChanged re-runs the layout because a left icon changes where the text starts
        // and how wide it may be; the focused icon setter asks for none, as its box follows the
        // left icon.
        requestSizeChanged();
    }

    @Override
    public void setFocusedIconDrawable(Drawable drawable) {
        iconRight.setDrawable(drawable);
    }

    @Override
    public void setFocusedTextColor(int textColor) {
        subtitleView.setTextColor(textColor);
    }
}
