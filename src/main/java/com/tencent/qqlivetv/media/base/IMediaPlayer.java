/*
 * Declares the media player that MediaSession reads (its active data and event sink) and that
 * PlayerController casts its factory's player to. It covers the data of the play, listeners,
 * opening a WindowInfo with a LoadStrategy, and the transport, switching and error commands. As a
 * BasePlayer it takes plugins.
 */
package com.tencent.qqlivetv.media.base;

import android.view.KeyEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.api.ITVKPlayerProcess;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.base.WindowInfo;
import com.tencent.qqlivetv.media.load.LoadStrategy;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.media.statemachine.EventSink;

/**
 * A media player: opens a video (WindowInfo) with a load strategy and runs it through its state
 * machine; listeners hear its calls and states.
 */
public interface IMediaPlayer extends BasePlayer {
    /**
     * A plugin is registered through addListener, the same way as any other listener, so
     * implementers only need to supply addListener.
     */
    @Override
    default void addPlugin(MediaListener plugin) {
        addListener(plugin);
    }

    MediaData getData();

    /**
     * MediaSession returns this as the data of the video being played now.
     */
    MediaData getActiveData();

    WindowInfo createWindowInfo();

    OverallState getOverallState();

    EventSink getEventSink();

    /**
     * A plugin reaches this method through the default addPlugin above.
     */
    void addListener(MediaListener listener);

    boolean open(WindowInfo windowInfo, LoadStrategy strategy);

    void setLoadStrategy(LoadStrategy strategy);

    void start();

    void pause();

    void pauseByUser();

    void stop();

    void seekTo(long position);

    void switchDefinition(String definition);

    void switchAudioTrack(String track);

    void switchFps(String fps);

    boolean setPlayerScale(int mode);

    void setPlaySpeedRatio(PlaySpeed speed);

    boolean setNextLoopInfo(WindowInfo windowInfo);

    boolean dispatchKeyEvent(KeyEvent event);

    void updateSkipSettings(long start, long end);

    void setOutputMute(boolean mute);

    void feedError(int model, int code, String retry, Object playerError, int info);

    boolean isAvailable();

    View getPlayerView();

    View getOverlayView();

    void reset();

    ITVKPlayerProcess getPlayerProcess();
}
