package com.lanvenex.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lanvenex.projection.common.entity.ProjectionPlayControl;
import com.lanvenex.projection.common.plugin.IPlayInterfaceBridge;
import com.lanvenex.video.R;
import com.lanvenex.video.projection.ProjectionHelper;
import com.tencent.qqlivetv.arch.viewmodels.event.ForbidScreenShotEvent;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerActivity;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.TvPlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.anchor.ViewAnchor;
import com.tencent.qqlivetv.windowplayer.window.core.AnchorCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

/**
 * The full screen player page: it plays the video its intent names (video_id, video_name, isLive,
 * pid; a projection's control) through the window player's tv_player fragment, full screen;
 * videoFinish stops the player and ends the page. While a projected video plays, the phone's pause,
 * play and stop reach its player, and the player's states go back to the phone.
 */
public class TVPlayerActivity extends BasePlayerActivity<BasePlayerModel> {

    private TvPlayerFragment playerFragment;
    private ViewAnchor anchor;
    /** The projected video that plays, or null. */
    private ProjectionPlayControl projected;

    /** The phone's controls, from the projection channel's thread. */
    private final IPlayInterfaceBridge projectionBridge = control -> runOnUiThread(() -> onProjectionControl(control));

    /** The player's playing, paused and ended states as the projection's play status codes. */
    private final EventResult playStates = event -> {
        if (projected != null) {
            String name = event.getName();
            ProjectionHelper.reportPlayStatus(projected, "play".equals(name) ? 2 : "pause".equals(name) ? 3 : 5);
        }
        return null;
    };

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
        playerFragment.getEventDispatcher().addBatchEventListener(Arrays.asList("play", "pause", "completion"), playStates);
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
            projected = control;
            ProjectionHelper.addPlayBridge(projectionBridge);
        } else {
            endProjection();
            info.setVid(intent.getStringExtra("video_id"));
            info.setTitle(intent.getStringExtra("video_name"));
            info.setLive(intent.getBooleanExtra("isLive", false));
            String pid = intent.getStringExtra("pid");
            info.pid = pid == null ? "" : pid;
        }
        playerFragment.clearListeners().openMediaPlayer(info);
    }

    private void onProjectionControl(ProjectionPlayControl control) {
        MediaPlayerManager player = playerFragment.clearListeners();
        if (TextUtils.equals(control.playAction, "pause")) {
            player.pause();
        } else if (TextUtils.equals(control.playAction, "play")) {
            player.play();
        } else if (TextUtils.equals(control.playAction, "stop")) {
            videoFinish();
        }
    }

    /** The phone no longer controls the page's video, which it is told has stopped. */
    private void endProjection() {
        if (projected != null) {
            ProjectionHelper.removePlayBridge(projectionBridge);
            ProjectionHelper.reportPlayStatus(projected, 102);
            projected = null;
        }
    }

    /** Stops the player and ends the page. */
    public void videoFinish() {
        endProjection();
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
        endProjection();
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
