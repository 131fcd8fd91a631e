package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.model.style.ItemData;

public class SmallOrangeRoundCss extends AbstractTextColorCss {

    /**
     * A data URL replaces the background on every bind; otherwise the default is set.
     */
    @Override
    protected void applyBackground(ItemData data) {
        // override custom background
        if (data != null && !TextUtils.isEmpty(data.focusBackgroundUrl)) {
            background.setUrl(data.focusBackgroundUrl);
        } else {
            background.setDefaultDrawable(R.drawable.common_100_orange_round);
        }
    }
}
