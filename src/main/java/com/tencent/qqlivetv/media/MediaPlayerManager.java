package com.tencent.qqlivetv.media;

import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.media.statemachine.IdleEventSink;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;

/**
 * The app's media player as the window player uses it: made by the player engine's factory
 * (through PlayerController) on first use; answers what the play is doing from the player's state
 * machine and data, and passes the play commands on.
 */
public class MediaPlayerManager implements MediaPlayerBase {
    private final PlayerController controller;

    public MediaPlayerManager(PlayerController.PlayerFactory factory) {
        controller = new PlayerController(factory);
    }

    public PlayerController getController() {
        return controller;
    }

    private IMediaPlayer player() {
        return controller.getMediaPlayer();
    }

    public EventSink getEventSink() {
        IMediaPlayer p = player();
        return p == null ? IdleEventSink.INSTANCE : p.getEventSink();
    }

    public OverallState getOverallState() {
        IMediaPlayer p = player();
        return p == null ? OverallState.IDLE : p.getOverallState();
    }

    /** The data of the video being played. */
    public MediaData getMediaData() {
        IMediaPlayer p = player();
        return p == null ? MediaDataSource.EMPTY : p.getActiveData();
    }

    public MediaDataSource getDataSource() {
        MediaData d = getMediaData();
        return d instanceof MediaDataSource ? (MediaDataSource) d : MediaDataSource.EMPTY;
    }

    public MediaErrorInfo getErrorInfo() {
        MediaErrorInfo error = getMediaData().getError();
        return error != null ? error : controller.getErrorInfo();
    }

    public String getVid() {
        return getMediaData().getVid();
    }

    public long getCurrentPosition() {
        return getMediaData().getCurrentPosition();
    }

    public long getDuration() {
        return getMediaData().getDuration();
    }

    public boolean isPlaying() {
        return getEventSink().isInState(MediaState.STARTED);
    }

    public boolean isPaused() {
        return getEventSink().isInState(MediaState.PAUSED, MediaState.USER_PAUSED);
    }

    public boolean isPause() {
        return isPaused();
    }

    public boolean isPausing() {
        return isPaused();
    }

    public boolean isBuffering() {
        return getEventSink().isInState(MediaState.BUFFERING);
    }

    public boolean isPrepared() {
        return getMediaData().isPrepared();
    }

    public boolean isError() {
        return getEventSink().isInState(MediaState.ERROR);
    }

    public boolean hasError() {
        return isError();
    }

    public boolean isCompleted() {
        return getEventSink().isInState(MediaState.COMPLETED);
    }

    public boolean isPlayCompleted() {
        return isCompleted();
    }

    public boolean isLoading() {
        return getEventSink().isInState(MediaState.OPENING, MediaState.PREPARING, MediaState.PREPARED,
                MediaState.STARTING);
    }

    /** The player SDK's stand-in shows no ads. */
    public boolean isAdPlaying() {
        return getEventSink().isInState(MediaState.PRE_AD_STARTED, MediaState.MID_AD_STARTED,
                MediaState.POST_AD_STARTED);
    }

    public boolean isPlayingAd() {
        return isAdPlaying();
    }

    public void pause() {
        IMediaPlayer p = player();
        if (p != null) {
            p.pauseByUser();
        }
    }

    public void resume() {
        IMediaPlayer p = player();
        if (p != null) {
            p.start();
        }
    }

    public void play() {
        resume();
    }

    public void stop() {
        IMediaPlayer p = player();
        if (p != null) {
            p.stop();
        }
    }

    public void seekTo(long position) {
        IMediaPlayer p = player();
        if (p != null) {
            p.seekTo(position);
        }
    }

    public void seekTo(int position) {
        seekTo((long) position);
    }

    public void switchDefinition(String definition) {
        IMediaPlayer p = player();
        if (p != null) {
            p.switchDefinition(definition);
        }
    }
}
