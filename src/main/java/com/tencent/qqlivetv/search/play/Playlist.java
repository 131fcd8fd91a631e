package com.tencent.qqlivetv.search.play;

import android.arch.lifecycle.LiveData;

import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.detail.data.thread.DataThread;

import java.util.List;

/**
 * A playlist to describe videos with a position.
 */
public abstract class Playlist {
    /**
     * Builder kept as-is; start index and extra videos are read from it on every call.
     */
    protected final PlaylistImpl.PlaylistImplBuilder options;
    // Cache for sourceId of source
    private long cachedId = -1;
    // The original source
    protected final PlaylistSource source;

    Playlist(PlaylistSource source, PlaylistImpl.PlaylistImplBuilder options) {
        this.source = source;
        this.options = options;
    }

    /***
     * Request for a new position. The original source is asked on the data thread
     * to change its position.
     */
    public void requestPosition(int position) {
        // Called on the main thread; the source itself is only changed on the data thread.
        DevAssertion.assertMainThread();
        DataThread.post(() -> applyPosition(position));
    }

    private void applyPosition(int position) {
        source.setCurrentPosition(position);
    }

    private void notifyPosition(int position) {
        source.notifyPosition(position);
    }

    public void requestNotify(int position) {
        DataThread.post(() -> notifyPosition(position));
    }

    /**
     * Check if the other playlist is equivalent
     */
    public boolean isSameSource(Playlist other) {
        // Same source object, or equal source ids, counts as the same source.
        if (other == null) {
            return false;
        }
        return other.source == this.source || other.getId() == this.getId();
    }

    /**
     * Get videos of that playlist.
     */
    abstract public List<Video> getVideos();

    /**
     * Get position of that playlist.
     */
    abstract public int getCurrentIndex();

    /**
     * Get live data of current position.
     */
    abstract public LiveData<Integer> getPositionData();

    public int getStartIndex() {
        return options.startIndex;
    }

    public List getExtraVideos() {
        return options.extraVideos;
    }

    /**
     * An id to identify the source.
     * Playlist with equivalent ids  would be regarded as the same source.
     */
    public long getId() {
        // -1 means not fetched yet. A source whose id is -1 is asked again on every call.
        if (cachedId != -1) {
            return cachedId;
        }
        return (cachedId = source.getSourceId());
    }
}
