/*
 * Records which playlists a set of sources offers and picks one as current: the positioned list
 * with the newest change stamp. merge rebuilds from the sources, resets the position of every
 * other positioned list, and returns the previous snapshot object when neither the current list
 * nor the membership changed. Construction fixes each list's id up front. The current item is read
 * by indexing the current list's extra videos with its posted position.
 */
package com.tencent.qqlivetv.search.play;

import com.tencent.qqlivetv.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot of a set of {@link Playlist} at given time.
 */
public class PlaylistSnapshot {

    private final List<Playlist> playlists;
    private final Playlist currentPlaylist;

    private PlaylistSnapshot(List<Playlist> playlists, Playlist currentPlaylist) {
        this.playlists = playlists;
        this.currentPlaylist = currentPlaylist;
        // force calculate value
        for (Playlist p : playlists) {
            // Caches every source id now, so later isSameSource checks compare stored values.
            p.getId();
        }
    }

    /**
     * Get playlist with highest priority
     */
    public Playlist getPlaylist() {
        return currentPlaylist;
    }

    /**
     * Get a list of playlist to handle.
     */
    public List<Playlist> getPlaylists() {
        return playlists;
    }

    /**
     * Clear position of current playlist.
     */
    public void clearPosition() {
        if (this.currentPlaylist != null) {
            // Posts to the data thread and asks the source to drop its position; must be called on
            // the main thread.
            this.currentPlaylist.requestPosition(-1);
        }
    }

    /**
     * Get current item of current playlist.
     */
    public <T> T getCurrentItem(Class<T> expectedClass) {
        if (this.currentPlaylist == null) {
            return null;
        }
        Integer position = this.currentPlaylist.getPositionData().getValue();
        if (position == null || position < 0) {
            return null;
        }

        List videos = this.currentPlaylist.getExtraVideos();
        // The position indexes the extra videos, not getVideos. For example, position 2 with two
        // extra videos gives null.
        if (videos.isEmpty() || position >= videos.size()) {
            return null;
        }

        return DateUtils.safeCast(videos.get(position), expectedClass);
    }

    /**
     * Build a snapshot from the sources, keeping the previous one if nothing changed.
     */
    public static PlaylistSnapshot merge(PlaylistSnapshot snapshot, List<PlaylistSource> sources) {
        final List<Playlist> playlists = snapshot == null ? Collections.emptyList() : snapshot.getPlaylists();
        final Playlist playlist = snapshot == null ? null : snapshot.getPlaylist();
        final ArrayList<Playlist> newPlaylists = new ArrayList<>(playlists.size());

        // collect
        Playlist newPlaylist = collectPlaylists(sources, newPlaylists);
        // Runs before the change check, so other lists are reset even when the old snapshot is
        // returned. Like isPositioned, it asserts the data thread, so merge must run there.
        clearOtherPositions(newPlaylists, newPlaylist);

        final boolean hasChanged = hasChanged(playlists, playlist, newPlaylists, newPlaylist);
        // Playlist does not override equals, so the checks compare by identity. A null snapshot
        // with no playlists from the sources yields null.
        return hasChanged ? new PlaylistSnapshot(newPlaylists, newPlaylist) : snapshot;
    }

    private static Playlist collectPlaylists(List<PlaylistSource> sources, ArrayList<Playlist> target) {
        Playlist playlist = null;
        for (PlaylistSource s : sources) {
            Playlist p = s.getPlaylist();
            if (p != null) {
                target.add(p);
                // Folds across sources in order. With A at stamp 5 and B at stamp 9, both
                // positioned, B becomes current.
                playlist = pickBetter(playlist, p);
            }
        }
        return playlist;
    }

    private static void clearOtherPositions(ArrayList<Playlist> target, Playlist playlist) {
        if (playlist != null) {
            for (Playlist p : target) {
                if (p == playlist) {
                    continue;
                }
                // Only positioned lists get the forced -1, which avoids needless source calls.
                if (PlaylistImpl.isPositioned(p)) {
                    PlaylistImpl.setPositionIfPlaylist(p, -1);
                }
            }
        }
    }

    private static boolean hasChanged(List<Playlist> playlists, Playlist currentPlaylist, ArrayList<Playlist> newPlaylists, Playlist newPlaylist) {
        boolean hasChanged = newPlaylist != currentPlaylist;
        if (!hasChanged) {
            for (Playlist p : newPlaylists) {
                // Membership is compared in both directions regardless of order, so [A, A] and [A]
                // count as unchanged.
                if (!playlists.contains(p)) {
                    hasChanged = true;
                    break;
                }
            }
        }

        if (!hasChanged) {
            for (Playlist p : playlists) {
                if (!newPlaylists.contains(p)) {
                    hasChanged = true;
                    break;
                }
            }
        }
        return hasChanged;
    }

    private static Playlist pickBetter(Playlist a, Playlist b) {
        final boolean aValid = PlaylistImpl.isPositioned(a);
        final boolean bValid = PlaylistImpl.isPositioned(b);

        if (aValid && bValid) {
            final long aStamp = PlaylistImpl.getStamp(a);
            final long bStamp = PlaylistImpl.getStamp(b);

            // On equal stamps the earlier list, a, is kept.
            return bStamp > aStamp ? b : a; // return latest

        } else if (aValid) {
            return a;

        } else if (bValid) {
            return b;

        } else {
            // Neither of them is valid.
            return null;
        }
    }

    /**
     * Give a snapshot, get current item.
     */
    public static <T> T getItemOf(PlaylistSnapshot snapshot, Class<T> expectedClass) {
        return snapshot == null ? null : snapshot.getCurrentItem(expectedClass);
    }
}
