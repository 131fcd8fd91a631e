/*
 * Game detail screen on the player base: it inflates its layout into the player content view, sets
 * up the player layer and makes it non-clickable. ZDialog handling is turned off while any
 * attached DetailGameFragment shows its QR code dialog. A result for request code 1 can set the
 * game-space-detected preference. Touch events are reported to ActivityEventCollector before and
 * after normal dispatch.
 */
package com.lanvenex.video.activity.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlive.module.videoreport.collect.ActivityEventCollector;
import com.tencent.qqlivetv.detail.fragment.DetailGameFragment;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.PageResumeUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerActivity;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import java.util.List;

public class DetailGameActivity extends BasePlayerActivity {
    public static final String INTENT_CLEAR_SPACE_STATE = "clear_space_state";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPlayerContentView(R.layout.activity_detail_game);

        initPlayerLayer();

        // The player layer may be absent, so it is made non-clickable only when present.
        PlayerLayer playerLayer = getPlayerLayer();
        if (playerLayer != null) {
            playerLayer.setClickable(false);
        }
    }

    @Override
    protected void onStartPlay() {
    }

    @Override
    protected boolean isSupportZDialog() {
        // 游戏页展示二维码弹窗时不响应ZDialog
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Returns false as soon as one DetailGameFragment shows its QR code dialog; fragments of
        // other types are skipped.
        for (Fragment fragment : fragments) {
            DetailGameFragment targetFragment = DateUtils.castOrNull(fragment, DetailGameFragment.class);
            if (targetFragment != null) {
                boolean isShowingQrcodeDialog = targetFragment.isShowingQrcodeDialog();
                if (isShowingQrcodeDialog) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageResumeUtils.onActivityResume(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The preference is set when the returned
        // clear_space_state equals 0x1001, a missing extra reads as 0, and the preference is never
        // cleared here.
        if (requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                Bundle mBundle = data.getExtras();
                if (mBundle != null) {
                    int clearSpaceState = mBundle.getInt(INTENT_CLEAR_SPACE_STATE);
                    TVCommonLog.i("DetailGameActivity", INTENT_CLEAR_SPACE_STATE + "=" + clearSpaceState);
                    if (clearSpaceState == 0x1001) {
                        SharedPrefs.putBoolean("IS_GAME_SPACE_DETECTED", true);
                    }
                }
            } else {
                TVCommonLog.i("DetailGameActivity", "result data/extras is null.");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is told before dispatch, with false as the result, and again afterwards
        // with the real result.
        ActivityEventCollector.getInstance().onDispatchTouchEvent(this, event, false, true);
        boolean dispatchResult = super.dispatchTouchEvent(event);
        ActivityEventCollector.getInstance().onDispatchTouchEvent(this, event, dispatchResult, false);
        return dispatchResult;
    }

    @Override
    protected String getExtras() {
        return "";
    }

    @Override
    protected String getPathName() {
        return "DetailGameActivity";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityEventCollector.getInstance().onConfigurationChanged(this, newConfig);
    }
}
