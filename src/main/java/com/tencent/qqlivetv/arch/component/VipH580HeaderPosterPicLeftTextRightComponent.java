/*
 * Draws a card with a poster on the left and a text panel with a title and subtitle on the right,
 * on top of the Lottie support from LottieComponent. onCreate attaches and styles every element
 * and loads default drawables. onMeasure lays them out against the design width and height. Each
 * focus change runs updateTextColors, which chooses between the focused, selected and plain color
 * schemes. The color setters only store values, so they take effect at the next focus change.
 */
package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.base.layout.LayoutSpec;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.yjviewutils.DesignUIUtils;

public class VipH580HeaderPosterPicLeftTextRightComponent extends LottieComponent {

    DrawableElement roundImage;

    DrawableElement posterImage;

    DrawableElement rightEdgeBar;

    HiveNode titleView;

    HiveNode subtitleView;

    HiveNode focusTitleView;

    HiveNode focusSubtitleView;

    DrawableElement focusBackground;

    DrawableElement textPanel;

    DrawableElement playIcon;

    private int focusedColor;// 获焦的标题字体颜色
    private int selectedTitleColor;// 选中的标题字体颜色
    private int selectedSubtitleColor;// 选中的副标题字体颜色

    @Override
    public void onCreate() {
        super.onCreate();
        // The lottie canvas is inherited from LottieComponent and starts hidden here.
        this.lottieCanvas.setVisible(false);
        addElement(this.textPanel, new Element[]{this.titleView, this.subtitleView, this.roundImage, this.posterImage, this.rightEdgeBar,
                this.focusBackground, this.focusTitleView, this.focusSubtitleView, this.lottieCanvas, this.playIcon});
        setRootElement(this.textPanel, this.titleView, this.subtitleView, this.roundImage, this.posterImage);
        setLostFocusedElements(false, new Element[]{this.focusBackground, this.focusTitleView, this.focusSubtitleView, this.playIcon,
                this.lottieCanvas});
        setSceneElements(new Element[]{this.rightEdgeBar});
        this.rightEdgeBar.setAnimationDuration(300);
        this.titleView.setTextSize(28.0f);
        this.subtitleView.setTextSize(24.0f);
        this.focusTitleView.setTextSize(28.0f);
        this.focusSubtitleView.setTextSize(24.0f);
        this.titleView.setMaxLines(1);
        this.subtitleView.setMaxLines(1);
        this.focusTitleView.setMaxLines(1);
        this.focusSubtitleView.setMaxLines(1);
        // The unfocused title and subtitle get different width caps, 158 and 164, and are cut with
        // an ellipsis. Their focused copies below allow up to 300.
        this.titleView.setMaxWidth(158);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitleView.setMaxWidth(164);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.focusTitleView.setMaxWidth(300);
        this.focusTitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.focusSubtitleView.setMaxWidth(300);
        this.focusSubtitleView.setEllipsize(TextUtils.TruncateAt.END);
        // This placeholder stays visible until setRoundImageDrawable supplies a non-null drawable.
        this.posterImage.setDrawable(DrawableGetter.getDrawable(R.drawable.sliding_default_image));
        this.textPanel.setDrawable(DrawableGetter.getDrawable(R.drawable.vip_auto_subscribe_night_bg));
        this.focusBackground.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_bg_vip));
        this.rightEdgeBar.setDrawable(DrawableGetter.getDrawable(R.drawable.vip_new_user_active_edge_bar));
        this.playIcon.setDrawable(DrawableGetter.getDrawable(R.drawable.common_icon_play_focus_vip));
        setLottieResource(R.raw.vip_play_focus_lottie);
        this.titleView.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        this.subtitleView.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        // This is the same yellow that onClear restores.
        setFocusedColor(DrawableGetter.getColor(R.color.ui_color_yellow));
        // Only the left corners are rounded because the image fills the card's left edge, and the
        // text panel sits against its right side.
        this.roundImage.setRoundRadius(DesignUIUtils.Radius.DEFAULT);
        this.roundImage.setRoundType(RoundType.LEFT);
    }

    @Override
    protected void onClear() {
        super.onClear();
        // After a clear, the selected colors stay 0 until their setters run again. The focused
        // color goes back to the default that onCreate sets.
        this.focusedColor = DrawableGetter.getColor(R.color.ui_color_yellow);
        this.selectedTitleColor = 0;
        this.selectedSubtitleColor = 0;
    }

    @Override
    protected void onMeasure(int w, int h, boolean sizeChanged, LayoutSpec spec) {
        super.onMeasure(w, h, sizeChanged, spec);
        int realHeight = getDesignHeight();
        int realWidth = getDesignWidth();
        // The poster and the round image share the same 214-wide slot. The text panel starts at x
        // = 214, right beside it.
        this.posterImage.setDesignRect(0, 0, 214, realHeight);
        this.roundImage.setDesignRect(0, 0, 214, realHeight);
        // The focus background reaches 20 units past every edge of the card.
        this.focusBackground.setDesignRect(-20, -20, realWidth + 20, realHeight + 20);
        this.textPanel.setDesignRect(214, 0, realWidth, realHeight);
        // The right and bottom edges work out to realWidth + 4 and realHeight + 24, so the icon
        // can run past the card's bounds.
        this.playIcon.setDesignRect(325, 57, realWidth - 11 + 15, realHeight + 9 + 15);
        // The canvas is a 160 × 160 square set 34 up and left of the icon's top-left corner. With
        // the icon at (325, 57) it covers (291, 23) to (451, 183) and is then drawn at scale 0.5.
        this.lottieCanvas.setDesignRect(playIcon.getDesignRect().left - 34, playIcon.getDesignRect().top - 34,
                playIcon.getDesignRect().left - 34 + 160, playIcon.getDesignRect().top - 34 + 160);
        setLottieScale(0.5f);

        // 标题和副标题整体垂直居中，中间间隔 10
        int titleStart = (realHeight - this.titleView.getTextHeight() - this.subtitleView.getTextHeight() - 10) / 2;
        int subTitleStart = titleStart + this.titleView.getTextHeight() + 10;
        this.titleView.setDesignRect(228, titleStart, realWidth - 22, titleStart + this.titleView.getTextHeight());
        this.subtitleView.setDesignRect(228, subTitleStart, realWidth - 16, subTitleStart + this.subtitleView.getTextHeight());
        // The focused texts use fixed offsets that do not depend on the centred layout above.
        this.focusTitleView.setDesignRect(24, 25, realWidth - 47, realHeight - 65);
        this.focusSubtitleView.setDesignRect(24, 72, realWidth - 88, realHeight - 23);
        this.rightEdgeBar.setDesignRect(realWidth - 6, 0, realWidth, realHeight);
    }


    public DrawableElement getRoundImage() {
        return this.roundImage;
    }

    /**
     * A null drawable brings the default poster back into view.
     */
    public void setRoundImageDrawable(Drawable drawable) {
        this.roundImage.setDrawable(drawable);
        if (drawable != null) {
            this.posterImage.setVisible(false);
        } else {
            this.posterImage.setVisible(true);
        }
    }

    /**
     * Both text pairs get the same strings, so switching between the focused and unfocused nodes
     * shows the same content.
     */
    public void setTexts(String title, String subtitle) {
        this.titleView.setText(title);
        this.subtitleView.setText(subtitle);
        this.focusTitleView.setText(title);
        this.focusSubtitleView.setText(subtitle);
    }

    public void setFocusedColor(int focusedColor) {
        this.focusedColor = focusedColor;
    }

    public void setSelectedTitleColor(int selectedTitleColor) {
        this.selectedTitleColor = selectedTitleColor;
    }

    public void setSelectedSubtitleColor(int selectedSubtitleColor) {
        this.selectedSubtitleColor = selectedSubtitleColor;
    }

    public DrawableElement getRightEdgeBar() {
        return rightEdgeBar;
    }

    /**
     * This replaces the edge bar drawable that onCreate loaded.
     */
    public void setRightEdgeBarDrawable(Drawable rightEdgeBarDrawable) {
        this.rightEdgeBar.setDrawable(rightEdgeBarDrawable);
    }

    @Override
    public void onFocusChanged(boolean isFocused) {
        super.onFocusChanged(isFocused);
        //控制标题副标题的颜色
        updateTextColors();
    }

    /**
     * 更新标题和副标题颜色
     */
    private void updateTextColors() {
        // Focus wins over selection. The focused branch only touches the focus text nodes and
        // leaves titleView as it was.
        if (isFocused()) {
            this.focusTitleView.setMarquee(true);
            this.focusTitleView.setTextColor(this.focusedColor);
            this.focusSubtitleView.setTextColor(this.focusedColor);
        } else if (isSelected()) {
            this.titleView.setMarquee(true);
            // The stored selected colors are applied as they are.
            this.titleView.setTextColor(this.selectedTitleColor);
            this.subtitleView.setTextColor(this.selectedSubtitleColor);
        } else {
            // With neither focus nor selection, the title marquee stops and both plain texts
            // return to white.
            this.titleView.setMarquee(false);
            this.titleView.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
            this.subtitleView.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        }
    }
}
