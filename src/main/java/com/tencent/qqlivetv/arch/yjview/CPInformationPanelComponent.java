/*
 * Draws a creator's panel as one component made of drawable and text elements. onCreate
 * dereferences every element field, so they must all be non-null by then; it adds them once, links
 * the two button backgrounds to the focus state and styles the four text nodes. Setters swap a
 * text or a drawable. Those that change the measured text or the button icon call requestLayout,
 * because onLayout places elements from their text sizes and from whether the icon is present.
 * onLayout stacks the avatar, name, follower count and description from the top, and pins the 56
 * px button to the bottom.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry): a
 * creator's panel with the round avatar and its badge on top, then the name, the follower count,
 * the description (with a pointer icon) and the follow button at the bottom, which shows its
 * focused background while the panel has the focus.
 */
public class CPInformationPanelComponent extends TVBaseComponent {
    DrawableElement backgroundDrawable;
    DrawableElement avatarDrawable;
    DrawableElement authIconDrawable;
    DrawableElement followIconDrawable;
    HiveNode nameNode;
    HiveNode fansNode;
    HiveNode descriptionNode;
    DrawableElement buttonBackgroundDrawable;
    DrawableElement buttonFocusDrawable;
    DrawableElement buttonIconDrawable;
    HiveNode buttonTextNode;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundDrawable, avatarDrawable, authIconDrawable, nameNode, fansNode,
                followIconDrawable, descriptionNode, buttonBackgroundDrawable, buttonFocusDrawable,
                buttonIconDrawable, buttonTextNode);
        // Only one button background shows at a time: the selected drawable while focused and the
        // normal one otherwise. That is why onLayout can give both the same rect.
        setFocusedElement(buttonFocusDrawable);
        setUnFocusElement(buttonBackgroundDrawable);
        buttonBackgroundDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        buttonFocusDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_selected));
        // Each text is a single line with an ending ellipsis, so getTextHeight in onLayout is one
        // line's height and long text is cut at its rect's width.
        for (HiveNode node : new HiveNode[]{nameNode, fansNode, descriptionNode, buttonTextNode}) {
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
        }
        nameNode.setTextSize(28f);
        nameNode.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
        fansNode.setTextSize(20f);
        fansNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_text_label));
        descriptionNode.setTextSize(20f);
        descriptionNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_text_label));
        buttonTextNode.setTextSize(24f);
        buttonTextNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
    }

    /**
     * The name's width and height feed centre in onLayout, so a new text must trigger a relayout.
     */
    public void setName(String name) {
        nameNode.setText(name);
        requestLayout();
    }

    public void setFollowerText(String text) {
        fansNode.setText(text);
        requestLayout();
    }

    public void setDescription(String description) {
        descriptionNode.setText(description);
        requestLayout();
    }

    /** The pointer icon before the description; null hides it. */
    public void setDescriptionIcon(Drawable drawable) {
        // No relayout is needed here, because onLayout gives the pointer icon a fixed 12 by 12
        // rect whether or not it has a drawable.
        followIconDrawable.setDrawable(drawable);
    }

    public void setFollowButtonText(String text) {
        buttonTextNode.setText(text);
        requestLayout();
    }

    /** The icon of the follow button; null when followed. */
    public void setFollowIcon(Drawable drawable) {
        // A relayout is needed here, because onLayout reserves 24 px for this icon only when a
        // drawable is set, and that moves the button text.
        buttonIconDrawable.setDrawable(drawable);
        requestLayout();
    }

    public DrawableElement getAvatarCanvas() {
        return avatarDrawable;
    }

    public void setAvatar(Drawable drawable) {
        // The avatar's rect depends only on the width, so setting its drawable does not request a
        // layout.
        avatarDrawable.setDrawable(drawable);
    }

    public DrawableElement getBadgeCanvas() {
        return authIconDrawable;
    }

    /** The badge at the avatar's corner; null hides it. */
    public void setBadge(Drawable drawable) {
        authIconDrawable.setDrawable(drawable);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        backgroundDrawable.setDesignRect(0, 0, w, h);
        // The avatar is a square of at most 96 px, centred across the width. For example, w = 300
        // gives left 102, and the 28 px badge then fills the avatar's bottom-right corner at x
        // 170..198, y 68..96.
        int avatar = Math.min(w, 96);
        int left = (w - avatar) / 2;
        avatarDrawable.setDesignRect(left, 0, left + avatar, avatar);
        authIconDrawable.setDesignRect(left + avatar - 28, avatar - 28, left + avatar, avatar);
        // The name starts 12 px below the avatar. Each centre call returns the node's bottom,
        // which leaves a 4 px gap after the name and an 8 px gap after the follower count.
        int y = avatar + 12;
        y = centre(nameNode, w, y) + 4;
        y = centre(fansNode, w, y) + 8;
        // The icon is set 4 px down into the description's row at the left edge. The description
        // always starts at x 16, with or without the icon, and runs to the panel's width.
        followIconDrawable.setDesignRect(0, y + 4, 12, y + 16);
        descriptionNode.setDesignRect(16, y, w, y + descriptionNode.getTextHeight());
        // The button takes the bottom 56 px whatever the height of the text above it.
        int buttonTop = h - 56;
        buttonBackgroundDrawable.setDesignRect(0, buttonTop, w, h);
        buttonFocusDrawable.setDesignRect(0, buttonTop, w, h);
        // The icon and text are centred together as one group. For example, with w = 300, an icon
        // and 120 px of text, contentLeft = (300 − 24 − 120) / 2 = 78, so the icon spans 78..102
        // and the text 102..222. With no icon the text alone spans 90..210. The icon's 24 px
        // height sits 16 px below the button's top.
        int iconSize = buttonIconDrawable.getDrawable() == null ? 0 : 24;
        int textWidth = Math.min(w - iconSize, buttonTextNode.getTextWidth());
        int contentLeft = (w - iconSize - textWidth) / 2;
        buttonIconDrawable.setDesignRect(contentLeft, buttonTop + 16, contentLeft + iconSize, buttonTop + 40);
        // Centres the text vertically within the 56 px button.
        int textTop = buttonTop + (56 - buttonTextNode.getTextHeight()) / 2;
        buttonTextNode.setDesignRect(contentLeft + iconSize, textTop, contentLeft + iconSize + textWidth,
                textTop + buttonTextNode.getTextHeight());
    }

    /** Centres the node on the width at y; the bottom of the node. */
    private static int centre(HiveNode node, int width, int y) {
        // Text wider than the panel is clamped to the panel's width, which gives left 0 and lets
        // the ellipsis cut it. For example, width 300 and text 120 give left 90 and right 210.
        int textWidth = Math.min(width, node.getTextWidth());
        int left = (width - textWidth) / 2;
        node.setDesignRect(left, y, left + textWidth, y + node.getTextHeight());
        return y + node.getTextHeight();
    }
}
