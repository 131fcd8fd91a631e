/*
 * Renders a text menu item as a node tree inside a SearchCard instead of inflated views: a button
 * background, an underline and a text node. The text comes from TextMenuViewInfo through
 * updateFromData, and the text size and button size come from item info. buildNodes reads all
 * three, plus the UI type, and replaces the card. Changes in focus, selection and activation reach
 * the underline and the text through the state handlers attached in createNodeTree, which switch
 * visibility, color and ellipsis mode.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TextMenuViewInfo;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.node.Node;
import com.lanvenex.video.ui.node.NodeContext;
import com.lanvenex.video.ui.node.NodeStates;
import com.lanvenex.video.ui.view.component.ComponentConstants;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.hive.DetailListBase;
import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.search.utils.SearchNodeUtils.SearchCard;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.Arrays;

public class TextMenuViewModel extends DetailListBase {

    private String text = null;
    private int textSize = 40;
    private static final String BUTTON_SIZE = "extra_data.button_size";
    private static final String BUTTON_SIZE_SMALL = "extra_data.button_size.value.small";
    private static final String BUTTON_SIZE_MEDIUM = "extra_data.button_size.value.medium";
    private static final String BUTTON_SIZE_LARGE = "extra_data.button_size.value.large";
    /**
     * Any value other than the small and large keys falls into the medium branch in buildNodes.
     */
    private String buttonSize = BUTTON_SIZE_MEDIUM;

    @Override
    protected Class<TextMenuViewInfo> getDataClass() {
        return TextMenuViewInfo.class;
    }

    @Override
    protected boolean updateFromData(Object data) {
        return updateText((TextMenuViewInfo) data);
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // A fixed 200 by 72 size, the same as the SearchCard size and the fallback sizes in the
        // node factories.
        setSize(200, 72);
    }

    @Override
    public void onItemInfoChanged(ItemInfo itemInfo) {
        super.onItemInfoChanged(itemInfo);
        // Values read here take effect only the next time buildNodes runs, from updateText or
        // onUiUpdate.
        textSize = (int) DateUtils.getLong(itemInfo, "extra_data.text_size", 40L);
        buttonSize = DateUtils.getString(itemInfo, BUTTON_SIZE, BUTTON_SIZE_MEDIUM);
    }

    protected boolean updateText(TextMenuViewInfo textMenuViewInfo) {
        super.updateFromData(textMenuViewInfo);
        text = textMenuViewInfo.text;
        // Null or empty text builds no nodes and calls tryUnexpose. The method returns true either
        // way.
        if (TextUtils.isEmpty(text)) {
            tryUnexpose();
        } else {
            buildNodes();
        }
        return true;
    }

    @Override
    public float getFocusScale() {
        ItemInfo itemInfo = getItemInfo();
        // Reads extra_data.focus_scale from the item's extra data, passing null when there is no
        // item info, and falls back to the base scale.
        return (float) DateUtils.getDouble(itemInfo == null ? null : itemInfo.extraData, "extra_data.focus_scale",
                (double) super.getFocusScale());
    }

    @Override // UiType updated
    public void onUiUpdate(String skinId, UiType uiType, String componentKey, String componentScope) {
        super.onUiUpdate(skinId, uiType, componentKey, componentScope);
        // Rebuilds only when there is text, so the card picks up the new UI type's colors and
        // button resources.
        if (!TextUtils.isEmpty(text)) {
            buildNodes();
        }
    }

    private void buildNodes() {
        // Both pick arguments are the same, so these two colors do not change with the UI type.
        final int fontColor = getUiType().pick(R.color.skin_color_primary, R.color.skin_color_primary);
        final int colorFill1 = getUiType().pick(R.color.skin_color_light, R.color.skin_color_light);
        final int res;
        final int width;
        // The button size chooses both the background resource and the padding value: 94 for
        // small, 134 for large, and 113 for medium or any value not recognized.
        if (TextUtils.equals(buttonSize, BUTTON_SIZE_SMALL)) {
            res = BackgroundResUtils.getSmallButtonRes(getUiType());
            width = 94;
        } else if (TextUtils.equals(buttonSize, BUTTON_SIZE_LARGE)) {
            res = BackgroundResUtils.getLargeButtonRes(getUiType());
            width = 134;
        } else {
            res = BackgroundResUtils.getMediumButtonRes(getUiType());
            width = 113;
        }
        final int resUnderline = getUiType().pickAmong(R.drawable.common_navigate_underline_horizontal_normal,
                R.drawable.common_navigate_underline_horizontal_vip,
                R.drawable.common_navigate_underline_horizontal_child,
                R.drawable.common_navigate_underline_horizontal_normal);

        SearchCard card = createNodeTree(text, textSize, fontColor, colorFill1, res, width, resUnderline);
        card.build();
        setCard(card);
    }

    private static SearchCard createNodeTree(
            final String textSource,
            final int textSize,
            final int colorUnfocus,
            final int colorFocused,
            final int resIdButton,
            final int widthButtonPadding,
            final int idResUnderline) {
        // The list order is background, underline, then text. The background is static and has no
        // state handler. The underline is registered under ID_UNDERLINE and follows focus. The
        // text follows focus, selection and activation.
        SearchCard card = new SearchCard(200, 72, Arrays.asList(
                // 按钮背景的追加
                Node.createStatic((context, c) -> createButtonBackground(resIdButton, widthButtonPadding, context, c)),
                // 下划线
                Node.create(ComponentConstants.ID_UNDERLINE, (context, c) -> createUnderlineNode(idResUnderline, context, c),
                        (oldMask, newMask, drawableElement) -> applyBackgroundFlags(oldMask, newMask, drawableElement)),
                // 文字
                Node.create((context, c) -> createTextNode(textSize, textSource, context, c),
                        (oldMask, newMask, hiveNode) -> applyTextFlags(colorUnfocus, colorFocused, oldMask, newMask, hiveNode))
                ));
        return card;
    }

    private static DrawableElement createButtonBackground(
            final int resIdButton, final int widthButtonPadding, final Context context, final NodeContext c) {

        // Sizes come from the node with id 2 when it is found; otherwise a 200 by 72 default is
        // used.
        Node currentCard = c.findNode(2);

        final int totalWidth = currentCard == null ? 200 : currentCard.getWidth();
        final int height = currentCard == null ? 72 : currentCard.getHeight();

        int x = -48;
        int padding = 14;
        // widthButtonPadding drives the vertical values here. With height 72 and the medium value
        // 113: y = (72 - 113) >> 1 = -21, h = (72 + 113) >> 1 = 92, w = 200 + 28 + 20 = 248, and x
        // stays -48.
        int y = (height - widthButtonPadding) >> 1;
        int w = totalWidth + (padding << 1) + 20;
        int h = (height + widthButtonPadding) >> 1;

        DrawableElement element = DrawableElement.obtain();
        element.setDrawable(ContextCompat.getDrawable(context, resIdButton));
        element.setRect(x, y, w, h);

        return element;
    }


    private static DrawableElement createUnderlineNode(final int idUnderlineRes, final Context context, final NodeContext c) {
        Node currentCard = c.findNode(2);

        final int totalWidth = currentCard == null ? 200 : currentCard.getWidth();
        // Without the node, y0 is 66; otherwise it is the node height plus 5, for example 77 for a
        // height of 72.
        final int y0 = currentCard == null ? 66 : currentCard.getHeight() + 5;

        int padding = 32;
        // For a width of 200, x = 84 and w = 116, a pair 32 apart centered on 100; h is y0 + 6.
        int x = (totalWidth - padding) >> 1;
        int w = (totalWidth + padding) >> 1;
        int y = y0;
        int h = y0 + 6;

        DrawableElement element = DrawableElement.obtain();
        element.setDrawable(ContextCompat.getDrawable(context, idUnderlineRes));
        element.setRect(x, y, w, h);

        return element;
    }

    /**
     * 控制下划线的显示
     */
    private static boolean applyBackgroundFlags(int oldMask, int newMask, DrawableElement drawableElement) {
        // Keeps only whether the FOCUSED bit changed; a change in any other bit returns false and
        // leaves the underline alone. For example, old FOCUSED and new 0 give mask FOCUSED, so the
        // underline becomes visible; it shows only while the node is unfocused.
        int mask = (oldMask ^ newMask) & NodeStates.FOCUSED;
        if (mask == NodeStates.FOCUSED) {
            drawableElement.setVisible(0 == (newMask & NodeStates.FOCUSED));
            return true;
        } else {
            return false;
        }
    }

    private static HiveNode createTextNode(final int textSize, final String mSourceText, final Context context, final NodeContext c) {
        final String text = mSourceText;
        HiveNode textNode = HiveNode.obtain();
        textNode.setTextSize((float) textSize);
        textNode.setText(text);
        textNode.setTextColor(ContextCompat.getColor(context, R.color.ui_color_white_60));
        textNode.setMaxLines(1);
        textNode.setMaxWidth(321);
        textNode.setEllipsize(TextUtils.TruncateAt.END);

        int textHeight = textNode.getTextHeight();
        // The width is capped at 321, the same as setMaxWidth, and the node context is given the
        // text's own size.
        int width = Math.min(textNode.getTextWidth(), 321);

        c.setSize(width, textHeight);
        textNode.setRect(0, 0, width, textHeight);

        textNode.getTextHeight();

        return textNode;
    }

    /**
     * 控制文字颜色的显示。
     *
     * @return whether consumed
     */
    private static boolean applyTextFlags(final int colorDefault, final int colorFocused, final int oldMask, final int newMask, HiveNode textNode) {
        int mask = (oldMask ^ newMask);
        // Reacts only when SELECTED, FOCUSED or ACTIVATED changed. Focus takes precedence: a
        // focused node gets colorDefault, which createNodeTree fills with colorUnfocus, and a
        // marquee with repeat limit -1. Otherwise the ellipsis goes back to END, and the color is
        // colorFocused when selected, white 100 when activated, and white 60 in all other cases.
        if ((mask & NodeStates.SELECTED) != 0 || (mask & NodeStates.FOCUSED) != 0 || (mask & NodeStates.ACTIVATED) != 0) {
            if (NodeStates.FOCUSED == (newMask & NodeStates.FOCUSED)) {
                textNode.setTextColor(ContextCompat.getColor(textNode.getContext(), colorDefault));
                textNode.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textNode.setMarqueeRepeatLimit(-1);
            } else {
                textNode.setEllipsize(TextUtils.TruncateAt.END);
                if (NodeStates.SELECTED == (newMask & NodeStates.SELECTED)) {
                    textNode.setTextColor(ContextCompat.getColor(textNode.getContext(), colorFocused));
                } else if (NodeStates.ACTIVATED == (newMask & NodeStates.ACTIVATED)) {
                    textNode.setTextColor(ContextCompat.getColor(textNode.getContext(), R.color.ui_color_white_100));
                } else {
                    textNode.setTextColor(ContextCompat.getColor(textNode.getContext(), R.color.ui_color_white_60));
                }
            }
            return true;
        }
        return false;
    }

}
