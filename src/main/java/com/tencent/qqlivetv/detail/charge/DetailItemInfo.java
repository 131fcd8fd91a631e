package com.tencent.qqlivetv.detail.charge;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.detail.collection.DataList;

import java.util.Collection;

/**
 * One play list of the detail page: its videos, the position that plays (or is picked to play)
 * and whether it starts by itself. The page plays the list flagged default.
 */
public class DetailItemInfo {
    public boolean isDefault;
    private final boolean autoPlay;
    private final DataList<com.lanvenex.video.data.jce.baseCommObj.Video> videoList = new DataList<>();
    private final MutableLiveData<Integer> playingPosition = new MutableLiveData<>();

    public DetailItemInfo(Collection<com.lanvenex.video.data.jce.baseCommObj.Video> videos, boolean isDefault, boolean autoPlay) {
        if (videos != null) {
            videoList.addAll(videos);
        }
        this.isDefault = isDefault;
        this.autoPlay = autoPlay;
        playingPosition.setValue(-1);
    }

    /** The videos; each caller reads them as the video type it knows (the list holds the most derived one). */
    @SuppressWarnings("unchecked")
    public <V extends Video> DataList<V> getVideoList() {
        return (DataList<V>) (DataList<?>) videoList;
    }

    public LiveData<Integer> getPlayingPositionData() {
        return playingPosition;
    }

    /** The position picked in this list, the same data as getPlayingPositionData. */
    public LiveData<Integer> getSelectedPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int position) {
        Integer old = playingPosition.getValue();
        if (old == null || old != position) {
            playingPosition.setValue(position);
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /** Tells the observers of the position again: playing starts (or is set up) at it. */
    public void notifyPlayStarted() {
        playingPosition.setValue(playingPosition.getValue());
    }
}
