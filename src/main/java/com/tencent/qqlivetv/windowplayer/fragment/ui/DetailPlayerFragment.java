package com.tencent.qqlivetv.windowplayer.fragment.ui;

import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;
import com.tencent.qqlivetv.detail.data.thread.DataThread;
import com.tencent.qqlivetv.search.play.Playlist;
import com.tencent.qqlivetv.search.play.PlaylistImpl;
import com.tencent.qqlivetv.search.play.PlaylistSource;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.presenter.DetailPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.helper.DetailPlayerDataWrapper;
import com.tencent.qqlivetv.windowplayer.window.core.WindowSwitchable;

/**
 * The player fragment of {@link PlayerType}'s Detail players.
 */
public class DetailPlayerFragment extends BasePlayerFragment<DetailPlayerPresenter> {

    private DetailPlayerDataWrapper playerData;
    private boolean smallWindowFocused = false;

    public DetailPlayerFragment(PlayerType playerType) {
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
     * What the detail page asks this player to play.
     */
    public void setPlayerData(DetailPlayerDataWrapper data) {
        this.playerData = data;
    }

    public DetailPlayerDataWrapper getPlayerData() {
        return playerData;
    }

    private String openVid;
    private long openPositionSec = -1;

    /**
     * The next open of the page's player plays vid from positionSec; with autoPlay the page's
     * data asks to start playing at once.
     */
    public void openAt(String vid, long positionSec, boolean autoPlay) {
        openVid = vid;
        openPositionSec = positionSec;
        if (playerData != null) {
            playerData.vid = vid;
            playerData.autoPlay = autoPlay;
        }
    }

    /** Where the next open of vid starts (s), -1 when openAt named no position for it. */
    public long getOpenPosition(String vid) {
        return vid != null && vid.equals(openVid) ? openPositionSec : -1;
    }

    /**
     * Whether the player cannot show content now: it neither starts nor plays a video or an ad,
     * so the page shows its cover instead.
     */
    public boolean isPlayerUnavailable() {
        return !resetAnchorState();
    }

    public void onSmallWindowFocusChanged(boolean hasFocus) {
        this.smallWindowFocused = hasFocus;
    }

    public boolean isSmallWindowFocused() {
        return smallWindowFocused;
    }

    public void enterFullScreen(boolean withAnimation) {
        MediaPlayerLifecycleManager.getInstance().setFullScreen();
    }

    /**
     * Tells the page part of each window switch of this player (a WindowSwitchable is an
     * AnchorCallback, which hears the switches through switchWindow).
     */
    public void addWindowSwitchable(WindowSwitchable switchable) {
        if (switchable != null) {
            addAnchorCallback(switchable);
        }
    }

    public void removeWindowSwitchable(WindowSwitchable switchable) {
        if (switchable != null && anchorCallbacks.contains(switchable)) {
            removeAnchorCallback(switchable);
        }
    }

    private final java.util.Map<String, Long> startPositions = new java.util.HashMap<>();

    /**
     * Where the video of the vid starts next time it opens, in seconds.
     */
    public void setStartPosition(String vid, long seconds) {
        if (vid != null) {
            startPositions.put(vid, seconds);
        }
    }

    public long getStartPosition(String vid) {
        Long seconds = vid == null ? null : startPositions.get(vid);
        return seconds == null ? 0 : seconds;
    }

    /**
     * Opens the video that the player data names (the page picked it from the play list) at its
     * start position, and shows the player: the presenter plays the page's list from that video,
     * and the video the player opens (the next one at completion) becomes the list's playing one.
     */
    public void openVideo(DetailItemInfo model) {
        String vid = playerData == null ? null : playerData.vid;
        openAt(vid, getStartPosition(vid), model != null && model.isAutoPlay());
        reenter();
        showPlayer();
        if (model == null || presenter == null) {
            return;
        }
        java.util.List<Video> videos = model.getVideoList();
        PlaylistSource source = new ItemPlaylistSource(model, new PlaylistImpl.PlaylistImplBuilder(videos));
        PlaylistImpl playlist = (PlaylistImpl) source.getPlaylist();
        // An episode without a vid in the list plays at the position chosen in the list.
        Integer chosen = model.getPlayingPositionData().getValue();
        int found = PlayerUtils.findVideoIndex(vid, videos);
        int index = found < 0 && chosen != null ? chosen : found;
        String coverId = playerData == null ? "" : playerData.coverId;
        // The list's position is set on the data thread; the player opens it once that is told.
        DataThread.post(() -> {
            playlist.setPosition(index, true);
            mainHandler.post(() -> {
                if (presenter != null && !isDetached()) {
                    presenter.initPlayerVideoInfo().setCid(coverId);
                    presenter.switchPlayList(playlist, false);
                }
            });
        });
    }

    /** The page's play list as the player's play list source. */
    private static final class ItemPlaylistSource implements PlaylistSource {
        private final DetailItemInfo model;
        private final PlaylistImpl playlist;

        ItemPlaylistSource(DetailItemInfo model, PlaylistImpl.PlaylistImplBuilder builder) {
            this.model = model;
            this.playlist = PlaylistImpl.createOrRebind(null, this, builder);
        }

        @Override
        public long getSourceId() {
            return System.identityHashCode(model);
        }

        @Override
        public Playlist getPlaylist() {
            return playlist;
        }

        @Override
        public void setCurrentPosition(int position) {
            if (playlist.setPosition(position, false)) {
                notifyPosition(position);
            }
        }

        @Override
        public void notifyPosition(int position) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> model.setPlayingPosition(position));
        }
    }
}
