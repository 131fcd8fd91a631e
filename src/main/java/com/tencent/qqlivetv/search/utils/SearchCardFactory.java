/*
 * Builds the search page's cards as ordered lists of CanvasNode entries. Each entry pairs a
 * deferred canvas builder, a lambda taking a Context and the DetailSingleBase host, with a rule
 * for when it shows: focused, unfocused or always. Public create*Card methods assemble these lists
 * and wrap them in a SearchCard with its size, margins and focus scale; private builders take
 * pooled canvases from obtain(), fill in text or drawables and set design rects in card pixels.
 * Several builders look up sibling entries with host.getNode(index), using the sibling's 0-based
 * position in the list, and move them into place, so reordering a list breaks those layouts.
 * Drawables come through loadDrawable, which mutates each one and turns an OutOfMemoryError into
 * null.
 */
package com.tencent.qqlivetv.search.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.canvas.BaseCanvas;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.hive.canvas.PlaceholderCanvas;
import com.lanvenex.video.hive.canvas.RoundedDrawableCanvas;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.ui.canvas.ImageCanvas;
import com.lanvenex.video.ui.canvas.LightAnimDrawable;
import com.lanvenex.video.ui.node.CanvasCreator;
import com.lanvenex.video.ui.node.CanvasNode;
import com.lanvenex.video.ui.node.DetailSingleBase;
import com.lanvenex.video.ui.node.NodeState;
import com.lanvenex.video.ui.view.component.ComponentKeys;
import com.lanvenex.video.util.ClipUtils;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.yjviewutils.DesignUIUtils;
import com.tencent.qqlivetv.search.utils.card.CardCanvasFactory;
import com.tencent.qqlivetv.search.utils.card.SearchCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 搜索页卡片的画布节点构建工具
 */
public class SearchCardFactory {

    /**
     * Builds a 484x80 list row showing label, with an optional 28 px marker image before it when
     * labelSuffix is non-empty. key is passed as both of the first two SearchCard arguments. The
     * list is a focused padded background, a focused white marquee label, an unfocused gray label,
     * the optional marker pair, and a focused rounded light overlay added last.
     */
    public static SearchCard createLabeledCard(long key, final String labelSuffix, final String label) {
        List<CanvasNode<?>> treeList = new ArrayList<>();
        treeList.add(CanvasNode.focused(createPaddedBackground(
                R.drawable.common_view_bg_normal, 484, 80)));

        // Null and empty labelSuffix are treated the same: no marker nodes are added and the text
        // starts at 19 px.
        final boolean hasLabelSuffix = !TextUtils.isEmpty(labelSuffix);

        // 66 px leaves room for the 28 px marker centred in the first 66 px, from (66 - 28) >> 1 =
        // 19 to (66 + 28) >> 1 = 47. Without a marker, the text starts at 19, the x where the
        // marker would begin.
        final int paddingLeft = hasLabelSuffix ? 66 : 19;

        treeList.add(CanvasNode.focused(
                (context, host) -> createMarqueeText(label, paddingLeft, context, host)));

        treeList.add(CanvasNode.unfocused(
                (context, host) -> createPlainText(label, paddingLeft, context, host)));
        // The unfocused entry uses the common_days_last drawable and the focused one uses
        // common_days_now, so exactly one marker shows in each focus state.
        if (hasLabelSuffix) {
            treeList.add(CanvasNode.unfocused(
                    (context, host) -> createFocusMarker(paddingLeft, labelSuffix, context, host)));
            treeList.add(CanvasNode.focused(
                    (context, host) -> createFocusMarkerAlt(paddingLeft, labelSuffix, context, host)));
        }
        treeList.add(CanvasNode.focused(
                createRoundedBackground(484, 80)));
        // Scaled to 1.05 on focus, with 8 px of space above and below each row.
        return new SearchCard(key, key, 484, 80, treeList)
                .setFocusScale(1.05f)
                .setMarginTop(8)
                .setMarginBottom(8);
    }

    /**
     * Focused label: white text in one line that scrolls as a marquee once it is wider than the
     * space left after the marker or padding.
     */
    private static HiveNode createMarqueeText(final String label, final int paddingLeft,
            Context context, DetailSingleBase host) {
        HiveNode node = HiveNode.obtain();
        node.setTextSize(32.0f);
        node.setText(label);
        node.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        node.setMaxLines(1);
        // The text may not pass x = 454, which leaves 30 px of right padding: 484 - 66 - 30 = 388
        // px with a marker, 484 - 19 - 30 = 435 px without.
        node.setMaxWidth(484 - paddingLeft - 30);
        node.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        node.setMarqueeRepeat(-1);

        // The height is read only after the text, size and width limit are set, because the
        // measurement depends on them.
        final int itemHeight = node.getTextHeight();

        // Centres the text line vertically in the 80 px card. A 42 px line gives top (80 - 42) >>
        // 1 = 19 and bottom (42 + 80) >> 1 = 61.
        final int top = (80 - itemHeight) >> 1;
        final int left = paddingLeft;
        final int right = 454;
        final int bottom = (itemHeight + 80) >> 1;
        node.setDesignRect(left, top, right, bottom);

        node.getTextHeight();
        return node;
    }

    /**
     * Unfocused counterpart of createMarqueeText: the same size and rect, with gray text and no
     * ellipsize setting.
     */
    private static HiveNode createPlainText(final String label, final int paddingLeft,
            Context context, DetailSingleBase host) {

        HiveNode itemNode = HiveNode.obtain();
        itemNode.setTextSize(32.0f);
        itemNode.setText(label);
        itemNode.setTextColor(ContextCompat.getColor(context, R.color.color_gray_858F99));
        itemNode.setMaxLines(1);
        itemNode.setMaxWidth(484 - paddingLeft - 30);

        final int itemHeight = itemNode.getTextHeight();

        final int top = (80 - itemHeight) >> 1;
        final int left = paddingLeft;
        final int right = 454;
        final int bottom = (itemHeight + 80) >> 1;
        itemNode.setDesignRect(left, top, right, bottom);

        itemNode.getTextHeight();
        return itemNode;
    }

    /**
     * Marker shown while the row is unfocused. labelSuffix arrives here as drawableString and is
     * given to the canvas as its image URL, with a local drawable set as the default.
     */
    private static ImageCanvas createFocusMarker(final int paddingLeft, final String drawableString,
            Context context, DetailSingleBase host) {
        ImageCanvas itemDraw = ImageCanvas.obtain();

        final Drawable drawable = loadDrawable(context, R.drawable.common_days_last);
        // mutate keeps the alpha change below from reaching other users of the same drawable
        // resource.
        drawable.mutate();
        // The integer arithmetic gives 255 * 40 / 100 = 102, about 40 percent opacity.
        drawable.setAlpha(0xFF * 40 / 100);
        itemDraw.setDefaultDrawable(drawable);

        final int top = 26;
        // With paddingLeft 66, this gives x 19 to 47 and y 26 to 54: a 28x28 square centred in the
        // 66 px gutter and in the 80 px height.
        final int left = (paddingLeft - 28) >> 1;
        final int right = (paddingLeft + 28) >> 1;
        final int bottom = 54;

        // The default drawable and the loaded image share one rect, so the placeholder and the
        // loaded picture sit in the same place.
        itemDraw.setDefaultDrawableRect(left, top, right, bottom);

        itemDraw.setImageRect(left, top, right, bottom);

        itemDraw.reset();
        itemDraw.setLoadEnabled(true);
        itemDraw.setImageUrl(drawableString);
        return itemDraw;
    }

