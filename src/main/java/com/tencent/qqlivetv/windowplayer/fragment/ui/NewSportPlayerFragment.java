package com.tencent.qqlivetv.windowplayer.fragment.ui;

import com.tencent.qqlivetv.windowplayer.base.BasePlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerPresenter;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * The player fragment of {@link PlayerType}'s NewSport players.
 */
public class NewSportPlayerFragment extends BasePlayerFragment<BasePlayerPresenter> {

    public NewSportPlayerFragment(PlayerType playerType) {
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
     * Whether the player stopped: it has no player yet, or the player is idle.
     */
    public boolean isStopped() {
        return enterModules();
    }

    private com.tencent.qqlivetv.search.play.Playlist playlist;
    private com.lanvenex.video.data.jce.tvVideoSuper.MatchControlInfo controlInfo;

    /** Plays the match's videos of the play list, from its current position. */
    public void openVod(com.tencent.qqlivetv.search.play.Playlist playlist,
            com.lanvenex.video.data.jce.tvVideoSuper.MatchControlInfo controlInfo) {
        this.playlist = playlist;
        this.controlInfo = controlInfo;
        showPlayer();
    }

    /** Plays the match live. */
    public void openLive(com.lanvenex.video.data.jce.tvVideoSuper.MatchControlInfo controlInfo) {
        this.playlist = null;
        this.controlInfo = controlInfo;
        showPlayer();
    }
}
