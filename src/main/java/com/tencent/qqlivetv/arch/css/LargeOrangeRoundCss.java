package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.model.style.ItemData;

public class LargeOrangeRoundCss extends AbstractTextColorCss {

    /**
     * Data URL wins on each bind. Otherwise the default is used.
     */
    @Override
    protected void applyBackground(ItemData data) {
        // override custom background
        if (data != null && !TextUtils.isEmpty(data.focusBackgroundUrl)) {
            background.setUrl(data.focusBackgroundUrl);
        } else {
            background.setDefaultDrawable(R.drawable.common_260_orange_round);
        }
    }
}
