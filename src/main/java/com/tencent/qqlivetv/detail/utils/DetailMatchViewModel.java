package com.tencent.qqlivetv.detail.utils;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.lanvenex.video.data.jce.tvVideoSuper.MatchControlInfo;
import com.tencent.qqlivetv.search.play.PlaylistSnapshot;

/**
 * The state of a match page that its player follows: the match's control info, its play lists and
 * whether the page shows its first screen. The page's data sets the values.
 */
public class DetailMatchViewModel extends ViewModel {
    private final MutableLiveData<MatchControlInfo> controlInfo = new MutableLiveData<>();
    private final MutableLiveData<PlaylistSnapshot> playlistCollection = new MutableLiveData<>();
    private final MutableLiveData<Boolean> firstPage = new MutableLiveData<>();

    public MutableLiveData<MatchControlInfo> getControlInfo() {
        return controlInfo;
    }

    public MutableLiveData<PlaylistSnapshot> getPlaylistCollection() {
        return playlistCollection;
    }

    public MutableLiveData<Boolean> getFirstPage() {
        return firstPage;
    }

    /** A match detail page plays in its own small window (not in a window of another page). */
    public boolean isDetailMode() {
        return true;
    }
}
