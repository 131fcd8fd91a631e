/*
 * Builds a round avatar card with the star's name under it. onCreate registers and styles the
 * elements and uses every field, so each must be set before it runs. The setters only change
 * content. onLayout sizes everything from the component's width alone, so the avatar stays square
 * whatever the height.
 */
package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.yjview.AbstractCircleImageComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry): a
 * round avatar with the star's name under it, and a focus ring around the avatar.
 */
public class ChildStarComponent extends AbstractCircleImageComponent {
    DrawableElement backgroundImage;
    DrawableElement avatarImage;
    DrawableElement focusImage;
    HiveNode nameView;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundImage, avatarImage, focusImage, nameView);
        // Only the focus ring is tied to focus, so the background, avatar and name look the same
        // whether or not the card is focused.
        setFocusedElement(focusImage);
        backgroundImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_normal));
        focusImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_260_round_focus_shadow_normal));
        nameView.setTextSize(28f);
        nameView.setMaxLines(1);
        // With one line and an end ellipsis, a long name is cut with "…" inside the width that
        // onLayout caps it to.
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
    }

    /** The star's name, under the avatar. */
    public void setName(String name) {
        nameView.setText(name);
        // The name's measured width drives its centring in onLayout, so a new name needs a new
        // layout.
        requestLayout();
    }

    public DrawableElement getAvatarCanvas() {
        return avatarImage;
    }

    /** The avatar picture; null shows the plain round background. */
    public void setAvatar(Drawable drawable) {
        // No new layout is needed, because the avatar's rectangle depends only on the width.
        avatarImage.setDrawable(drawable);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        // The height is not read, so the avatar is a w by w square and the name hangs below it.
        // For example, w = 200 gives the avatar 0..200 and the ring -12..212.
        int w = getWidth();
        backgroundImage.setDesignRect(0, 0, w, w);
        avatarImage.setDesignRect(0, 0, w, w);
        focusImage.setDesignRect(-12, -12, w + 12, w + 12);
        // Capping at w keeps a long name inside the avatar's width. For example, w = 200 and a
        // 120-wide name give left (200 - 120) / 2 = 40, with the text from y 208.
        int textWidth = Math.min(w, nameView.getTextWidth());
        int left = (w - textWidth) / 2;
        nameView.setDesignRect(left, w + 8, left + textWidth, w + 8 + nameView.getTextHeight());
    }
}