    /**
     * Focused counterpart of createFocusMarker, which differs only in using the common_days_now
     * drawable.
     */
    private static ImageCanvas createFocusMarkerAlt(final int paddingLeft, final String drawableString,
            Context context, DetailSingleBase host) {
        ImageCanvas itemDraw = ImageCanvas.obtain();

        final Drawable drawable = loadDrawable(context, R.drawable.common_days_now);
        drawable.mutate();
        drawable.setAlpha(0xFF * 40 / 100);
        itemDraw.setDefaultDrawable(drawable);

        final int top = 26;
        final int left = (paddingLeft - 28) >> 1;
        final int right = (paddingLeft + 28) >> 1;
        final int bottom = 54;

        itemDraw.setDefaultDrawableRect(left, top, right, bottom);

        itemDraw.setImageRect(left, top, right, bottom);

        itemDraw.reset();
        itemDraw.setLoadEnabled(true);
        itemDraw.setImageUrl(drawableString);
        return itemDraw;
    }

    /**
     * Background whose corners are always rounded; it is the non-clipping case of
     * createOptionalClipBackground.
     */
    public static CanvasCreator<BaseCanvas> createRoundedBackground(final int width, final int cardHeight) {
        return createOptionalClipBackground(width, cardHeight, false);
    }

    /**
     * Returns a builder instead of a canvas so the card can create the canvas later, once a
     * Context and host exist.
     */
    public static CanvasCreator<BaseCanvas> createOptionalClipBackground(final int width, final int cardHeight,
            final boolean canClip) {
        return (context, host) ->
                buildRoundedBackground(canClip, width, cardHeight, context, host);
    }

    private static BaseCanvas buildRoundedBackground(final boolean canClip, final int width,
            final int cardHeight, Context context, DetailSingleBase host) {
        RoundedDrawableCanvas root = RoundedDrawableCanvas.obtain();
        // With canClip true, the corners are rounded only while ClipUtils reports no clip-path
        // error, and stay square otherwise. With canClip false, the corners are always rounded.
        if (canClip) {
            if (!ClipUtils.isClipPathError()) {
                root.setRadius(DesignUIUtils.CornerRadius.DEFAULT);
                root.setRoundType(RoundType.ALL);
            }
        } else {
            root.setRadius(DesignUIUtils.CornerRadius.DEFAULT);
            root.setRoundType(RoundType.ALL);
        }
        // The common_light drawable is wrapped in a LightAnimDrawable and stretched over exactly
        // the card, from 0,0 to width by cardHeight.
        final Drawable drawable = new LightAnimDrawable(
                loadDrawable(context, R.drawable.common_light));
        root.setDrawable(drawable);
        root.setDesignRect(0, 0, width, cardHeight);
        return root;
    }

    /**
     * Builds a 541x80 section heading that cannot take focus and always shows its single text
     * node, with 48 px of space above and 24 px below.
     */
    public static SearchCard createWideTitleCard(final String title) {
        final SearchCard card = new SearchCard(541, 80,
                Collections.singletonList
                        (CanvasNode.always((context, host) -> createEndTruncatedText(title, context, host)))
        );
        return card.setFocusable(false)
                .setMarginTop(48)
                .setMarginBottom(24);
    }

    /**
     * Heading text: 40 px, one line, cut with an ellipsis at the end once it exceeds 446 px.
     */
    private static HiveNode createEndTruncatedText(final String title, Context context, DetailSingleBase host) {
        HiveNode itemNode = HiveNode.obtain();
        itemNode.setTextSize(40.0f);
        itemNode.setText(title);
        itemNode.setMaxLines(1);
        itemNode.setMaxWidth(446);
        itemNode.setEllipsize(TextUtils.TruncateAt.END);
        itemNode.setTextColor(ContextCompat.getColor(context, R.color.color_gray_F5F7FA));

        final int itemHeight = itemNode.getTextHeight();

        final int top = (80 - itemHeight) >> 1;
        final int left = 16;
        // The rect runs from x 16 to 525, which leaves 16 px on each side of the 541 px card; the
        // 446 px text limit is narrower than this rect.
        final int right = left + 509;
        final int bottom = (itemHeight + 80) >> 1;
        itemNode.setDesignRect(left, top, right, bottom);

        itemNode.getTextHeight();
        return itemNode;
    }

    /**
     * Builds a blank spacer card with no nodes that cannot take focus. Its four grid-named
     * arguments are used, in order, as the left, top, right and bottom margins.
     */
    public static SearchCard createEmptyCard(final int cardWidth, final int cardHeight, final int columnNumber, final int columnSpacing, final int rowNumber, final int rowSpacing) {
        return new SearchCard(cardWidth, cardHeight, Collections.emptyList())
                .setFocusable(false)
                .setMarginLeft(columnNumber)
                .setMarginTop(columnSpacing)
                .setMarginRight(rowNumber)
                .setMarginBottom(rowSpacing);
    }

    /**
     * Builds a 541x80 card with a right-aligned button. Positions 0 and 1 are the unfocused gray
     * and focused normal backgrounds, and 2 and 3 are the unfocused and focused labels. Both
     * backgrounds size themselves from position 2.
     */
    public static SearchCard createButtonCard(String buttonText) {
        List<CanvasNode<?>> buttonChildren = Arrays.asList(
                CanvasNode.unfocused((context, host) -> createGrayButtonBackground(context, host)),
                CanvasNode.focused((context, host) -> createNormalButtonBackground(context, host)),
                CanvasNode.unfocused((context, host) -> createButtonLabel(buttonText, context, host)),
                CanvasNode.focused((context, host) -> createSecondaryButtonLabel(buttonText, context, host))
        );
        return new SearchCard(541, 80, buttonChildren)
                .setMarginTop(48)
                .setMarginBottom(24);
    }

    private static DrawableElement createGrayButtonBackground(Context context, DetailSingleBase host) {
        DrawableElement firstChild = DrawableElement.obtain();
        firstChild.setDrawable(loadDrawable(context, R.drawable.common_56_button_gray));
        // Reads the unfocused label, position 2, to fit the background around it; if that node is
        // missing, the 104 px minimum is used.
        final CanvasNode<?> neighbor = host.getNode(2);
        // The label slot is never narrower than 104 px, matching the minimum that
        // createButtonLabel centres short text within.
        final int neightborWidth = neighbor != null ? Math.max(neighbor.getWidth(), 104)
                : 104;
        // Leaves 28 + 20 = 48 px of padding left of the label slot, matching the 561 - 513 = 48 px
        // on the right. A 104 px slot gives x 361 to 561; a 150 px label gives x 315 to 561.
        final int left = 513 - neightborWidth - 28 - 20;
        // The background reaches 8 px above and below the 80 px card and 20 px past its 541 px
        // right edge.
        final int top = -8;
        final int right = 561;
        final int bottom = 88;
        firstChild.setDesignRect(left, top, right, bottom);
        return firstChild;
    }

