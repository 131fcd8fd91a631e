package com.tencent.qqlivetv.voiceguide;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lanvenex.video.R;

/** The voice guide tip of child mode on the home screen, in the tips frame. */
public class VoiceGuideChildTips {
    private final Activity activity;
    private final VoiceGuideFloatLayer layer;

    public VoiceGuideChildTips(Activity activity, FrameLayout tipsLayout) {
        this.activity = activity;
        this.layer = new VoiceGuideFloatLayer(activity, tipsLayout);
    }

    public void show() {
        layer.show(activity.getString(R.string.voice_guide_child_tips));
    }

    public void hide() {
        layer.hide();
    }

    public boolean isShowing() {
        return layer.isShowing();
    }
}
