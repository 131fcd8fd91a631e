/*
 * Holds a fixed list of videos plus a current position, kept in a field and mirrored into LiveData
 * for main-thread observers. setPosition runs on the data thread and stamps each change with a
 * shared, increasing sequence, so snapshots can tell which list moved last. rebind builds a new
 * instance over the same source with new options, then moves the position to wherever the old
 * current video sits in the new list. The static helpers accept any Playlist, act only on
 * PlaylistImpl, and return false, -1 or Long.MIN_VALUE for other types.
 */
package com.tencent.qqlivetv.search.play;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.Collections;
import java.util.List;

public class PlaylistImpl extends Playlist {
    /**
     * Shared by all instances and bumped only inside setPosition, which asserts the data thread;
     * starting at Long.MIN_VALUE makes the first stamp Long.MIN_VALUE + 1, newer than any list
     * that never changed.
     */
    private static long sequence = Long.MIN_VALUE;

    private final String logTag = "PlaylistImp_" + hashCode();
    private final MutableLiveData<Integer> positionData = new MutableLiveData<>();

    // Position of current list
    private int position = -1;
    // Original videos of current  list
    private final List<Video> videos;
    /**
     * Long.MIN_VALUE means no position was ever set; getStamp returns the same value for playlists
     * of other types.
     */
    private long lastChangeStamp = Long.MIN_VALUE;

    private PlaylistImpl(PlaylistSource source, PlaylistImplBuilder options) {
        super(source, options);
        this.videos = options.videos;
    }

    /**
     * Get original videos provided by this list
     */
    @Override
    public List<Video> getVideos() {
        return videos;
    }

    public Video getVideoAt(int position) {
        return position < 0 || position >= videos.size() ? null : videos.get(position);
    }

    @Override
    public int getCurrentIndex() {
        // Reads the posted LiveData value, not the position field. Because postValue is
        // asynchronous, this can lag behind a just-made setPosition, and it gives -1 before
        // anything was posted.
        Integer integer = this.positionData.getValue();
        return integer == null? -1: integer;
    }

    @Override
    public LiveData<Integer> getPositionData() {
        return positionData;
    }

    /**
     * Set a new position with or without forceChange.
     * force parameter is to force the position to be treated as changed even the position is not.
     */
    public boolean setPosition(int position, boolean forceChange) {
        DevAssertion.assertDataThread();
        if (forceChange || this.position != position) {
            // -1 is accepted as "no position". For 3 videos, -1..2 are stored, while 3 is rejected
            // with false and no stamp. With forceChange, an unchanged position is posted again and
            // gets a new stamp.
            if (-1 <= position && position < videos.size()) {
                lastChangeStamp = ++sequence;
                TVCommonLog.i(logTag, "setPosition: " + position + " " + hashCode());
                this.position = position;
                this.positionData.postValue(position);
                return true;
            }
        }
        return false;
    }

    public boolean updatePosition(int position) {
        return setPosition(position, false);
    }

    /**
     * Check if current position is valid.
     */
    public boolean hasValidPosition() {
        DevAssertion.assertDataThread();
        // Unlike setPosition, -1 counts as not positioned here.
        return 0 <= this.position && this.position < videos.size();
    }

    public boolean hasObservers() {
        DevAssertion.assertDataThread();
        return positionData.hasObservers();
    }

    /**
     * Relocate position by a old Playlist.
     */
    public boolean relocateFrom(Playlist oldList) {
        DevAssertion.assertDataThread();
        if (oldList == null || !oldList.isSameSource(this)) {
            return false;
        }

        PlaylistImpl pl = DateUtils.safeCast(oldList, PlaylistImpl.class);
        // A PlaylistImpl is read through its fields, because its LiveData value may not have
        // caught up yet.
        int oldPosition = pl != null ? pl.position : oldList.getCurrentIndex();
        List<Video> oldVideos = pl != null ? pl.videos : oldList.getVideos();

        TVCommonLog.i(logTag, "relocate: " + "old pos = " + oldPosition);
        // An old position of -1 or one past the old list's end means nothing is relocated.
        if (0 <= oldPosition && oldPosition < oldVideos.size()) {
            Video currentVideo = oldVideos.get(oldPosition);
            int newPosition = findNearest(this.getVideos(), currentVideo, oldPosition);
            if (newPosition != -1) {
                // With no force, a position equal to the current field is neither posted nor
                // stamped, but true is still returned.
                updatePosition(newPosition);
                return true;
            }
        }
        return false;
    }

