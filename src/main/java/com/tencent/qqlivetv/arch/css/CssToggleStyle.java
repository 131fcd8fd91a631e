/*
 * Keeps the last data item so that changing the selection can rerun the full data update. When
 * there is neither a URL nor a CSS image, that update picks the selected or the normal secondary
 * default.
 */
package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.model.style.ItemData;

/**
 * 具备选中切换效果的{@link CssImageStyle}。
 */
public class CssToggleStyle extends CssImageStyle {

    private boolean selected = false;
    /**
     * Null until the first onDataChanged, so a setSelected before then runs the update with null
     * data.
     */
    private ItemData currentItem;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Rerunning the whole update, not just the secondary image, keeps every field consistent
        // with the stored item.
        onDataChanged(currentItem);
    }

    @Override
    public void onDataChanged(ItemData data) {
        super.onDataChanged(data);
        // The item is stored after super, so the update triggered by setSelected replays the item
        // that was last delivered.
        currentItem = data;
    }

    @Override
    public void updateSecondaryImage(ItemData data) {
        if (data != null && !TextUtils.isEmpty(data.secondaryUrl)) {
            // 有url
            secondaryImage.loadUrl(data.secondaryUrl);
        } else if (!secondaryImage.isCssSet()) {
            // Selection is read only in this fallback path; a URL or a CSS image makes the toggle
            // have no visible effect here.
            if (isSelected()) {
                secondaryImage.setDefaultResource(BackgroundResUtils.getSelectedBackground(uiType));
            } else {
                secondaryImage.setDefaultResource(BackgroundResUtils.getNormalBackground(uiType));
            }
        }
    }
}
