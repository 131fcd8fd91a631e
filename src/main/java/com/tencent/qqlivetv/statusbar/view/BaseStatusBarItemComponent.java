/*
 * Draws a status bar item: a title and subtitle, an icon background, a round or pill-shaped
 * backdrop, and a Lottie animation that can take the icons' place. There are two parallel element
 * sets. The plain fields are used when the item is not focused, and the focused* fields plus
 * rightBackground and rightFocusBackground are used when it is focused. onFocusStateChanged swaps
 * which set is attached, through applyFocusedLayout and applyNormalLayout, and requests a layout.
 * onMeasure then positions both sets with measureContent and reports the focused width (shrink) or
 * the unfocused width (origin), depending on the focused flag. Subclasses supply sizes, gaps and
 * icon resources, and the setter interfaces route drawables to particular elements.
 */
package com.tencent.qqlivetv.statusbar.view;

import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.base.Measurer;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.ui.view.setter.BackgroundSetter;
import com.lanvenex.video.ui.view.setter.FocusLogoSetter;
import com.lanvenex.video.ui.view.setter.LogoSetter;
import com.lanvenex.video.ui.view.setter.ShrinkFocusLogoSetter;
import com.lanvenex.video.ui.view.setter.ShrinkLogoSetter;
import com.lanvenex.video.ui.view.setter.SubtitleColorSetter;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.component.LottieComponent;
import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.model.card.CardModel;
import com.tencent.qqlivetv.statusbar.base.StatusBarItemCallback;
import com.tencent.qqlivetv.uikit.UiType;

/**
 *<p>可伸缩的，带标题的图标组件。</p>
 */
