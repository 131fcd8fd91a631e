/*
 * Builds a round poster with a title and an optional subtitle, each kept as an unfocused copy and
 * a focused copy. The large flag is fixed at construction and only decides, in onCreate, whether
 * the subtitle copies are visible. Every text setter writes both copies so that focus swaps them
 * without changing their content. onLayout stacks the square poster, the title and the subtitle
 * from the width alone.
 */
package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * A round poster (a star's picture) with a title and, in the large form, a subtitle under it.
 * The focus shadow rings the poster while focused.
 */
public class CirclePosterComponent extends TVBaseComponent {
    DrawableElement posterImage;
    DrawableElement defaultImage;
    DrawableElement focusShadowImage;
    HiveNode titleView;
    HiveNode subtitleView;
    HiveNode focusTitleView;
    HiveNode focusSubtitleView;

    /**
     * This is final and set only by the constructors, so a poster cannot switch between the small
     * and large forms after it is built.
     */
    private final boolean large;

    public CirclePosterComponent() {
        // The no-argument form is the small one, with no subtitle.
        this(false);
    }

    public CirclePosterComponent(boolean large) {
        this.large = large;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // defaultImage is added before posterImage, so it sits under the poster's place.
        addElement(defaultImage, posterImage, focusShadowImage, titleView, subtitleView, focusTitleView, focusSubtitleView);
        // Only the shadow and the focused text copies show with focus, and only the plain text
        // copies show without it.
        setFocusedElement(focusShadowImage, focusTitleView, focusSubtitleView);
        setUnFocusElement(titleView, subtitleView);
        defaultImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_260_round_focus_shadow_normal));
        for (HiveNode node : new HiveNode[]{titleView, subtitleView, focusTitleView, focusSubtitleView}) {
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
        }
        // These sizes are set after the loop through the two-copy setters, so both copies of each
        // text start at the same size.
        setTitleTextSize(28);
        setSubtitleTextSize(22);
        // The subtitle is only hidden, not skipped. onLayout still measures and places it,
        // whatever the form.
        subtitleView.setVisible(large);
        focusSubtitleView.setVisible(large);
    }

    public boolean isLarge() {
        return large;
    }

    /**
     * The element that shows the poster; an image request loads into it.
     */
    public DrawableElement getPosterView() {
        return posterImage;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // Both copies get the same text, so moving the focus does not change what is read.
        focusTitleView.setText(title);
        requestLayout();
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        focusSubtitleView.setText(subtitle);
        requestLayout();
    }

    /**
     * Both copies take the same size, so the focused and unfocused text measure alike and share
     * the layout onLayout computes.
     */
    public void setTitleTextSize(int size) {
        titleView.setTextSize(size);
        focusTitleView.setTextSize(size);
    }

    public void setSubtitleTextSize(int size) {
        subtitleView.setTextSize(size);
        focusSubtitleView.setTextSize(size);
    }

    /**
     * A single colour for both copies means focus no longer shows through the title's colour.
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
        focusTitleView.setTextColor(color);
    }

    public void setSubtitleColor(int color) {
        subtitleView.setTextColor(color);
        focusSubtitleView.setTextColor(color);
    }

    public void setFocusShadow(Drawable drawable) {
        focusShadowImage.setDrawable(drawable);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        // The height is not read, so the poster is a square as wide as the component.
        int size = w;
        posterImage.setDesignRect(0, 0, size, size);
        defaultImage.setDesignRect(0, 0, size, size);
        focusShadowImage.setDesignRect(-12, -12, size + 12, size + 12);
        int top = size + 16;
        for (HiveNode node : new HiveNode[]{titleView, focusTitleView}) {
            // Text is centred and clamped to 0..w. For example, w = 260 and 100-wide text give
            // 80..180, while 300-wide text gives max(0, -20) = 0 to min(260, 300) = 260.
            int left = Math.max(0, (w - node.getTextWidth()) / 2);
            node.setDesignRect(left, top, Math.min(w, left + node.getTextWidth()), top + node.getTextHeight());
        }
        // The subtitle goes 8 below the title's height. For example, w = 260 and a 36-high title
        // give a title top of 276 and a subtitle top of 320.
        top += titleView.getTextHeight() + 8;
        for (HiveNode node : new HiveNode[]{subtitleView, focusSubtitleView}) {
            int left = Math.max(0, (w - node.getTextWidth()) / 2);
            node.setDesignRect(left, top, Math.min(w, left + node.getTextWidth()), top + node.getTextHeight());
        }
    }
}