    /**
     * Focused twin of createGrayButtonBackground. It also measures position 2, the unfocused
     * label, which has the same text and size as the focused one.
     */
    private static DrawableElement createNormalButtonBackground(Context context, DetailSingleBase host) {
        DrawableElement secondChild = DrawableElement.obtain();
        secondChild.setDrawable(loadDrawable(context, R.drawable.common_56_button_normal));
        final CanvasNode<?> neighbor = host.getNode(2);
        final int neightborWidth = neighbor != null ? Math.max(neighbor.getWidth(), 104)
                : 104;
        final int left = 513 - neightborWidth - 28 - 20;
        final int top = -8;
        final int right = 561;
        final int bottom = 88;
        secondChild.setDesignRect(left, top, right, bottom);
        return secondChild;
    }

    /**
     * Unfocused button label, 28 px, one line, with its right edge anchored at x 513.
     */
    private static HiveNode createButtonLabel(final String buttonText, Context context, DetailSingleBase host) {
        HiveNode thirdChild = HiveNode.obtain();
        thirdChild.setTextSize(28.0f);
        thirdChild.setText(buttonText);
        thirdChild.setTextColor(ContextCompat.getColor(context, R.color.color_gray_F5F7FA));
        thirdChild.setMaxLines(1);

        final int itemHeight = thirdChild.getTextHeight();
        final int itemWidth = thirdChild.getTextWidth();
        final int buttonWidth = 104;
        // Subtraction binds tighter than the shift, so this is 513 - ((max(104, w) - w) >> 1).
        // Despite its name, the value is the label's right edge. A 60 px label gives 513 - 22 =
        // 491, so it spans 431 to 491, centred in the 104 px slot from 409 to 513. Labels 104 px
        // or wider end exactly at 513.
        final int left = 513 - (Math.max(buttonWidth, itemWidth) - itemWidth >> 1);

        final int top = (80 - itemHeight) >> 1;
        final int right = left;
        final int sl = right - itemWidth;
        final int bottom = (itemHeight + 80) >> 1;
        thirdChild.setDesignRect(sl, top, right, bottom);

        thirdChild.getTextHeight();

        // Sets the card's focus pivot to the label's horizontal centre and the card's vertical
        // middle, 40 of 80, so focus scaling grows around the button. Only this unfocused builder
        // sets the pivot.
        host.setFocusPivot(thirdChild.getDesignRect().centerX(), 40);
        return thirdChild;
    }

    /**
     * Focused twin of createButtonLabel: the same geometry in white, without setting the focus
     * pivot.
     */
    private static HiveNode createSecondaryButtonLabel(final String buttonText, Context context, DetailSingleBase host) {
        HiveNode fourthChild = HiveNode.obtain();
        fourthChild.setTextSize(28.0f);
        fourthChild.setText(buttonText);
        fourthChild.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        fourthChild.setMaxLines(1);

        final int itemHeight = fourthChild.getTextHeight();
        final int itemWidth = fourthChild.getTextWidth();
        final int buttonWidth = 104;
        final int left = 513 - (Math.max(buttonWidth, itemWidth) - itemWidth >> 1);

        final int top = (80 - itemHeight) >> 1;
        final int right = left;
        final int sl = right - itemWidth;
        final int bottom = (itemHeight + 80) >> 1;
        fourthChild.setDesignRect(sl, top, right, bottom);

        fourthChild.getTextHeight();
        return fourthChild;

    }


    /**
     * Builds a 180x252 poster card. headerImageUrl fills the card as an image, footerText is
     * loaded as the image URL of a top-right corner badge, and headerText is a small scrolling
     * title near the bottom. On focus, a shadow 60 px wider than the card and a light overlay are
     * added; the overlay's rounding depends on ClipUtils.
     */
    public static SearchCard createPosterCard(final String headerText,
                                              final String headerImageUrl, final String footerText,
                                              final int gradientWidth, final int gradientHeight) {

        List<CanvasNode<?>> treeList = Arrays.asList(
                CanvasNode.always(createPaddedBackground(
                        R.drawable.common_view_bg_gray, 180, 252)),
                CanvasNode.always(
                        (context, host) -> createPosterImage(headerImageUrl, context, host)),
                CanvasNode.always(
                        (context, host) -> createBottomRoundedImage(context, host)),
                CanvasNode.always(
                        (context, host) -> createBottomGradientLabel(gradientWidth, gradientHeight, footerText, context, host)),
                CanvasNode.always(
                        (context, host) -> createSmallTitleText(headerText, context, host)),
                CanvasNode.focused(
                        createOutsetBackground(R.drawable.common_view_focus_shadow_normal, 180, 252)),
                CanvasNode.focused(
                        createOptionalClipBackground(180, 252, true))
        );
        return new SearchCard(180, 252, treeList);
    }

    /**
     * The whole-card poster image, with all corners rounded.
     */
    private static ImageCanvas createPosterImage(final String imageUrl, Context context, DetailSingleBase host) {
        final Drawable bg = loadDrawable(context,
                R.drawable.bg_default_screen_16_9);
        ImageCanvas imageView = ImageCanvas.obtain();
        imageView.setDefaultDrawable(bg);
        imageView.setRoundType(RoundType.ALL);
        imageView.setRadius(DesignUIUtils.CornerRadius.DEFAULT);
        // The fallback drawable is 144x72 and centred: 18 + 144 + 18 = 180 wide, and y 90 to 162
        // is centred on 126, which is half of 252.
        imageView.setDefaultDrawableRect(18, 90, 18 + 144, 90 + 72);
        imageView.setImageRect(0, 0, 180, 252);
        imageView.reset();
        imageView.setImageUrl(imageUrl);
        return imageView;
    }

    /**
     * A layer over the whole card drawn from common_card_layer_bg_16_9. Its bottom corners are
     * rounded only while ClipUtils reports no clip-path error.
     */
    private static DrawableElement createBottomRoundedImage(Context context, DetailSingleBase host) {
        DrawableElement imageRounded = DrawableElement.obtain();
        final Drawable bottomRoundedDrawable = loadDrawable(context,
                R.drawable.common_card_layer_bg_16_9);
        bottomRoundedDrawable.mutate();
        if (!ClipUtils.isClipPathError()) {
            imageRounded.setRoundType(RoundType.BOTTOM);
            imageRounded.setRadius(DesignUIUtils.CornerRadius.DEFAULT);
        }
        imageRounded.setDrawable(bottomRoundedDrawable);
        imageRounded.setDesignRect(0, 0, 180, 252);
        return imageRounded;
    }


