package com.tencent.qqlivetv.windowplayer.fragment.ui;

import com.tencent.qqlivetv.windowplayer.base.BasePlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerPresenter;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.EcommerceLiveEndPresenter;
import android.content.Intent;

import com.tencent.qqlivetv.windowplayer.event.Event;

import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoods;
import android.text.TextUtils;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player fragment of {@link PlayerType}'s EcommerceLive players.
 */
public class EcommerceLivePlayerFragment extends BasePlayerFragment<BasePlayerPresenter> {
    private Map<String, String> reportInfo = new HashMap<>();
    private EcommerceGoods liveGoods;

    public EcommerceLivePlayerFragment(PlayerType playerType) {
        super(playerType);
    }

    /**
     * The fragment itself takes no player event; its presenter and modules do.
     */
    @Override
    public EventResult.Result handlePlayerEvent(Event event) {
        return null;
    }

    /**
     * Listens for the named events of this player while it is entered.
     */
    public void registerSyncEvents(List<String> events, EventResult listener) {
        registerListener(events, listener);
    }

    public boolean isFullScreen() {
        return isFullscreen();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the live-end page over the player.
     */
    public void showLiveEnd() {
        EcommerceLiveEndPresenter liveEnd = getModule(EcommerceLiveEndPresenter.class);
        if (liveEnd != null) {
            liveEnd.show();
        }
    }

    public boolean isLiveEndShown() {
        EcommerceLiveEndPresenter liveEnd = getModule(EcommerceLiveEndPresenter.class);
        return liveEnd != null && liveEnd.isViewVisible();
    }

    /**
     * Stops the live: the fragment leaves its player.
     */
    public void stopPlay() {
        exitIfActive();
    }

    /**
     * The page's report parameters, sent with the live's play reports.
     */
    public void setReportInfo(Map<String, String> reportInfo) {
        this.reportInfo = reportInfo == null ? new HashMap<>() : new HashMap<>(reportInfo);
    }

    public Map<String, String> getReportInfo() {
        return reportInfo;
    }

    /**
     * Starts playing the live of the goods' program: the fragment enters its player (again, if it
     * had left it), keeps the program and opens its live (the program's id).
     */
    public void startLive(EcommerceGoods goods) {
        if (goods == null) {
            return;
        }
        EcommerceGoods playing = liveGoods;
        liveGoods = goods;
        reenter();
        resumePlayer();
        MediaPlayerManager player = clearListeners();
        // A refresh of the program that plays leaves its live playing.
        if (playing != null && TextUtils.equals(playing.pid, goods.pid)
                && (player.isPlaying() || player.isLoading() || player.isPaused())) {
            return;
        }
        VideoInfo2 info = new VideoInfo2();
        info.setVid(goods.pid);
        info.pid = goods.pid;
        info.setTitle(goods.title);
        info.setLive(true);
        player.openMediaPlayer(info);
    }

    /** The program whose live plays; null before the first start. */
    public EcommerceGoods getLiveGoods() {
        return liveGoods;
    }
}
