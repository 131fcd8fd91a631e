package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.media.model.WaterMaskInfo;
import com.tencent.qqlivetv.media.MediaPlayerManager;

/**
 * The view of the player's WaterMask module.
 */
public class WaterMaskView extends CommonView<Object> {

    public WaterMaskView(Context context) {
        super(context);
    }

    public WaterMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MediaPlayerManager playerManager;
    private WaterMaskInfo waterMask;

    public void setPlayerManager(MediaPlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    /**
     * Shows the water mask of the info; no info hides the view.
     */
    public void setWaterMask(WaterMaskInfo info) {
        this.waterMask = info;
        setVisible(info != null);
    }

    /**
     * A live's water mask follows the live: the kept one shows again.
     */
    public void refreshLiveWaterMask() {
        setWaterMask(waterMask);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