    /**
     * Corner badge whose image URL is footerText. It is pinned to the card's top-right, from x 180
     * - gradientWidth to 180 and y 0 to gradientHeight. No default drawable is set.
     */
    private static ImageCanvas createBottomGradientLabel(final int gradientWidth, final int gradientHeight,
                                                         final String footerText, Context context, DetailSingleBase host) {
        ImageCanvas gradientRoundedLabel = ImageCanvas.obtain();
        gradientRoundedLabel.reset();
        gradientRoundedLabel.setLoadEnabled(true);
        final int top = 0;
        final int bottom = gradientHeight;

        gradientRoundedLabel.setDesignRect(
                180 - gradientWidth,
                top,
                180,
                bottom
        );
        gradientRoundedLabel.setImageUrl(footerText);
        return gradientRoundedLabel;
    }

    /**
     * Poster title: 26 px, one line, marquee when longer than 148 px.
     */
    private static HiveNode createSmallTitleText(final String headerText, Context context,
                                                 DetailSingleBase host) {
        HiveNode headerNode = HiveNode.obtain();
        headerNode.setTextSize(26.0f);
        final String smallTitleStr = headerText;
        headerNode.setText(smallTitleStr);
        headerNode.setTextColor(ContextCompat.getColor(context,
                R.color.color_gray_FFCCCCCC));
        headerNode.setMaxLines(1);

        headerNode.setMaxWidth(148);
        headerNode.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headerNode.setMarqueeRepeat(-1);
        final int itemHeight = headerNode.getTextHeight();
        // The text's bottom sits at y 236, 16 px above the card's bottom edge. 148 px starting at
        // x 16 leaves 16 px on each side of the 180 px card.
        final int bottom = 236;
        final int top = bottom - itemHeight;
        final int left = 16;
        headerNode.setDesignRect(left, top, left + 148, bottom);

        headerNode.getTextHeight();
        return headerNode;
    }

    /**
     * Builder for a drawable that spreads 60 px beyond every edge of the card, as used for the
     * poster's focus shadow.
     */
    public static CanvasCreator<BaseCanvas> createOutsetBackground(final int drawableId,
                                                                   final int width, final int cardHeight) {
        return (context, host) ->
                buildOutsetBackground(drawableId, width, cardHeight, context, host);
    }

    private static BaseCanvas buildOutsetBackground(final int drawableId, final int width,
                                                    final int cardHeight, Context context, DetailSingleBase host) {
        DrawableElement root = DrawableElement.obtain();
        root.setDrawable(loadDrawable(context, drawableId));
        final int paddingH = 60;
        final int paddingV = 60;
        final int top = -paddingV;
        final int bottom = paddingV;
        // A 180x252 card gives a rect from -60,-60 to 240,312.
        root.setDesignRect(-paddingH, top, width + paddingH, cardHeight + bottom);
        return root;
    }

    /**
     * Builds an 80x80 key for one character. The unfocused glyph comes from a dark strip and the
     * focused glyph from a light strip, over a focused background and light overlay.
     */
    public static SearchCard createCharCard(final char letter) {
        List<CanvasNode<?>> treeList = Arrays.asList(
                CanvasNode.focused(createPaddedBackground(
                        R.drawable.common_view_bg_normal, 80, 80)),
                CanvasNode.unfocused(
                        (context, host) -> createCharGlyph(letter, context, host)),
                CanvasNode.focused(
                        (context, host) -> createCharGlyphAlt(letter, context, host)),
                CanvasNode.focused(
                        createRoundedBackground(80, 80))
        );
        return new SearchCard(80, 80, treeList);
    }

    private static DrawableElement createCharGlyph(final char ch, Context context, DetailSingleBase host) {
        DrawableElement root = DrawableElement.obtain();
        int index = 0;
        int length = 10;
        final Drawable sourceDrawable;
        // Digits pick cell ch - '0' of a 10-cell digit strip. Uppercase A to Z pick cell ch - 'A'
        // of a 26-cell letter strip, so 'C' gives index 2 of 26. Any other character, lowercase
        // included, falls back to cell 0 of the digit strip.
        if ('0' <= ch && ch <= '9') {
            index = ch - '0';
            sourceDrawable = loadDrawable(context, R.drawable.common_num_dark);
        } else if ('A' <= ch && ch <= 'Z') {
            index = ch - 'A';
            length = 26;
            sourceDrawable = loadDrawable(context, R.drawable.common_letter_dark);
        } else {
            index = 0;
            sourceDrawable = loadDrawable(context, R.drawable.common_num_dark);
        }
        // The strip is passed with length as the column count and 1 as the row count, the same
        // argument order that createSplitCard uses for columns, rows and index.
        final Drawable drawable = new IndexedDrawable(sourceDrawable, length, 1, index);

        root.setDrawable(drawable);
        // A 32x32 glyph centred in the key: 24 + 32 + 24 = 80.
        root.setDesignRect(24, 24, 24 + 32, 24 + 32);
        return root;
    }

    /**
     * Focused twin of createCharGlyph, which uses the light strips in place of the dark ones.
     */
    private static DrawableElement createCharGlyphAlt(final char ch, Context context, DetailSingleBase host) {
        DrawableElement root = DrawableElement.obtain();
        int index = 0;
        int length = 10;
        final Drawable sourceDrawable;
        if ('0' <= ch && ch <= '9') {
            index = ch - '0';
            sourceDrawable = loadDrawable(context, R.drawable.common_num_light);
        } else if ('A' <= ch && ch <= 'Z') {
            index = ch - 'A';
            length = 26;
            sourceDrawable = loadDrawable(context, R.drawable.common_letter_light);
        } else {
            index = 0;
            sourceDrawable = loadDrawable(context, R.drawable.common_num_light);
        }
        final Drawable drawable = new IndexedDrawable(sourceDrawable, length, 1, index);

        root.setDrawable(drawable);
        root.setDesignRect(24, 24, 24 + 32, 24 + 32);
        return root;
    }

    /**
     * Builds a 160x160 icon key. imageResId is not used as a resource here; it is the key that
     * selectDrawable maps to a pair of icon drawables.
     */
    public static SearchCard createIconCard(int imageResId) {
        List<CanvasNode<?>> treeList = Arrays.asList(
                CanvasNode.focused(createPaddedBackground(
                        R.drawable.common_view_bg_normal, 160, 160)),
                CanvasNode.unfocused(
                        (context, host) -> createIconImage(imageResId, context, host)),
                CanvasNode.focused(
                        (context, host) -> createSelectedIconImage(imageResId, context, host)),
                CanvasNode.focused(
                        createRoundedBackground(160, 160))
        );
        return new SearchCard(160, 160, treeList);
    }

    private static DrawableElement createIconImage(final int iconDrawableId, Context context, DetailSingleBase host) {
        DrawableElement imageView = DrawableElement.obtain();
        imageView.setDrawable(selectDrawable(context, iconDrawableId, false));
        // Insets the icon by 1 px on each side: 1 + 158 + 1 = 160.
        imageView.setDesignRect(1, 1, 1 + 158, 1 + 158);
        return imageView;
    }

    private static DrawableElement createSelectedIconImage(final int iconDrawableId, Context context, DetailSingleBase host) {
        DrawableElement imageView = DrawableElement.obtain();
        imageView.setDrawable(selectDrawable(context, iconDrawableId, true));
        imageView.setDesignRect(1, 1, 1 + 158, 1 + 158);
        return imageView;
    }

