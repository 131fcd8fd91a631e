/*
 * Contract that the state handlers in this package use to drive one player. Through it they read
 * and update the bound MediaData, query the state machine and overall state, issue player commands
 * such as pause, play and startPlayer, and feed follow-up MediaCalls back through dispatchCall.
 * The type parameter fixes which MediaData subtype can be bound.
 */
package com.tencent.qqlivetv.media.tvk;

import android.content.Context;

import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.statemachine.EventSink;

import java.util.List;

public interface PlayerContext<P extends MediaData> {
    Context getContext();
    /**
     * RunningHandler treats true as the data having been accepted and then skips its fallbacks.
     */
    boolean tryBindData(P data);
    P getData();
    EventSink getStateMachine();
    OverallState getState();
    boolean hasOption(String key);
    void setOption(String key);
    void removeOption(String key);
    boolean isPlaying();
    void notifyReady();
    void pause();
    void play();
    void replay();
    void reset();
    void prepare();
    void buffer();
    void recover();
    void cancel();
    void suspend();
    /**
     * Handlers dispatch from inside their own onEnter and read state afterwards, as IdleHandler
     * does after DetachCall.
     */
    void dispatchCall(MediaCall call, Object... args);
    void dispatchEvent(Object s, Object event, Object[] args);
    void setPosition(long position);
    void setBufferRange(long start, long end);
    void refreshProgress();
    void resetProgress();
    long getVideoWidth();
    long getVideoHeight();
    void startPlayer();
    void stopWithAd();
    void setData(P data);
    boolean isHierarchyVisible();
    long getPlayerPosition();
    int getWidth();
    int getHeight();
    int getDownloadSpeed();
    int getBitrate();
    float getBufferPercent();
    List<MediaState> getStateHistory();
    void clearSession();
}