    /**
     * Find old location in new list, searching outwards from the old position.
     */
    private static int findNearest(List<Video> videos, Video target, int startPosition) {
        if (target == null) {
            return -1;
        }
        // Widest distance to either end of the new list. With 5 videos and start 1, step is 3 and
        // indices are tried as 1, 0, 2, 3, 4. A start beyond the new list, such as 7 with 3
        // videos, only finds matches once backward reaches 2, 1 and 0.
        int step = Math.max(videos.size() - 1 - startPosition, startPosition);
        for (int i = 0; i <= step; i++) {
            int backward = startPosition - i; // search backward
            if (backward >= 0 && backward < videos.size()) {
                Video video = videos.get(backward);
                // Nearest match wins, and at equal distance the backward one is taken first.
                if (PlayerUtils.isSameVideo(target, video) || PlayerUtils.isSimilarVideo(target, video)) {
                    return backward;
                }
            }

            int forward = startPosition + i; // search forward
            if (forward != backward && forward < videos.size()) {
                Video video = videos.get(forward);
                if (PlayerUtils.isSameVideo(target, video) || PlayerUtils.isSimilarVideo(target, video)) {
                    return forward;
                }
            }
        }
        return -1;
    }

    public PlaylistImpl rebind(PlaylistImplBuilder builder) {
        // relocate and initialize positionData.
        PlaylistImpl pl = new PlaylistImpl(this.source, builder);
        // The same source makes isSameSource true. If no match is found, the new list keeps
        // position -1 and its LiveData has no value.
        pl.relocateFrom(this);
        return pl;
    }

    /**
     * This method would set position to the source directly, even if it is unchanged.
     * Use this method carefully.
     */
    public static boolean setPositionIfPlaylist(Playlist pl, int position) {
        return setPositionOf(pl, position, true);
    }

    public static boolean setPositionOf(Playlist pl, int position, boolean forceChange) {
        DevAssertion.assertDataThread();
        PlaylistImpl plImpl = DateUtils.safeCast(pl, PlaylistImpl.class);
        if (plImpl == null) {
            return false;
        }
        if (forceChange || position != plImpl.position) {
            // This calls the source directly on the data thread rather than posting, and it does
            // not change this list's own field. True is returned for any PlaylistImpl even when
            // nothing was called.
            plImpl.source.setCurrentPosition(position);
        }
        return true;
    }

    public static PlaylistImpl create(PlaylistImpl pre, PlaylistSource source, List<Video> videos) {
        return createOrRebind(pre, source, new PlaylistImplBuilder(videos));
    }

    public static PlaylistImpl createOrRebind(PlaylistImpl pre, PlaylistSource source, PlaylistImplBuilder options) {
        if (pre != null) {
            return pre.rebind(options);
        }
        // When pre is given, the result keeps pre's source and the source argument is not used.
        return new PlaylistImpl(source, options);
    }

    public static int getPositionOf(Playlist p) {
        DevAssertion.assertDataThread();
        final PlaylistImpl pl = DateUtils.safeCast(p, PlaylistImpl.class);
        return pl != null ? pl.position : -1;
    }

    public static boolean isPositioned(Playlist pl) {
        DevAssertion.assertDataThread();
        final PlaylistImpl pl_ = DateUtils.safeCast(pl, PlaylistImpl.class);
        return pl_ != null && pl_.hasValidPosition();
    }

    public static long getStamp(Playlist playlist) {
        DevAssertion.assertDataThread();
        final PlaylistImpl p = DateUtils.safeCast(playlist, PlaylistImpl.class);
        return p != null ? p.lastChangeStamp : Long.MIN_VALUE;
    }

    public static boolean relocate(Playlist playlist, Playlist old) {
        DevAssertion.assertDataThread();
        PlaylistImpl pl = DateUtils.safeCast(playlist, PlaylistImpl.class);
        return pl != null && pl.relocateFrom(old);
    }

    public static class PlaylistImplBuilder {
        List extraVideos = Collections.emptyList();
        int startIndex = 1;
        final List<Video> videos;
        String pageContext = null;
        List sourceList = null;

        /**
         * Create an builder with videos;
         * @param videos Videos of that playlist.
         */
        public PlaylistImplBuilder(List<Video> videos) {
            // An unmodifiable view, so callers cannot edit it, though changes to the backing list
            // still show through.
            this.videos = Collections.unmodifiableList(videos);
        }

        /**
         * Start index of that playlist.
         */
        public PlaylistImplBuilder setStartIndex(int index) {
            this.startIndex = index;
            return this;
        }

        /**
         * Extra videos of that playlist; null is treated as empty.
         */
        public PlaylistImplBuilder setExtraVideos(List extraVideos) {
            this.extraVideos = extraVideos == null? Collections.emptyList() : Collections.unmodifiableList(extraVideos);
            return this;
        }

        /**
         * Page context of the list the videos come from.
         */
        public PlaylistImplBuilder setPageContext(String pageContext) {
            this.pageContext = pageContext;
            return this;
        }

        /**
         * The list the videos were converted from.
         */
        public PlaylistImplBuilder setSourceList(List sourceList) {
            this.sourceList = sourceList;
            return this;
        }
    }
}