    public static SearchCard createSplitCard(int letterDrawableId, int numDrawableId,
                                             int columns, int rows, int index) {
        // Unfocused shows the letterDrawableId image and focused the numDrawableId image, both
        // with the same columns, rows and index. The 72 px image is centred, since 44 + 72 + 44 =
        // 160.
        List<CanvasNode<?>> treeList = Arrays.asList(
                CanvasNode.focused(createPaddedBackground(
                        R.drawable.common_view_bg_normal, 160, 160)),
                CanvasNode.unfocused(createPaddedBackground(
                        R.drawable.common_view_bg_gray, 160, 160)),
                CanvasNode.unfocused(
                        (context, host) -> createSplitLeftImage(letterDrawableId, columns, rows, index, context, host)),
                CanvasNode.focused(
                        (context, host) -> createSplitRightImage(numDrawableId, columns, rows, index, context, host)),
                CanvasNode.focused(
                        createRoundedBackground(160, 160))
        );
        // The unfocused state uses the gray padded background and the focused state uses the
        // normal background plus the rounded light overlay.
        return new SearchCard(160, 160, treeList);
    }

    /**
     * Unfocused image: the given cell of the letterDrawableId drawable, laid out as a grid of
     * columns by rows.
     */
    private static DrawableElement createSplitLeftImage(int letterDrawableId, int columns, int rows, int index, Context context, DetailSingleBase host) {
        DrawableElement imageView = DrawableElement.obtain();
        final Drawable bg = loadDrawable(context,
                letterDrawableId);
        final Drawable letterDrawable = new IndexedDrawable(bg, columns, rows, index);
        imageView.setDrawable(letterDrawable);
        imageView.setDesignRect(44, 44, 44 + 72, 44 + 72);
        return imageView;
    }

    private static DrawableElement createSplitRightImage(int numDrawableId, int columns, int rows, int index, Context context, DetailSingleBase host) {
        DrawableElement imageView = DrawableElement.obtain();
        final Drawable bg = loadDrawable(context, numDrawableId);
        final Drawable numDrawable = new IndexedDrawable(bg, columns, rows, index);
        imageView.setDrawable(numDrawable);
        imageView.setDesignRect(44, 44, 44 + 72, 44 + 72);
        return imageView;
    }

    /**
     * Builds an icon-and-text card. Positions 0 to 5 are the focused background, unfocused icon,
     * unfocused text, focused icon, focused text and rounded overlay. Each icon builder moves the
     * text two positions after it, so the pairs are 1 with 2 and 3 with 4.
     */
    public static SearchCard createIconTextCard(final int cardWidth, final int cardHeight,
            final int focusedBgDrawableId, final int iconDrawableId, final int focusedIconDrawableId,
            final int iconWidth, final int iconHeight, final String text) {
        List<CanvasNode<?>> treeList = Arrays.asList(
                CanvasNode.focused(createPaddedBackground(focusedBgDrawableId, cardWidth, cardHeight)),
                CanvasNode.unfocused(
                        (context, host) -> createIconBesideText(iconDrawableId, cardWidth, iconWidth, cardHeight, iconHeight, context, host)),
                CanvasNode.unfocused(
                        (context, host) -> createIconCardText(text, context, host)),
                CanvasNode.focused(
                        (context, host) -> createFocusedIconBesideText(focusedIconDrawableId, cardWidth, iconWidth, cardHeight, iconHeight, context, host)),
                CanvasNode.focused(
                        (context, host) -> createFocusedIconCardText(text, context, host)),
                CanvasNode.focused(createRoundedBackground(cardWidth, cardHeight))
        );
        return new SearchCard(cardWidth, cardHeight, treeList);
    }

    // 图标与第 2 个节点（文字）一起水平居中
    private static DrawableElement createIconBesideText(final int drawableId, final int cardWidth, final int iconWidth,
            final int cardHeight, final int iconHeight, Context context, DetailSingleBase host) {
        DrawableElement icon = DrawableElement.obtain();
        icon.setDrawable(loadDrawable(context, drawableId));
        final CanvasNode<?> textNode = host.getNode(2);
        // When the text node cannot be found, its width and height count as 0 and only the icon is
        // placed.
        final int textWidth = textNode == null ? 0 : textNode.getWidth();
        final int textHeight = textNode != null ? textNode.getHeight() : 0;
        // Centres icon, 20 px gap and text as one block. A 200 px card with a 40 px icon and 80 px
        // text gives left (200 - 40 - 20 - 80) >> 1 = 30. The icon spans 30 to 70, right is (200 +
        // 40 + 20 + 80) >> 1 = 170, and the text spans 90 to 170.
        final int left = (cardWidth - iconWidth - 20 - textWidth) >> 1;
        icon.setDesignRect(left, (cardHeight - iconHeight) >> 1, left + iconWidth, (iconHeight + cardHeight) >> 1);
        if (textNode != null) {
            final int right = (cardWidth + iconWidth + 20 + textWidth) >> 1;
            textNode.setDesignRect(right - textWidth, (cardHeight - textHeight) >> 1, right, (cardHeight + textHeight) >> 1);
        }
        return icon;
    }

    /**
     * Unfocused text for createIconTextCard. Its rect sits at the origin with the measured text
     * size; createIconBesideText reads that size through host.getNode and then moves the node.
     */
    private static HiveNode createIconCardText(final String text, Context context, DetailSingleBase host) {
        HiveNode textNode = HiveNode.obtain();
        textNode.setTextSize(26.0f);
        textNode.setText(text);
        textNode.setMaxLines(1);
        textNode.setTextColor(ContextCompat.getColor(context, R.color.color_gray_FFCCCCCC));
        // The width and height are measured only after the text, size and one-line limit are set.
        textNode.setDesignRect(0, 0, textNode.getTextWidth(), textNode.getTextHeight());
        textNode.getTextHeight();
        return textNode;
    }

    // 图标与第 4 个节点（文字）一起水平居中
    private static DrawableElement createFocusedIconBesideText(final int drawableId, final int cardWidth, final int iconWidth,
            final int cardHeight, final int iconHeight, Context context, DetailSingleBase host) {
        DrawableElement icon = DrawableElement.obtain();
        icon.setDrawable(loadDrawable(context, drawableId));
        // Looks up position 4, the focused text, while this icon sits at position 3.
        final CanvasNode<?> textNode = host.getNode(4);
        final int textWidth = textNode == null ? 0 : textNode.getWidth();
        final int textHeight = textNode != null ? textNode.getHeight() : 0;
        final int left = (cardWidth - iconWidth - 20 - textWidth) >> 1;
        icon.setDesignRect(left, (cardHeight - iconHeight) >> 1, left + iconWidth, (iconHeight + cardHeight) >> 1);
        if (textNode != null) {
            final int right = (cardWidth + iconWidth + 20 + textWidth) >> 1;
            textNode.setDesignRect(right - textWidth, (cardHeight - textHeight) >> 1, right, (cardHeight + textHeight) >> 1);
        }
        return icon;
    }

