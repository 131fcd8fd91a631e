/*
 * Draws one protocol row from hive elements: a gray background, a focus background, an arrow, and
 * a plain and a focused copy of both a left and a right text. onCreate adds the elements, sorts
 * some into unfocused and focused sets, and styles them. The setters write each text into both
 * copies of its pair or toggle visibility, then call requestLayout. onMeasure places everything
 * inside the component's width and height: the left text from the left edge, the arrow and right
 * text from the right edge, all centred vertically.
 */
package com.lanvenex.video.activity.self.protocol;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.lanvenex.video.hive.base.BaseComponent;
import com.lanvenex.video.hive.elements.DrawableElement;
import com.lanvenex.video.hive.elements.HiveNode;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.yjviewutils.DesignUIUtils;

public
class ProtocolButtonComponent extends TVBaseComponent {

    DrawableElement focusBackground;
    DrawableElement normalBackground;
    DrawableElement arrowView;
    HiveNode leftText;
    HiveNode rightText;
    HiveNode focusLeftText;
    HiveNode focusRightText;


    @Override
    public
    void onCreate() {
        super.onCreate();
        addElement(normalBackground, focusBackground, leftText, focusLeftText, rightText, focusRightText, arrowView);
        // Only the plain texts join the unfocused set, and the focus background plus the focused
        // texts join the focused set. The gray background and the arrow are in neither set.
        setUnFocusElement(leftText, rightText);
        setFocusedElement(focusBackground, focusLeftText, focusRightText);



        this.normalBackground.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_bg_gray));
        this.focusBackground.setDrawable(DrawableGetter.getDrawable(R.drawable.common_selector_view_bg));



        this.leftText.setFontSize(32.0F);
        this.leftText.setTextColor(DrawableGetter.getColor(R.color.ui_color_text_label));
        this.leftText.setEllipsize(TextUtils.TruncateAt.END);
        this.leftText.setMaxLines(1);
        this.leftText.setGravity(Gravity.START);

        this.focusLeftText.setFontSize(32.0F);
        this.focusLeftText.setTextColor(DrawableGetter.getColor(R.color.ui_color_text_default));
        // Unlike the other three texts, the focused left text runs as a marquee instead of ending
        // in an ellipsis, so a label cut at 600 can still be read while focused.
        this.focusLeftText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.focusLeftText.setMarqueeRepeatLimit(-1);
        this.focusLeftText.setMaxLines(1);
        this.focusLeftText.setGravity(Gravity.START);

        this.rightText.setFontSize(32.0F);
        this.rightText.setTextColor(DrawableGetter.getColor(R.color.ui_color_text_label));
        this.rightText.setEllipsize(TextUtils.TruncateAt.END);
        this.rightText.setMaxLines(1);
        this.rightText.setGravity(Gravity.CENTER);

        this.focusRightText.setFontSize(32.0F);
        this.focusRightText.setTextColor(DrawableGetter.getColor(R.color.ui_color_text_default));
        this.focusRightText.setEllipsize(TextUtils.TruncateAt.END);
        this.focusRightText.setMaxLines(1);
        this.focusRightText.setGravity(Gravity.CENTER);


        this.arrowView.setDrawable(DrawableGetter.getDrawable(R.drawable.action_btn_bg_focus));




        // Both backgrounds share the same radius on all corners, so they line up when one is drawn
        // over the other.
        this.normalBackground.setCornerRadius(DesignUIUtils.Corner.RADIUS);
        this.normalBackground.setRoundType(RoundType.ALL);
        this.focusBackground.setCornerRadius(DesignUIUtils.Corner.RADIUS);
        this.focusBackground.setRoundType(RoundType.ALL);
    }

    @Override
    protected
    void onFocusChanged(boolean focused) {
        super.onFocusChanged(focused);
        // Focusing replaces the selector drawable set in onCreate with common_view_bg_normal, and
        // losing focus sets the focus background to null, all through setFocusShadowDrawable.
        setFocusShadowDrawable(focused ? DrawableGetter.getDrawable(R.drawable.common_view_bg_normal) : null);
    }


    @Override
    public
    void setFocusShadowDrawable(Drawable drawable) {
        this.focusBackground.setDrawable(drawable);
    }



    @Override
    protected
    void onMeasure(int width, int height, boolean changed, BaseComponent.MeasureInfo info) {
        super.onMeasure(width, height, changed, info);


        width = getWidth();
        height = getHeight();
        // i is reused: here it holds the left text height, later the arrow width, then the right
        // text width.
        int i = this.leftText.getTextHeight();

        // The left text spans x 36 to 636, matching this 600 limit. For height 96 and text height
        // 40, (96 - 40) >> 1 = 28 and (96 + 40) >> 1 = 68, since - and + bind tighter than >>.
        this.leftText.setMaxWidth(600);
        this.focusLeftText.setMaxWidth(600);



        // The texts are centred vertically; the arrow and the right text are placed from the right edge.
        this.leftText.setDesignRect(36, height - i >> 1, 636, height + i >> 1);

        Rect rect = this.leftText.getDesignRect();

        // The focused copy reuses the same rect, so the two copies sit exactly on top of each
        // other.
        this.focusLeftText.setDesignRect(rect.left, rect.top, rect.right, rect.bottom);
        // Both backgrounds reach 20 past every edge, for example -20 to 872 across a width of 852.
        this.normalBackground.setDesignRect(-20, -20, width + 20, height + 20);
        this.focusBackground.setDesignRect(-20, -20, width + 20, height + 20);

        int j;
        if (this.arrowView.isVisible()) {
            i = this.arrowView.getDrawableWidth();
            j = this.arrowView.getDrawableHeight();


            // The arrow's right edge sits 36 inside the component. With width 852 and a drawable
            // 24 wide, it spans 792 to 816.
            this.arrowView.setDesignRect(width - i - 36, height - j >> 1, width - 36,
                    height + j >> 1);
        }
        if (this.rightText.isVisible()) {
            i = this.rightText.getTextWidth();
            j = this.rightText.getTextHeight();
            this.rightText.setMaxWidth(200);
            this.focusRightText.setMaxWidth(200);



            if (this.arrowView.isVisible()) {

                // The right text ends 56 from the right edge, 20 left of the arrow's left edge at
                // width - arrowWidth - 36. With width 852 and arrow 24 it ends at 772 and starts
                // its own text width earlier.
                this.rightText.setDesignRect(width - i - this.arrowView.getDrawableWidth() - 56, height - j >> 1,
                        width - this.arrowView.getDrawableWidth() - 56, height + j >> 1);
                rect = this.rightText.getDesignRect();
            } else {

                // Without the arrow, the right text takes the arrow's slot and ends 36 from the
                // right edge.
                this.rightText.setDesignRect(width - i - 36, height - j >> 1, width - 36,
                        height + j >> 1);
                rect = this.rightText.getDesignRect();
            }
            // The focused right text copies the chosen rect, whichever branch set it.
            this.focusRightText.setDesignRect(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    public
    void setLeftText(CharSequence text) {
        this.leftText.setText(text);
        this.focusLeftText.setText(text);
        // Each setter calls requestLayout because onMeasure derives every rect from the current
        // text sizes and visibility.
        requestLayout();
    }

    public
    void setRightTextSelected(boolean visible) {
        // A hidden right text is skipped by onMeasure, which leaves its rects as they were.
        this.rightText.setVisible(visible);
        this.focusRightText.setVisible(visible);
        requestLayout();
    }

    public
    void setRightText(CharSequence text) {
        this.rightText.setText(text);
        this.focusRightText.setText(text);
        requestLayout();
    }

    public
    void setArrowSelected(boolean visible) {
        // The arrow's visibility also decides where the right text goes, so toggling it needs a
        // new layout.
        this.arrowView.setVisible(visible);
        requestLayout();
    }
}
