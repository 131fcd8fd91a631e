package com.lanvenex.video.activity;

import com.tencent.qqlivetv.activity.TvBaseActivity;

/** The full screen player page; videoFinish ends it when playback is over. */
public class TVPlayerActivity extends TvBaseActivity {

    public void videoFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean isCanShowScreenSaver() {
        return false;
    }
}