    /**
     * Focused counterpart of createIconCardText: the same sizing in white, positioned by
     * createFocusedIconBesideText.
     */
    private static HiveNode createFocusedIconCardText(final String text, Context context, DetailSingleBase host) {
        HiveNode textNode = HiveNode.obtain();
        textNode.setTextSize(26.0f);
        textNode.setText(text);
        textNode.setMaxLines(1);
        textNode.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        textNode.setDesignRect(0, 0, textNode.getTextWidth(), textNode.getTextHeight());
        textNode.getTextHeight();
        return textNode;
    }

    /**
     * Builds a tab-style card where -1 marks an absent drawable, so nodes are added only for the
     * drawables given. An empty or null text adds no text node. Text and indicator nodes also get
     * state callbacks, and text is set as the card title.
     */
    public static SearchCard createLayeredCard(
            final int cardWidth,
            final int cardHeight,
            final int normalBgDrawableId,
            final int focusedBgDrawableId,
            final int iconDrawableId,
            final int iconWidth,
            final int iconHeight,
            final String text,
            final int indicatorDrawableId,
            final int selectedColorId,
            final int focusedColorId
    ) {
        List<CanvasNode<?>> treeList = new ArrayList<>();
        if (normalBgDrawableId != -1) {
            treeList.add(CanvasNode.unfocused(createPaddedBackground(normalBgDrawableId, cardWidth, cardHeight)));
        }
        if (focusedBgDrawableId != -1) {
            treeList.add(CanvasNode.focused(createPaddedBackground(focusedBgDrawableId, cardWidth, cardHeight)));
        }
        if (iconDrawableId != -1) {
            // The icon's position depends on how many backgrounds were added before it: with both,
            // iconIndex is 2 and the text, if any, lands at 3, which is what createTabIcon looks
            // up.
            final int iconIndex = treeList.size();
            // Decided once here: with text, the icon builder lays out icon and text together;
            // without text, the icon is centred on its own.
            final boolean hasText = !TextUtils.isEmpty(text);
            treeList.add(CanvasNode.always(
                    (context, host) -> hasText
                            ? createTabIcon(iconDrawableId, iconIndex, cardWidth, iconWidth, cardHeight, iconHeight, context, host)
                            : createCenteredTabIcon(iconDrawableId, cardWidth, iconWidth, cardHeight, iconHeight, context)));
        }
        if (!TextUtils.isEmpty(text)) {
            // The second lambda runs on state changes and recolours the text, as described at
            // updateTextColor.
            treeList.add(CanvasNode.always(
                    (context, host) -> createTabText(text, iconDrawableId, cardWidth, cardHeight, context, host),
                    (oldState, newState, textNode) -> updateTextColor(selectedColorId, focusedColorId, oldState, newState, textNode)));
        }
        if (indicatorDrawableId != -1) {
            // The indicator is registered under ComponentKeys.INDICATOR, and its state callback
            // hides it while the card is focused.
            treeList.add(CanvasNode.always(ComponentKeys.INDICATOR,
                    (context, host) -> createTabIndicator(indicatorDrawableId, cardWidth, cardHeight, context, host),
                    (oldState, newState, indicator) -> updateIndicatorVisibility(oldState, newState, indicator)));
        }
        return new SearchCard(cardWidth, cardHeight, treeList).setTitle(text);
    }

    // 图标后紧跟文字节点时，两者一起水平居中；否则图标单独居中
    private static DrawableElement createTabIcon(final int drawableId, final int iconIndex, final int cardWidth,
            final int iconWidth, final int cardHeight, final int iconHeight, Context context, DetailSingleBase host) {
        // The icon builder used when the card has text. It places both the icon and the text node
        // at iconIndex + 1.
        DrawableElement icon = DrawableElement.obtain();
        icon.setDrawable(loadDrawable(context, drawableId));
        final CanvasNode<?> textNode = host.getNode(iconIndex + 1);
        // If the text node is not found, the icon is centred on its own with the same formula as
        // createCenteredTabIcon.
        if (textNode != null) {
            final int textWidth = textNode.getWidth();
            final int textHeight = textNode.getHeight();
            // Icon, 20 px gap and text are centred as one block; see the worked numbers in
            // createIconBesideText.
            final int left = (cardWidth - iconWidth - 20 - textWidth) >> 1;
            icon.setDesignRect(left, (cardHeight - iconHeight) >> 1, left + iconWidth, (iconHeight + cardHeight) >> 1);
            final int right = (cardWidth + iconWidth + 20 + textWidth) >> 1;
            textNode.setDesignRect(right - textWidth, (cardHeight - textHeight) >> 1, right, (cardHeight + textHeight) >> 1);
        } else {
            icon.setDesignRect((cardWidth - iconWidth) >> 1, (cardHeight - iconHeight) >> 1,
                    (cardWidth + iconWidth) >> 1, (cardHeight + iconHeight) >> 1);
        }
        return icon;
    }

    /**
     * Centres the icon in the card. A 120x60 card with a 40x40 icon gives x 40 to 80 and y 10 to
     * 50.
     */
    private static DrawableElement createCenteredTabIcon(final int drawableId, final int cardWidth,
            final int iconWidth, final int cardHeight, final int iconHeight, Context context) {
        DrawableElement icon = DrawableElement.obtain();
        icon.setDrawable(loadDrawable(context, drawableId));
        icon.setDesignRect((cardWidth - iconWidth) >> 1, (cardHeight - iconHeight) >> 1,
                (cardWidth + iconWidth) >> 1, (cardHeight + iconHeight) >> 1);
        return icon;
    }

    /**
     * Tab text, 26 px, one line. Its starting color comes from a fixed resource id through the
     * node's own context, and updateTextColor replaces it later as focus and selection change.
     */
    private static HiveNode createTabText(final String text, final int iconDrawableId, final int cardWidth,
            final int cardHeight, Context context, DetailSingleBase host) {
        HiveNode textNode = HiveNode.obtain();
        textNode.setTextSize(26.0f);
        textNode.setText(text);
        textNode.setMaxLines(1);
        textNode.setTextColor(ContextCompat.getColor(textNode.getContext(), 2131034429));
        final int textWidth = textNode.getTextWidth();
        final int textHeight = textNode.getTextHeight();
        if (iconDrawableId != -1) {
            // 位置由图标节点统一排版
            textNode.setDesignRect(0, 0, textWidth, textHeight);
        } else {
            // Without an icon, the text is centred on its own in the card.
            textNode.setDesignRect((cardWidth - textWidth) >> 1, (cardHeight - textHeight) >> 1,
                    (cardWidth + textWidth) >> 1, (cardHeight + textHeight) >> 1);
        }
        textNode.getTextHeight();
        return textNode;
    }

    // 焦点或选中状态变化时切换文字颜色
    private static boolean updateTextColor(final int selectedColorId, final int focusedColorId,
            final int oldState, final int newState, HiveNode textNode) {
        if (selectedColorId == -1) {
            return false;
        }
        // XOR leaves set exactly the state bits that differ between the old and new states.
        final int changed = oldState ^ newState;
        if ((NodeState.STATE_SELECTED & changed) == 0 && (changed & NodeState.STATE_FOCUSED) == 0) {
            return false;
        }
        // Focus wins over selection: a state that is both focused and selected gets
        // focusedColorId. A state that is neither gets a fixed fallback color resource.
        if ((NodeState.STATE_FOCUSED & newState) == NodeState.STATE_FOCUSED) {
            textNode.setTextColor(ContextCompat.getColor(textNode.getContext(), focusedColorId));
        } else if ((NodeState.STATE_SELECTED & newState) == NodeState.STATE_SELECTED) {
            textNode.setTextColor(ContextCompat.getColor(textNode.getContext(), selectedColorId));
        } else {
            textNode.setTextColor(ContextCompat.getColor(textNode.getContext(), 2131034393));
        }
        return true;
    }

