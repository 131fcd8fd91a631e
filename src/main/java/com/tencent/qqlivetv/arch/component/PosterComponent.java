package com.tencent.qqlivetv.arch.component;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.ImageElement;
import com.lanvenex.video.hive.canvas.LabelElement;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.ui.canvas.PosterCanvas;
import com.lanvenex.video.util.DrawableGetter;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterComponent extends LottieComponent {
    ImageElement posterImage;
    DrawableElement defaultImage;
    PosterCanvas posterCanvas;
    DrawableElement focusShadowImage;
    DrawableElement maskImage;
    LabelElement leftLabel;
    LabelElement rightLabel;
    DrawableElement playIcon;

    @Override
    public void onCreate() {
        super.onCreate();
        // the gray background shows where the picture is until it has come (or when it has none)
        defaultImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_bg_gray));
        addElement(defaultImage, posterImage);
    }

    /** The element that shows the poster picture; an image request loads into it. */
    public com.lanvenex.video.hive.element.DrawableElement getPosterCanvas() {
        return posterImage;
    }

    /** Rounds the picture's corners (normal) and its focused frame's corners (focused). */
    public void setRoundType(RoundType normal, RoundType focused) {
        posterImage.setRoundType(normal);
        focusShadowImage.setRoundType(focused);
    }

    /** Shows the card focused or not: the focused-only and unfocused-only elements follow it. */
    public void setFocusState(boolean focused) {
        setFocused(focused);
    }

    /** Sets a text element up: text size, colour and at most maxLines lines, cut at the end. */
    protected static void initText(com.lanvenex.video.hive.element.HiveNode node, float size, int color, int maxLines) {
        node.setTextSize(size);
        node.setTextColor(color);
        node.setMaxLines(maxLines);
        node.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** The height of the picture; the text of cards with text below the picture goes under it. */
    protected int getPicHeight() {
        return getHeight();
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        defaultImage.setDesignRect(0, 0, getWidth(), getPicHeight());
        posterImage.setDesignRect(0, 0, getWidth(), getPicHeight());
    }
}
