/*
 * Draws a mask drawable over the whole component and lays out a title, subtitle and tip stacked
 * under the focused view, or at a fixed place when no focused view is known. show records the
 * focused view's bounds relative to the host, sets the texts from the data's float info and asks
 * for a layout. onLayout then reads those bounds to place the texts. hide hides the mask and
 * empties the texts.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.Rect;
import android.view.View;

import com.ktkid.video.R;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * A dark mask over the screen that leaves the focused view uncovered and shows the float layer's
 * title, subtitle and tip beside it.
 */
public class ScreenMaskComponent extends TVBaseComponent {
    DrawableElement maskDrawable;
    HiveNode titleNode;
    HiveNode subtitleNode;
    HiveNode tipsNode;
    DrawableElement leftIconDrawable;
    HiveNode leftTextNode;
    DrawableElement centerIconDrawable;
    HiveNode centerTextNode;
    DrawableElement rightIconDrawable;
    HiveNode rightTextNode;
    HiveNode hintNode;
    HiveNode countdownNode;

    /**
     * The focused view's bounds in the host's coordinates, set by show; when empty, onLayout uses
     * fixed positions instead.
     */
    private final Rect focusRect = new Rect();
    /**
     * True from show until hide; only isShowing reads it.
     */
    private boolean showing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(maskDrawable, titleNode, subtitleNode, tipsNode, leftIconDrawable, leftTextNode,
                centerIconDrawable, centerTextNode, rightIconDrawable, rightTextNode, hintNode, countdownNode);
        maskDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_focus_title_mask_normal));
        int white = DrawableGetter.getColor(R.color.ui_color_white_100);
        titleNode.setTextSize(40f);
        titleNode.setTextColor(white);
        subtitleNode.setTextSize(28f);
        subtitleNode.setTextColor(DrawableGetter.getColor(R.color.arch_text_subtitle));
        tipsNode.setTextSize(24f);
        tipsNode.setTextColor(DrawableGetter.getColor(R.color.arch_text_highlight));
    }

    /**
     * Shows the mask in the host view around the data's focused view, with its texts.
     */
    public void show(HiveView host, ScreenMaskData data) {
        showing = true;
        maskDrawable.setVisible(true);
        // Cleared first so that a show without a focused view or host does not keep the previous
        // bounds.
        focusRect.setEmpty();
        if (data != null && data.focusView != null && host != null) {
            View focus = data.focusView;
            int[] hostPos = new int[2];
            int[] focusPos = new int[2];
            host.getLocationOnScreen(hostPos);
            focus.getLocationOnScreen(focusPos);
            // Both positions are on screen, so subtracting the host's gives the offset inside the
            // host: a host at (100, 50) and a 200 by 120 view at (300, 250) give (200, 200, 400,
            // 320).
            focusRect.set(focusPos[0] - hostPos[0], focusPos[1] - hostPos[1],
                    focusPos[0] - hostPos[0] + focus.getWidth(), focusPos[1] - hostPos[1] + focus.getHeight());
        }
        // Without float info all three texts are emptied, so no text from an earlier show remains.
        boolean hasFloat = data != null && data.floatInfo != null;
        titleNode.setText(hasFloat ? data.floatInfo.title : "");
        subtitleNode.setText(hasFloat ? data.floatInfo.subtitle : "");
        tipsNode.setText(hasFloat ? data.floatInfo.tips : "");
        // The text positions depend on focusRect and on the new text sizes, so a layout is needed,
        // not just a redraw.
        requestLayout();
        invalidate();
    }

    public void hide() {
        // focusRect is left as it is; the next show resets it.
        showing = false;
        maskDrawable.setVisible(false);
        titleNode.setText("");
        subtitleNode.setText("");
        tipsNode.setText("");
        invalidate();
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        maskDrawable.setDesignRect(0, 0, w, h);
        // Texts start at the focused view's left edge, 24 below its bottom; with no focused view
        // they start at x 90 and half the height, so 540 for a height of 1080.
        int left = focusRect.isEmpty() ? 90 : focusRect.left;
        int top = focusRect.isEmpty() ? h / 2 : focusRect.bottom + 24;
        titleNode.setDesignRect(left, top, left + titleNode.getTextWidth(), top + titleNode.getTextHeight());
        // Each text sits 12 below the one above: with bounds ending at 320 and a 48 high title,
        // the subtitle starts at 344 + 48 + 12 = 404.
        top += titleNode.getTextHeight() + 12;
        subtitleNode.setDesignRect(left, top, left + subtitleNode.getTextWidth(), top + subtitleNode.getTextHeight());
        top += subtitleNode.getTextHeight() + 12;
        tipsNode.setDesignRect(left, top, left + tipsNode.getTextWidth(), top + tipsNode.getTextHeight());
    }
}
