package com.tencent.qqlivetv.detail.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.data.jce.tvVideoSuper.LanguageInfo;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.ui.node.CanvasNode;
import com.tencent.qqlivetv.arch.observable.CoverInfo;
import com.tencent.qqlivetv.search.utils.card.CardLayouts;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.uikit.UiType;

import java.util.Arrays;

/**
 * The cards of the detail header's buttons: follow (72 wide), language (152 wide), the title line
 * that opens the profile, and the tips line under the buttons. Sizes are in design pixels.
 */
public final class DetailButtonFactory {
    private static final int BUTTON_HEIGHT = 56;
    private static final int FOLLOW_WIDTH = 72;
    private static final int LANGUAGE_WIDTH = 152;
    private static final int TITLE_WIDTH = 918;
    private static final int TITLE_HEIGHT = 48;

    private DetailButtonFactory() {
    }

    /** "已关注" when followed, else "关注". */
    public static SearchCard createFollowCard(boolean followed) {
        return createButton(FOLLOW_WIDTH, followed ? R.string.info_follow_status : R.string.info_follow,
                null, UiType.UI_NORMAL);
    }

    /** The language of the version that shows now; a VIP page's button in the VIP colour. */
    public static SearchCard createLanguageCard(LanguageInfo info, UiType uiType) {
        String text = info == null ? "" : info.language;
        return createButton(LANGUAGE_WIDTH, 0, text, uiType);
    }

    /**
     * The line under the title that opens the profile: the cover's description (its source name
     * when there is none) on one line, with the focus shadow of the page's style when focused.
     */
    public static SearchCard createTitleCard(CoverInfo info, int focusShadowResId, boolean hasTags) {
        String text = info == null ? "" : !TextUtils.isEmpty(info.desc) ? info.desc : info.sourceName;
        final String line = text == null ? "" : text;
        SearchCard card = new SearchCard(TITLE_WIDTH, TITLE_HEIGHT, Arrays.asList(
                CanvasNode.focused((context, host) -> background(context, focusShadowResId, TITLE_WIDTH, TITLE_HEIGHT)),
                CanvasNode.always((context, host) -> {
                    HiveNode node = HiveNode.obtain();
                    node.setTextSize(24);
                    node.setText(line);
                    node.setMaxLines(1);
                    node.setMaxWidth(TITLE_WIDTH - 32);
                    node.setEllipsize(TextUtils.TruncateAt.END);
                    node.setTextColor(ContextCompat.getColor(context, R.color.color_gray_F5F7FA));
                    int top = (TITLE_HEIGHT - node.getTextHeight()) / 2;
                    node.setDesignRect(16, top, TITLE_WIDTH - 16, top + node.getTextHeight());
                    return node;
                })));
        return card.setTitle(line).setMarginBottom(hasTags ? 16 : 0);
    }

    /** The tips line; highlighted tips (history, live countdown) keep their own colours. */
    public static SearchCard createTipsCard(CharSequence text, boolean highlight, int height) {
        SearchCard card = new SearchCard(TITLE_WIDTH, Math.max(height, 0), java.util.Collections.emptyList());
        return card.setText(text == null ? "" : text).setTitle(text == null ? "" : text.toString())
                .setFocusable(false);
    }

    private static SearchCard createButton(int width, int textResId, String text, UiType uiType) {
        int focusedRes = uiType == UiType.UI_VIP ? R.drawable.common_56_button_vip : R.drawable.common_56_button_selected;
        SearchCard card = new SearchCard(width, BUTTON_HEIGHT, Arrays.asList(
                CanvasNode.unfocused((context, host) -> background(context, R.drawable.common_56_button_gray, width, BUTTON_HEIGHT)),
                CanvasNode.focused((context, host) -> background(context, focusedRes, width, BUTTON_HEIGHT)),
                CanvasNode.always(textResId != 0
                        ? CardLayouts.createText(textResId, width, BUTTON_HEIGHT, 24, R.color.ui_color_white_100)
                        : CardLayouts.text(text, width, BUTTON_HEIGHT, 24, R.color.ui_color_white_100, width - 16,
                        TextUtils.TruncateAt.END))));
        return card.setFocusScale(1.1f).setTitle(text);
    }

    private static DrawableElement background(Context context, int resId, int width, int height) {
        DrawableElement element = DrawableElement.obtain();
        element.setDrawable(ContextCompat.getDrawable(context, resId));
        element.setDesignRect(0, 0, width, height);
        return element;
    }
}