    /**
     * A 32x6 bar centred on the card's bottom edge. Its drawable comes from DrawableGetter, not
     * from loadDrawable.
     */
    private static DrawableElement createTabIndicator(final int drawableId, final int cardWidth, final int cardHeight,
            Context context, DetailSingleBase host) {
        DrawableElement indicator = DrawableElement.obtain();
        indicator.setDrawable(DrawableGetter.getDrawable(drawableId));
        indicator.setDesignRect((cardWidth - 32) >> 1, cardHeight - 6, (cardWidth + 32) >> 1, cardHeight);
        return indicator;
    }

    // 指示条只在未获焦时显示
    private static boolean updateIndicatorVisibility(final int oldState, final int newState, DrawableElement indicator) {
        // Reacts only when the focused bit flips. The bar is shown when the new state is unfocused
        // and hidden when it is focused; other state changes return false without touching it.
        if (((oldState ^ newState) & NodeState.STATE_FOCUSED) == NodeState.STATE_FOCUSED) {
            indicator.setVisible((NodeState.STATE_FOCUSED & newState) == 0);
            return true;
        }
        return false;
    }

    /**
     * Builds an icon-and-label card with separate normal and focused art, scaled to 1.1 on focus.
     * Positions 0 to 5 are the unfocused and focused backgrounds, icons and labels. The
     * placeholders at 6 and 7 lay out the pairs 2 with 4 and 3 with 5 side by side, with gap
     * pixels between icon and label.
     */
    public static SearchCard createIconLabelCard(final int cardWidth, final int cardHeight, final int gap,
            final int normalBgDrawableId, final int focusedBgDrawableId,
            final int normalIconDrawableId, final int normalIconAlpha,
            final int focusedIconDrawableId, final int focusedIconAlpha,
            final int iconWidth, final int iconHeight,
            final int labelId, final int labelSize,
            final int normalLabelColor, final int focusedLabelColor) {
        List<CanvasNode<?>> treeList = Arrays.asList(
                CanvasNode.unfocused(createPaddedBackground(normalBgDrawableId, cardWidth, cardHeight)),
                CanvasNode.focused(createPaddedBackground(focusedBgDrawableId, cardWidth, cardHeight)),
                CanvasNode.unfocused(createCenteredIcon(normalIconDrawableId, normalIconAlpha, cardWidth, cardHeight, iconWidth, iconHeight)),
                CanvasNode.focused(createCenteredIcon(focusedIconDrawableId, focusedIconAlpha, cardWidth, cardHeight, iconWidth, iconHeight)),
                CanvasNode.unfocused(CardCanvasFactory.create(labelId, cardWidth, cardHeight, labelSize, normalLabelColor)),
                CanvasNode.focused(CardCanvasFactory.create(labelId, cardWidth, cardHeight, labelSize, focusedLabelColor)),
                CanvasNode.always(createHorizontalPair(cardWidth, cardHeight, gap, 2, 4)),
                CanvasNode.always(createHorizontalPair(cardWidth, cardHeight, gap, 3, 5))
        );
        return new SearchCard(cardWidth, cardHeight, treeList)
                .setFocusScale(1.1f);
    }

    /**
     * Builder for a drawable that reaches 20 px past each edge of the card, used as the background
     * on most cards here.
     */
    public static CanvasCreator<BaseCanvas> createPaddedBackground(final int drawableId,
                                                                   final int width, final int cardHeight) {
        return (context, host) ->
                buildPaddedBackground(drawableId, width, cardHeight, context, host);
    }

    private static BaseCanvas buildPaddedBackground(final int drawableId, final int width,
                                                    final int cardHeight, Context context, DetailSingleBase host) {
        DrawableElement root = DrawableElement.obtain();
        root.setDrawable(loadDrawable(context, drawableId));
        // A 484x80 card gives -20,-20 to 504,100.
        root.setDesignRect(-20, -20, width + 20, cardHeight + 20);
        return root;
    }

    /**
     * Builder for a pill background; any height other than 56, 72 or 96 fails the DevAssertion
     * check.
     */
    public static CanvasCreator<BaseCanvas> createPillBackground(final int drawableId,
                                                                 final int width, final int cardHeight) {
        DevAssertion.must(cardHeight == 56 || cardHeight == 72 || cardHeight == 96);
        return (context, host) ->
                buildPillBackground(cardHeight, drawableId, width, context, host);
    }

    // 左右各多出半个高度的圆角余量
    private static BaseCanvas buildPillBackground(final int cardHeight, final int drawableId,
                                                  final int width, Context context, DetailSingleBase host) {
        // Heights 56, 72 and 96 give 48, 56 and 68 px of horizontal padding. All three heights are
        // even, so the cast drops nothing.
        final int paddingH = (int) (cardHeight / 2.0f + 20.0f);
        DrawableElement root = DrawableElement.obtain();
        root.setDrawable(loadDrawable(context, drawableId));
        root.setDesignRect(-paddingH, -20, width + paddingH, cardHeight + 20);
        return root;
    }

    /**
     * Builder for an icon centred in the card whose drawable opacity is set to alpha.
     */
    public static CanvasCreator<DrawableElement> createCenteredIcon(final int drawableId, final int alpha,
            final int width, final int cardHeight, final int iconWidth, final int iconHeight) {
        return (context, host) ->
                buildCenteredIcon(drawableId, alpha, width, iconWidth, cardHeight, iconHeight, context, host);
    }