public abstract class BaseStatusBarItemComponent extends LottieComponent
        implements BackgroundSetter, LogoSetter, FocusLogoSetter, ShrinkFocusLogoSetter, SubtitleColorSetter,
        ShrinkLogoSetter, StatusBarItemCallback {

    public HiveNode titleText;
    HiveNode subtitleText;
    DrawableElement leftIcon;
    DrawableElement leftFocusIcon;
    DrawableElement rightIcon;
    DrawableElement rightFocusIcon;
    public DrawableElement leftBackground;
    public DrawableElement leftFocusBackground;
    public HiveNode focusedTitleText;
    HiveNode focusedSubtitleText;
    DrawableElement focusedLeftIcon;
    DrawableElement focusedLeftFocusIcon;
    DrawableElement focusedRightIcon;
    DrawableElement focusedRightFocusIcon;
    public DrawableElement rightBackground;
    public DrawableElement rightFocusBackground;

    /**
     * Design-px widths of the focused and unfocused layouts from the last measure. They are 0
     * before the first measure and after onClear.
     */
    private int shrinkWidth = 0;
    private int originWidth = 0;

    public ObservableBoolean focused = new ObservableBoolean(false);
    /**
     * Upper limit on the text width, applied during measure. A negative value means no limit is
     * set.
     */
    private int textWidth = -1;

    /**
     * These three values are read once, at construction, from the subclass overrides. Later
     * changes in what the overrides return are not picked up here.
     */
    public int shrinkGap = getShrinkGap();
    public int marginStart = getMarginStart();
    public int textGap = getTextGap();

    protected abstract int getTextSize();

    @Override
    public void onCreate() {
        super.onCreate();

        // The animation element is attached first because both layout methods insert their
        // elements before it.
        addElement(lottieElement);

        // focused can already be true here, because onFocusStateChanged records the flag even
        // before the component is created.
        if (focused.get()) {
            applyFocusedLayout();
        } else {
            applyNormalLayout();
        }

        float textSize = getTextSize();

        titleText.setMaxLines(1);
        titleText.setTextSize(textSize);
        titleText.setTextColor(DrawableGetter.getColor(R.color.ui_color_gray_100));
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        focusedTitleText.setMaxLines(1);
        focusedTitleText.setTextSize(textSize);
        focusedTitleText.setTextColor(DrawableGetter.getColor(R.color.ui_color_gray_100));
        focusedTitleText.setEllipsize(TextUtils.TruncateAt.END);

        subtitleText.setMaxLines(1);
        subtitleText.setTextSize(textSize);
        subtitleText.setTextColor(DrawableGetter.getColor(R.color.ui_color_gray_93));
        subtitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // Both sets get the same icon and round drawables, so switching between sets does not
        // change what is shown.
        leftIcon.setDrawable(DrawableGetter.getDrawable(getNormalIconRes()));
        leftFocusIcon.setDrawable(DrawableGetter.getDrawable(getFocusIconRes()));
        rightFocusIcon.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_gray));
        rightIcon.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_normal));

        focusedSubtitleText.setMaxLines(1);
        focusedSubtitleText.setTextSize(textSize);
        focusedSubtitleText.setTextColor(DrawableGetter.getColor(R.color.ui_color_gray_93));
        focusedSubtitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        focusedLeftIcon.setDrawable(DrawableGetter.getDrawable(getNormalIconRes()));
        focusedLeftFocusIcon.setDrawable(DrawableGetter.getDrawable(getFocusIconRes()));
        focusedRightFocusIcon.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_gray));
        focusedRightIcon.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_normal));

        // The animation stays hidden and looping until setExpanded(true) shows it in place of the
        // backgrounds.
        lottieElement.setVisible(false);
        lottieElement.setLoop(true);

        setLottieScale(0.46F);
        leftBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftFocusBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightFocusBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    /**
     * The limit takes effect at the next measure. Passing a negative value afterwards does not
     * lift a limit that measure has already set on the text nodes.
     */
    public void setTextWidth(int width) {
        textWidth = width;
        requestLayout();
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
    }

    @Override
    protected void onClear() {
        super.onClear();
        // Resets the widths and the flag so that a recycled component starts unfocused. Widths
        // read before the next measure are 0.
        shrinkWidth = originWidth = 0;
        focused.set(false);
    }

    @Override
    protected void onMeasure(int l, int t, boolean changed, Measurer.SizeHelper sizeHelper) {
        super.onMeasure(l, t, changed, sizeHelper);

        // Both sets are laid out on every pass, so getShrinkWidth and getOriginWidth stay current
        // whichever set is attached. The height is always getContentWidth().
        shrinkWidth = measureContent(true);
        TVCommonLog.d("StatusBarH56W180View", "mShrinkenWidth=" + shrinkWidth);

        originWidth = measureContent(false);
        TVCommonLog.d("StatusBarH56W180View", "mOriginWidth=" + originWidth);

        sizeHelper.setMeasuredSize(focused.get() ? shrinkWidth : originWidth, getContentWidth());
    }

    /**
     * Lays out one element set from left to right and returns its total width in design px.
     * Example with height 56, icon 32, shrinkGap 12, textGap 8, margin 20 and a title 100×30. The
     * background goes at (12,12)-(44,44) and the text starts at 12+32+8=52. The text sits at
     * (52,15)-(152,45), the width is 152+20=172, and the pill covers (-20,-20)-(192,76).
     */
    private int measureContent(final boolean isFocused) {
        final HiveNode titleText = isFocused ? this.focusedTitleText : this.titleText;
        final HiveNode subtitleText = isFocused ? this.focusedSubtitleText : this.subtitleText;
        final DrawableElement leftIcon = isFocused ? this.focusedLeftIcon : this.leftIcon;
        final DrawableElement leftFocusIcon = isFocused ? this.focusedLeftFocusIcon : this.leftFocusIcon;
        final DrawableElement rightIcon = isFocused ? this.focusedRightIcon : this.rightIcon;
        final DrawableElement rightFocusIcon = isFocused ? this.focusedRightFocusIcon : this.rightFocusIcon;
        // In the focused pass the right background pair fills the left-background role, matching
        // the pair that applyFocusedLayout attaches.
        final DrawableElement leftBackground = isFocused ? this.rightBackground : this.leftBackground;
        final DrawableElement leftFocusBackground = isFocused ? this.rightFocusBackground : this.leftFocusBackground;

        if (textWidth >= 0) {
            titleText.setMaxWidth(textWidth);
            subtitleText.setMaxWidth(textWidth);
        }

        // adjust text
        int titleTextWidth = titleText.getTextWidth(), titleTextHeight = titleText.getTextHeight();

        // The content width also serves as the height, and it becomes the whole width when there
        // is no title.
        int height = getContentWidth();

        int offsetToLeft = 0;
        // When the background is hidden, for example while expanded, text starts at marginStart
        // instead of after the icon.
        if (leftBackground.isVisible()) {
            int iconWidth = getIconWidth();
            int offsetV = (height - iconWidth) / 2;
            int offsetH = offsetToLeft;

            // With no title the icon is centered on both axes: offset (56-32)/2=12 on each side,
            // which gives (12,12)-(44,44). offsetToLeft stays 0 because the width is set to the
            // height further down.
            if (TextUtils.isEmpty(titleText.getText())) {
                offsetH += offsetV;
                leftBackground.setDesignRect(offsetH, offsetV, offsetH + iconWidth, height - offsetV);
                leftFocusBackground.setDesignRect(offsetH, offsetV, offsetH + iconWidth, height - offsetV);
                lottieElement.setDesignRect(offsetH,  offsetV, offsetH + iconWidth, height - offsetV);
            } else {
                offsetH += shrinkGap;
                leftBackground.setDesignRect(offsetH, offsetV, offsetH + iconWidth, height - offsetV);
                leftFocusBackground.setDesignRect(offsetH, offsetV, offsetH + iconWidth, height - offsetV);
                lottieElement.setDesignRect(offsetH,  offsetV, offsetH + iconWidth, height - offsetV);
                offsetToLeft = offsetH + iconWidth + textGap;
            }
        } else {
            offsetToLeft += marginStart;
        }

        // 背景图在四周各外扩 20
        if (!TextUtils.isEmpty(titleText.getText())) {
            int offsetV = (height - titleTextHeight) / 2;
            // Shifts the vertically centered text 2 design px lower.
            offsetV += 2;
            titleText.setDesignRect(offsetToLeft, offsetV, offsetToLeft + titleTextWidth, offsetV + titleTextHeight);
            subtitleText.setDesignRect(offsetToLeft, offsetV, offsetToLeft + titleTextWidth, offsetV + titleTextHeight);
            offsetToLeft += titleTextWidth;
            // Adds trailing space after the text, so the returned width is the text's right edge
            // plus the margin.
            offsetToLeft += getMarginStart();

            leftIcon.setVisible(true);
            leftFocusIcon.setVisible(true);
            rightFocusIcon.setVisible(false);
            rightIcon.setVisible(false);

            // The pill's right edge and bottom both extend 20 past the content, and its left and
            // top start at -20.
            int right = offsetToLeft + 20;
            height += 20;
            leftIcon.setDesignRect(-20,
                    -20,
                    right,
                    height);
            leftFocusIcon.setDesignRect(-20,
                    -20,
                    right,
                    height);
        } else {
            leftIcon.setVisible(false);
            leftFocusIcon.setVisible(false);
            rightFocusIcon.setVisible(true);
            rightIcon.setVisible(true);

            // With no title the round backdrop is square: with height 56 it spans
            // (-20,-20)-(76,76), and the reported width is 56.
            int size = height + 20;
            rightFocusIcon.setDesignRect(-20,
                    -20,
                    size,
                    size);
            rightIcon.setDesignRect(-20,
                    -20,
                    size,
                    size);
            offsetToLeft = height;
        }

        return offsetToLeft;
    }

    /**
     * Returns without changes when title and subtitle are both empty, even if focused texts are
     * given. An empty argument never clears existing text. Later branches override earlier ones:
     * title fills titleText and subtitleText, subtitle fills focusedTitleText and puts title into
     * focusedSubtitleText, and then focusedTitle replaces subtitleText while focusedSubtitle
     * replaces focusedSubtitleText.
     */
    public void setTexts(CharSequence title, CharSequence subtitle,
                         CharSequence focusedTitle, CharSequence focusedSubtitle) {
        if (TextUtils.isEmpty(title)
                && TextUtils.isEmpty(subtitle)) {
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            subtitleText.setText(title);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            focusedTitleText.setText(subtitle);
            focusedSubtitleText.setText(title);
        }

        if (!TextUtils.isEmpty(focusedTitle)) {
            subtitleText.setText(focusedTitle);
        }

        if (!TextUtils.isEmpty(focusedSubtitle)) {
            focusedSubtitleText.setText(focusedSubtitle);
        }

        requestLayout();
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
        focusedTitleText.setTextColor(color);
    }

    /**
     * Both nodes take the unfocused title's color list, with the given alpha applied.
     */
    public void setTitleAlpha(int alpha) {
        titleText.setTextColors(titleText.getTextColors().withAlpha(alpha));
        focusedTitleText.setTextColors(titleText.getTextColors().withAlpha(alpha));
    }

    /**
     * A null drawable is ignored, so the previous drawable stays. The same holds for the other
     * three background setters.
     */
    public void setLeftIcon(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        leftBackground.setDrawable(drawable);
        requestLayout();
    }

    public void setLeftFocusIcon(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        leftFocusBackground.setDrawable(drawable);
        requestLayout();
    }

    private void setRightIcon(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        rightBackground.setDrawable(drawable);
        requestLayout();
    }

    private void setRightFocusIcon(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        rightFocusBackground.setDrawable(drawable);
        requestLayout();
    }

    /**
     * Tints only the two non-focus backgrounds, leaving the focus backgrounds as they are.
     */
    public void setIconTint(int iconTint) {
        leftBackground.setTintColor(iconTint);
        rightBackground.setTintColor(iconTint);
    }

    /**
     * Sets the round backdrop that is shown when there is no title, in both sets.
     */
    private void setBackgroundIcon(Drawable backgroundIcon) {
        rightIcon.setDrawable(backgroundIcon);
        focusedRightIcon.setDrawable(backgroundIcon);
    }

    /**
     * Both sets are updated, so the drawable stays after a focus change.
     */
    @Override
    public void setFocusBackground(Drawable drawable) {
        leftFocusIcon.setDrawable(drawable);
        focusedLeftFocusIcon.setDrawable(drawable);
    }

    private void setSubtitleColor(int color) {
        subtitleText.setTextColor(color);
        focusedSubtitleText.setTextColor(color);
    }

    /**
     * true hides all four backgrounds and shows the animation in their place; false does the
     * reverse.
     */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            lottieElement.setVisible(true);
            leftBackground.setVisible(false);
            leftFocusBackground.setVisible(false);
            rightBackground.setVisible(false);
            rightFocusBackground.setVisible(false);
        } else {
            lottieElement.setVisible(false);
            leftBackground.setVisible(true);
            leftFocusBackground.setVisible(true);
            rightBackground.setVisible(true);
            rightFocusBackground.setVisible(true);
        }
    }

    /**
     * Reads from the set that matches the focus state. In the focused state this is
     * focusedTitleText, which setTexts fills from its subtitle argument. Returns null when there
     * is no text.
     */
    public String getTitle() {
        String title = null;
        if (focused.get()) {
            if (focusedTitleText != null && focusedTitleText.getText() != null) {
                title = focusedTitleText.getText().toString();
            }
        } else {
            if (titleText != null && titleText.getText() != null) {
                title = titleText.getText().toString();
            }
        }

        return title;
    }

    @Override
    public int getOriginWidth() {
        // Converts the stored design px to screen px. The result is 0 before the first measure.
        return AutoDesignUtils.designpx2px(originWidth);
    }

    @Override
    public int getShrinkWidth() {
        return AutoDesignUtils.designpx2px(shrinkWidth);
    }

    @Override
    public void onFocusStateChanged(boolean focus) {
        // A repeated value is ignored. The flag is stored before the isCreated check, so onCreate
        // can attach the matching set later.
        if (focus != focused.get()) {
            focused.set(focus);

            if (!isCreated()) {
                return;
            }

            if (focus) {
                applyFocusedLayout();
            } else {
                applyNormalLayout();
            }

            requestLayout();
        }
    }

    /**
     * Detaches the unfocused set and inserts the focused set before the animation. It then marks
     * which elements make up the focused look and which the unfocused look. applyNormalLayout is
     * its mirror image, so an element added to one set needs its counterpart in both methods and
     * in measureContent.
     */
    private void applyFocusedLayout() {
        removeElement(leftIcon,
                leftFocusIcon,
                rightFocusIcon,
                rightIcon,
                titleText,
                subtitleText,
                leftBackground,
                leftFocusBackground);

        addElementBefore(lottieElement,
                focusedLeftIcon,
                focusedLeftFocusIcon,
                focusedRightFocusIcon,
                focusedRightIcon,
                focusedTitleText,
                focusedSubtitleText,
                rightBackground,
                rightFocusBackground);

        setFocusedElement(focusedLeftFocusIcon, focusedRightIcon, focusedSubtitleText, rightFocusBackground);

        setUnFocusElement(true,
                focusedLeftIcon,
                focusedRightFocusIcon,
                focusedTitleText,
                rightBackground);
    }

    private void applyNormalLayout() {
        removeElement(focusedLeftIcon,
                focusedLeftFocusIcon,
                focusedRightFocusIcon,
                focusedRightIcon,
                focusedTitleText,
                focusedSubtitleText,
                rightBackground,
                rightFocusBackground);

        addElementBefore(lottieElement,
                leftIcon,
                leftFocusIcon,
                rightFocusIcon,
                rightIcon,
                titleText,
                subtitleText,
                leftBackground,
                leftFocusBackground);

        setFocusedElement(leftFocusIcon, rightIcon, subtitleText, leftFocusBackground);

        setUnFocusElement(true,
                leftIcon,
                rightFocusIcon,
                titleText,
                leftBackground);
    }

    /**
     * Interface routing: logo goes to leftBackground, focus logo to leftFocusBackground, shrink
     * logo to rightBackground, shrink focus logo to rightFocusBackground, and round background to
     * the rightIcon pair.
     */
    @Override
    public void setLogo(Drawable drawable) {
        setLeftIcon(drawable);
    }

    @Override
    public void setFocusLogo(Drawable drawable) {
        setLeftFocusIcon(drawable);
    }

    @Override
    public void setShrinkLogo(Drawable drawable) {
        setRightIcon(drawable);
    }

    @Override
    public void setShrinkFocusLogo(Drawable drawable) {
        setRightFocusIcon(drawable);
    }

    @Override
    public void setSubtitleTextColor(int color) {
        setSubtitleColor(color);
    }

    @Override
    public void setRoundBackground(Drawable drawable) {
        setBackgroundIcon(drawable);
    }

    /**
     * 子类必须复写，设置主IconView的宽高（px）
     */
    protected abstract int getContentWidth();

    /**
     * Side length, in design px, of the square icon background, which is centered vertically.
     */
    protected abstract int getIconWidth();

    /**
     * 子类必须复写，主IconView的图标
     */
    protected abstract int getNormalIconRes();

    /**
     * 子类必须复写，主IconView的聚焦状态图标
     */
    protected abstract int getFocusIconRes();

    /**
     * 子类必须复写，左侧logo 和 标题 的距离 (px)
     */
    protected abstract int getTextGap();

    /**
     * Left inset of the icon background when a title is present.
     */
    public abstract int getShrinkGap();

    /**
     * Left inset of the text when the background is hidden, and the trailing space after a title.
     */
    public abstract int getMarginStart();

    /**
     * 每个具体的视图组件都必须有一个viewType
     */
    public abstract int getViewType(UiType uiType);

    /**
     * 子类根据Model和自己的要求，生成状态栏组件的文字
     */
    public abstract String getDisplayText(CardModel cardModel);

    /** The icon url that the css sets, or null. */
    public CharSequence resolveIconUrl(CssNetworkDrawable icon) {
        // Returns null when no css drawable is given.
        return icon == null ? null : icon.getUrl();
    }

    /** The dynamic logo is the animation that shows in place of the icons (setExpanded). */
    public void setDynamicLogoVisible(boolean visible) {
        setExpanded(visible);
    }

    /** The animation can be set up once the component has its elements. */
    public boolean isAnimationReady() {
        return lottieElement != null;
    }

    /**
     * These pass-throughs use lottieElement directly, so they expect it to exist (see
     * isAnimationReady). cancelAnimation and removeAnimatorListener are the only ones that check
     * for null.
     */
    public void setAnimationRes(int rawRes) {
        lottieElement.setAnimation(rawRes);
    }

    public void setRepeatCount(int count) {
        lottieElement.setRepeatCount(count);
    }

    public void setAutoPlay(boolean autoPlay) {
        lottieElement.setAutoPlay(autoPlay);
    }

    public void setProgress(float progress) {
        lottieElement.setProgress(progress);
    }

    public void playAnimation() {
        lottieElement.playAnimation();
    }

    public void cancelAnimation() {
        if (lottieElement != null) {
            lottieElement.cancelAnimation();
        }
    }

    public void addAnimatorListener(android.animation.Animator.AnimatorListener listener) {
        lottieElement.addAnimatorListener(listener);
    }

    public void removeAnimatorListener(android.animation.Animator.AnimatorListener listener) {
        if (lottieElement != null) {
            lottieElement.removeAnimatorListener(listener);
        }
    }

    /** The background of the focused item. */
    public void setFocusedDrawable(Drawable drawable) {
        setFocusBackground(drawable);
    }

    /** The icon of the selected (focused) item. */
    public void setSelectedDrawable(Drawable drawable) {
        setLeftFocusIcon(drawable);
    }

    /** The item's main icon: its logo. */
    public void setIconDrawable(Drawable drawable) {
        setLogo(drawable);
    }

    /** The default icon for the focus state (1 focused, 0 not). */
    public int getDefaultIconRes(int focusState) {
        // Any value other than 1 selects the normal icon.
        return focusState == 1 ? getFocusIconRes() : getNormalIconRes();
    }
}
