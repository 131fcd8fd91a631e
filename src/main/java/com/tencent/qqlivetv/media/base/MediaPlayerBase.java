package com.tencent.qqlivetv.media.base;

import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.base.Video2;
import com.tencent.qqlivetv.media.data.base.VideoInfo2;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.windowplayer.event.EventRelay;

/**
 * A media player as the window player's fragments and modules use it: the video asked for, the
 * data of the play, its state, and the fragment's lifecycle calls.
 */
public interface MediaPlayerBase {
    /** Binds the player to the fragment's event relay and view, with the video to play. */
    void init(EventRelay eventRelay, VideoInfo2 videoInfo, android.view.View rootView);

    void onResume();

    void onPause();

    void onExit();

    /** The data of the play (its type is the caller's). */
    <P extends MediaData> P getPlayerData();

    /** What the app asked to play (its type is the caller's). */
    <I extends VideoInfo2> I getVideoInfo();

    <V extends Video2> V getCurrentVideo();

    boolean hasVideo();

    String getVid();

    String getPrimaryId();

    String getSecondaryId();

    OverallState getOverallState();

    EventSink getEventSink();

    EventSink getStateHolder();

    PlaySpeed getPlaySpeed();

    boolean isRetained();

    boolean isActive();

    boolean isPreview();

    boolean isPause();

    boolean isCompletionIgnored();

    void play();

    void start();
}
