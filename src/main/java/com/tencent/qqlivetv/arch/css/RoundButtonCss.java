package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.tencent.qqlivetv.model.style.ItemData;

public class RoundButtonCss extends AbstractTextColorCss {

    /**
     * Data URL wins on each bind; otherwise the vip or normal default is set.
     */
    @Override
    protected void applyBackground(ItemData data) {
        // override custom background
        if (data != null && !TextUtils.isEmpty(data.focusBackgroundUrl)) {
            background.setUrl(data.focusBackgroundUrl);
        } else {
            background.setDefaultDrawable(uiType.pickVipDrawable(R.drawable.common_56_round_normal, R.drawable.common_56_round_vip));
        }
    }
}
