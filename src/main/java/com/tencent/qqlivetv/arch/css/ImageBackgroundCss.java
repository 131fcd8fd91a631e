/*
 * Chooses an image button background. The panel background's normal URL comes first, then the
 * focus background URL, each as a nine-patch with fixed Rect values, and otherwise the ui-type
 * button background.
 */
package com.tencent.qqlivetv.arch.css;

import android.graphics.Rect;
import android.text.TextUtils;

import com.tencent.qqlivetv.arch.yjviewutils.ViewStyleUtils;
import com.tencent.qqlivetv.model.style.ItemData;

public class ImageBackgroundCss extends ImageBaseCss {

    @Override
    protected void applyBackground(ItemData data) {
        if (data != null) {
            if (!data.panelBackground.isEmpty()) {
                background.setNinePatchUrl(data.panelBackground.normalUrl, new Rect(50, 20, 50, 20), new Rect(50, 20, 110, 75));
                return;
            } else if (!TextUtils.isEmpty(data.focusBackgroundUrl)) {
                background.setNinePatchUrl(data.focusBackgroundUrl, new Rect(50, 20, 50, 20), new Rect(50, 20, 110, 75));
                return;
            }
        }
        // Unlike the data branches, this default is set on every bind without a hasDrawable check.
        background.setDefaultDrawable(ViewStyleUtils.getButtonBackground(uiType));
    }
}