    private static DrawableElement buildCenteredIcon(final int drawableId, final int alpha, final int width,
            final int iconWidth, final int cardHeight, final int iconHeight, Context context, DetailSingleBase host) {
        DrawableElement icon = DrawableElement.obtain();
        // The drawable is loaded straight from ContextCompat, not through loadDrawable. If it
        // comes back null, the element is returned with no drawable and no rect.
        final Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            drawable.mutate();
            // mutate keeps this alpha from changing other users of the same drawable resource.
            drawable.setAlpha(alpha);
            icon.setDrawable(drawable);
            icon.setDesignRect((width - iconWidth) >> 1, (cardHeight - iconHeight) >> 1,
                    (width + iconWidth) >> 1, (cardHeight + iconHeight) >> 1);
        }
        return icon;
    }

    /**
     * Builder for an invisible entry whose only job is to place two other entries of the card side
     * by side.
     */
    public static CanvasCreator<BaseCanvas> createHorizontalPair(final int width, final int cardHeight,
            final int gap, final int firstIndex, final int secondIndex) {
        return (context, host) ->
                layoutHorizontalPair(firstIndex, secondIndex, width, gap, cardHeight, context, host);
    }

    // 把两个节点并排水平居中，返回不可见的占位画布
    private static BaseCanvas layoutHorizontalPair(final int firstIndex, final int secondIndex, final int width,
            final int gap, final int cardHeight, Context context, DetailSingleBase host) {
        final CanvasNode<?> first = host.getNode(firstIndex);
        final CanvasNode<?> second = host.getNode(secondIndex);
        // DevAssertion.must returns its condition and is used here as the guard: if either node is
        // missing, nothing moves, but the placeholder is still returned.
        if (DevAssertion.must(first != null && second != null)) {
            final int firstWidth = first.getWidth();
            final int firstHeight = first.getHeight();
            final int secondWidth = second.getWidth();
            final int secondHeight = second.getHeight();
            // Centres first, gap and second as one row. Width 300, first 40, gap 12 and second 100
            // give left (300 - 40 - 12 - 100) >> 1 = 74, so first spans 74 to 114. right is (300 +
            // 40 + 12 + 100) >> 1 = 226, so second spans 126 to 226, leaving the 12 px gap.
            final int left = (width - firstWidth - gap - secondWidth) >> 1;
            first.setDesignRect(left, (cardHeight - firstHeight) >> 1, left + firstWidth, (firstHeight + cardHeight) >> 1);
            final int right = (width + firstWidth + gap + secondWidth) >> 1;
            second.setDesignRect(right - secondWidth, (cardHeight - secondHeight) >> 1, right, (cardHeight + secondHeight) >> 1);
        }
        // The entry still needs a canvas of its own, so an invisible placeholder is returned in
        // place of anything drawn.
        PlaceholderCanvas placeholder = PlaceholderCanvas.obtain();
        placeholder.setVisible(false);
        return placeholder;
    }

    /**
     * Builder for an invisible entry that stacks two other entries of the card, each centred
     * horizontally.
     */
    public static CanvasCreator<BaseCanvas> createVerticalPair(final int width, final int cardHeight,
            final int gap, final int firstIndex, final int secondIndex) {
        return (context, host) ->
                layoutVerticalPair(firstIndex, secondIndex, width, cardHeight, gap, context, host);
    }

    // 把两个节点上下排列并居中，返回不可见的占位画布
    private static BaseCanvas layoutVerticalPair(final int firstIndex, final int secondIndex, final int width,
            final int cardHeight, final int gap, Context context, DetailSingleBase host) {
        final CanvasNode<?> first = host.getNode(firstIndex);
        final CanvasNode<?> second = host.getNode(secondIndex);
        if (DevAssertion.must(first != null && second != null)) {
            final int firstWidth = first.getWidth();
            final int firstHeight = first.getHeight();
            final int secondWidth = second.getWidth();
            final int secondHeight = second.getHeight();
            // Height 160 with first 40, gap 8 and second 30 gives top (160 - 78) >> 1 = 41, so
            // first spans 41 to 81. bottom is (160 + 78) >> 1 = 119, so second spans 89 to 119,
            // leaving the 8 px gap.
            final int top = (cardHeight - firstHeight - gap - secondHeight) >> 1;
            first.setDesignRect((width - firstWidth) >> 1, top, (firstWidth + width) >> 1, top + firstHeight);
            final int bottom = (cardHeight + firstHeight + gap + secondHeight) >> 1;
            second.setDesignRect((width - secondWidth) >> 1, bottom - secondHeight, (width + secondWidth) >> 1, bottom);
        }
        PlaceholderCanvas placeholder = PlaceholderCanvas.obtain();
        placeholder.setVisible(false);
        return placeholder;
    }

    /**
     * Combines the arguments into one order-sensitive long by hash = hash * 31 + element hash,
     * starting from -1, with -1 standing for a null element. hashOf("a") gives -31 + 97 = 66. A
     * null array and an empty array both give -1, and overflow wraps silently.
     */
    public static long hashOf(Object... objects) {
        if (objects == null) {
            return -1L;
        }
        long hash = -1L;
        for (Object object : objects) {
            hash = hash * 31L + (object == null ? -1L : object.hashCode());
        }
        return hash;
    }

    /**
     * Loads a drawable and mutates it so that later alpha or bounds changes stay off the shared
     * resource state. An OutOfMemoryError is logged with the id under the CanvasBundle tag and
     * turned into a null return, so callers can receive null.
     */
    public static Drawable loadDrawable(Context context, int drawableId) {
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(context, drawableId);
        } catch (OutOfMemoryError e) {
            TVCommonLog.e("CanvasBundle", "getDrawable OOM id: " + drawableId);
            drawable = null;
        }
        if (drawable != null) {
            drawable.mutate();
        }
        return drawable;
    }

    /**
     * Maps icon keys 1 to 8 to their own pair of drawable resources, and any other key to a
     * default pair; focused picks the first id of each pair. Only the chosen id is loaded.
     */
    private static Drawable selectDrawable(Context context, int iconIndex, boolean focused) {
        int drawableId;
        switch (iconIndex) {
            case 1:
                drawableId = focused ? 2131165804 : 2131165803;
                break;
            case 2:
                drawableId = focused ? 2131165806 : 2131165805;
                break;
            case 3:
                drawableId = focused ? 2131165808 : 2131165807;
                break;
            case 4:
                drawableId = focused ? 2131165810 : 2131165809;
                break;
            case 5:
                drawableId = focused ? 2131165812 : 2131165811;
                break;
            case 6:
                drawableId = focused ? 2131165814 : 2131165813;
                break;
            case 7:
                drawableId = focused ? 2131165816 : 2131165815;
                break;
            case 8:
                drawableId = focused ? 2131165818 : 2131165817;
                break;
            default:
                drawableId = focused ? 2131165802 : 2131165801;
                break;
        }
        return loadDrawable(context, drawableId);
    }

    /**
     * Builder for a drawable exactly covering 0,0 to width by height, with no bleed past the card.
     */
    public static CanvasCreator<BaseCanvas> createDrawable(final int drawableId, final int width, final int height) {
        return (context, host) -> {
            DrawableElement element = DrawableElement.obtain();
            element.setDrawable(loadDrawable(context, drawableId));
            element.setDesignRect(0, 0, width, height);
            return element;
        };
    }

    /** The card's background: the drawable covering the card exactly. */
    public static CanvasCreator<BaseCanvas> createBackgroundNode(final int drawableId,
                                                                 final int width, final int cardHeight) {
        return (context, host) -> {
            DrawableElement root = DrawableElement.obtain();
            root.setDrawable(loadDrawable(context, drawableId));
            root.setDesignRect(0, 0, width, cardHeight);
            return root;
        };
    }

    /** The card's focus shadow: the drawable reaching 60 px beyond the card (see createOutsetBackground). */
    public static CanvasCreator<BaseCanvas> createShadowNode(final int drawableId,
                                                             final int width, final int cardHeight) {
        return createOutsetBackground(drawableId, width, cardHeight);
    }

    /** The card's focus border: the rounded light overlay covering the card (see createRoundedBackground). */
    public static CanvasCreator<BaseCanvas> createBorderNode(final int width, final int cardHeight) {
        return createRoundedBackground(width, cardHeight);
    }
}
