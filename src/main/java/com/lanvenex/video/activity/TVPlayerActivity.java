package com.lanvenex.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lanvenex.projection.common.entity.ProjectionPlayControl;
import com.lanvenex.video.R;
import com.lanvenex.video.projection.ProjectionHelper;
import com.tencent.qqlivetv.arch.viewmodels.event.ForbidScreenShotEvent;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerActivity;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.TvPlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.anchor.ViewAnchor;
import com.tencent.qqlivetv.windowplayer.window.core.AnchorCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The full screen player page: it plays the video its intent names (video_id, video_name, isLive,
 * pid; a projection's control) through the window player's tv_player fragment, full screen;
 * videoFinish stops the player and ends the page.
 */
public class TVPlayerActivity extends BasePlayerActivity<BasePlayerModel> {

    private TvPlayerFragment playerFragment;
    private ViewAnchor anchor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window player's manager is there before the page is created, so it follows the page.
        MediaPlayerLifecycleManager.getInstance();
        super.onCreate(savedInstanceState);
        setPlayerContentView(R.layout.activity_tv_player);
        initPlayerLayer();
        InterfaceTools.getEventBus().register(this);
        playerFragment = MediaPlayerLifecycleManager.getInstance().getPlayerFragment(PlayerType.tv_player);
        playerFragment.reenter();
        // The page's whole screen is the player's window; once it shows, the player goes full.
        playerFragment.setAnchorCallback2(new AnchorCallback() {
            @Override
            public void onAnchorShown() {
                MediaPlayerLifecycleManager.getInstance().setFullScreen();
            }

            @Override
            public void onAnchorClipped() {
            }
        });
        anchor = new ViewAnchor(playerFragment);
        anchor.setAnchorView(findViewById(R.id.tv_player_anchor));
        MediaPlayerLifecycleManager.getInstance().enterAnchor(anchor);
        openVideo(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openVideo(intent);
    }

    /**
     * Plays the intent's video: a projection's url, else the vid (a live's with its pid).
     */
    private void openVideo(Intent intent) {
        VideoInfo2 info = new VideoInfo2();
        ProjectionPlayControl control = ProjectionHelper.parsePlayControl(intent);
        if (control != null) {
            if (TextUtils.equals(control.playAction, "stop")) {
                videoFinish();
                return;
            }
            info.setProjection(true);
            info.setPlayUrl(control.playUrl);
        } else {
            info.setVid(intent.getStringExtra("video_id"));
            info.setTitle(intent.getStringExtra("video_name"));
            info.setLive(intent.getBooleanExtra("isLive", false));
            String pid = intent.getStringExtra("pid");
            info.pid = pid == null ? "" : pid;
        }
        playerFragment.clearListeners().openMediaPlayer(info);
    }

    /** Stops the player and ends the page. */
    public void videoFinish() {
        MediaPlayerManager player = playerFragment == null ? null : playerFragment.clearListeners();
        if (player != null) {
            player.stop();
        }
        setResult(RESULT_OK);
        finish();
    }

    /** Back ends the full screen page (the player has no small window here). */
    @Override
    public void onBackPressed() {
        videoFinish();
    }

    @Override
    protected void onDestroy() {
        InterfaceTools.getEventBus().unregister(this);
        if (playerFragment != null) {
            playerFragment.removeAnchorCallback(null);
            MediaPlayerLifecycleManager.getInstance().exitAnchor(anchor);
            playerFragment.exitIfActive();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForbidScreenShotAndRecordEvent(ForbidScreenShotEvent event) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
