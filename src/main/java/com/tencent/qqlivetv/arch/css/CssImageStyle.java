/*
 * Adds two network images to the parent style and refreshes them whenever the item data changes:
 * the background from backgroundUrl and the secondary image from secondaryUrl. When the URL is
 * missing and CSS has not set the image, each one falls back to a resource picked by uiType, so a
 * CSS value always wins over the default. Subclasses change the look by overriding
 * updateBackground or updateSecondaryImage, which onDataChanged calls after the parent's update.
 */
package com.tencent.qqlivetv.arch.css;

import android.graphics.Rect;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.model.style.ItemData;

/**
 * 带图像的CSS样式数据管理器，允许背景图片。
 */
public class CssImageStyle extends ColorParser {

    public final CssNetworkDrawable backgroundImage = new CssNetworkDrawable();
    public final CssNetworkDrawable secondaryImage = new CssNetworkDrawable();

    public CssImageStyle() {
        // Registers both images through addListener; subclasses register their own extra images
        // the same way.
        addListener(backgroundImage);
        addListener(secondaryImage);
    }

    /**
     * 当数据发生变化时，CSS样式数据管理器负责更新各个字段。这个函数负责更新{@link #backgroundImage}。
     *
     * @param data 数据。
     */
    protected void updateBackground(ItemData data) {
        if (data != null && !TextUtils.isEmpty(data.backgroundUrl)) {
            // The URL is loaded as a nine-patch with two fixed Rect arguments, not as a plain
            // image.
            backgroundImage.loadNinePatchUrl(data.backgroundUrl,
                    new Rect(60, 60, 60, 60),
                    new Rect(70, 70, 90, 90));
        } else if (!backgroundImage.isCssSet()) {
            // 回退成焦点
            backgroundImage.setDefaultResource(uiType.pickDrawable(
                    R.drawable.common_view_focus_shadow_normal,
                    R.drawable.common_view_focus_shadow_vip,
                    R.drawable.common_view_focus_shadow_child,
                    R.drawable.common_view_focus_shadow_doki));
        }
    }

    /**
     * 询问是否应该更新{@link #secondaryImage}。
     * 有url时返回false，否则在{@link #secondaryImage}尚未设置时返回true。
     *
     * @param data 数据
     * @return true 如果必须更新。
     */
    public boolean needsSecondaryImage(ItemData data) {
        if (data != null && !TextUtils.isEmpty(data.secondaryUrl)) {
            // 有url
            return false;
        }

        // With no URL, the answer depends only on whether CSS has already set the image.
        return !secondaryImage.isCssSet();
    }

    /**
     * 更新{@link #secondaryImage}。
     */
    public void updateSecondaryImage(ItemData data) {
        if (data != null && !TextUtils.isEmpty(data.secondaryUrl)) {
            secondaryImage.loadUrl(data.secondaryUrl);
        } else if (!secondaryImage.isCssSet()) {
            secondaryImage.setDefaultResource(BackgroundResUtils.getNormalBackground(uiType));
        }
    }

    @Override
    public void onDataChanged(ItemData data) {
        super.onDataChanged(data);

        // The background is updated before the secondary image, and both calls dispatch to
        // subclass overrides where present.
        updateBackground(data);

        updateSecondaryImage(data);
    }
}
