package com.tencent.qqlivetv.windowplayer.fragment.ui;

import com.tencent.qqlivetv.windowplayer.base.BasePlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.presenter.ShortVideoPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.windowplayer.event.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player fragment of {@link PlayerType}'s ShortVideo players.
 */
public class ShortVideoPlayerFragment extends BasePlayerFragment<ShortVideoPlayerPresenter> {

    public ShortVideoPlayerFragment(PlayerType playerType) {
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
     * Told what the short video player does with its list.
     */
    public interface PlayerListener {
        void onOpenPlay(int position, Video video);

        void onVideoExposed(int position, String cid);

        void onFullScreenChanged(boolean isFullScreen);

        void onPlayerReady();

        void onPlayStarted();

        void onPlayCompleted();

        void onPlayerClosed();

        boolean onBackPressed();

        void onPlayerReleased();

        /** The video was paused; nothing to do by default. */
        default void onPlayPaused() {
        }

        /** The video failed to play; nothing to do by default. */
        default void onPlayError() {
        }

        void onProgressUpdate(long position, long duration);
    }

    private final List<PlayerListener> playerListeners = new CopyOnWriteArrayList<>();
    private final List<Video> videos = new ArrayList<>();
    private boolean active = false;
    private int playingPosition = -1;
    private Object playList;

    public void addPlayerListener(PlayerListener listener) {
        if (listener != null && !playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    public void removePlayerListener(PlayerListener listener) {
        playerListeners.remove(listener);
    }

    /**
     * The fragment plays for the page part that activated it, until deactivated.
     */
    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
        stopPlay();
    }

    public boolean isInactive() {
        return !active;
    }

    /**
     * The videos the player plays in turn; reports lists it does not keep.
     */
    public void setVideoList(List<Video> list, List<Object> reports, boolean reset) {
        videos.clear();
        if (list != null) {
            videos.addAll(list);
        }
        if (reset) {
            playingPosition = -1;
        }
    }

    /**
     * The page's play list this fragment plays, for a home row.
     */
    public void setPlayList(Object list, Object extra, boolean reset) {
        this.playList = list;
        if (reset) {
            playingPosition = -1;
        }
    }

    /**
     * Whether the fragment plays a home row's list (the child home's short videos).
     */
    public boolean isChildFullShort() {
        return playList != null;
    }

    /**
     * Plays the video at the position of the list.
     */
    public void openPlay(int position, int from) {
        if (position < 0 || position >= videos.size()) {
            return;
        }
        playingPosition = position;
        Video video = videos.get(position);
        for (PlayerListener listener : playerListeners) {
            listener.onOpenPlay(position, video);
        }
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void stopPlay() {
        if (playingPosition < 0) {
            return;
        }
        playingPosition = -1;
        for (PlayerListener listener : playerListeners) {
            listener.onPlayerClosed();
        }
    }
}
