/*
 * Drives a full-screen short-video player from a shared playlist that arrives through LiveData.
 * Each snapshot update replaces the observed playlist, then the video list. Each step pushes the
 * list into the player fragment, then either starts playback or releases the player. Positions
 * flow both ways: fragment callbacks request positions on the playlist, and remote position
 * changes are checked against what the fragment is playing. The fragment is fetched lazily from
 * the lifecycle manager and cached with its anchor, and releasing deactivates the fragment and
 * drops it from the cache.
 */
package com.tencent.qqlivetv.search.play;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.OnLifecycleEvent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.detail.utils.PlayerLifecycleObserver;
import com.tencent.qqlivetv.detail.utils.StandaloneLogic;
import com.tencent.qqlivetv.search.utils.PlayerWindowUtils;
import com.tencent.qqlivetv.windowplayer.base.SwitchWindowPlayerListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.ShortVideoPlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.anchor.FragmentAnchor;
import com.tencent.qqlivetv.windowplayer.window.core.Anchor;

import java.util.Collections;
import java.util.List;

public class ShortVideoPlayHelper extends StandaloneLogic implements SwitchWindowPlayerListener, ShortVideoPlayerFragment.PlayerListener {

    private final TVActivity activity;
    private ShortVideoPlayerFragment fragment;
    private PlaylistSnapshot snapshot = null;
    private Playlist playlist = null;
    private Anchor anchor = null;
    private List<Video> videos = null;

    public ShortVideoPlayHelper(TVActivity activity, LiveData<PlaylistSnapshot> snapshotLiveData) {
        super(activity);
        this.activity = activity;
        // The activity owns this observation, so updates follow its lifecycle; every emitted
        // snapshot, null included, rebuilds the playlist and video state.
        snapshotLiveData.observe(activity, this::setSnapshot);
    }

    private void setSnapshot(PlaylistSnapshot snapshot) {
        this.snapshot = snapshot;
        setPlaylist(this.snapshot == null ? null : this.snapshot.getPlaylist());
    }

    private void setPlaylist(Playlist playlist) {
        // The old playlist's position observers for this activity are removed before the swap, so
        // a replaced playlist no longer reaches onRemotePositionChanged.
        if (this.playlist != null) {
            this.playlist.getPositionData().removeObservers(activity);
        }

        this.playlist = playlist;

        if (this.playlist != null) {
            DevAssertion.assertMainThread();
            this.playlist.getPositionData().observe(activity, this::onRemotePositionChanged);
        }

        setVideos(playlist == null ? null : playlist.getVideos());
    }

    /**
     * The player's position wins over the remote one. For example, if remote sends 3 while the
     * fragment plays 5, this logs and requests 5 on the playlist. A null remote value also counts
     * as a mismatch, and nothing happens without an active fragment.
     */
    private void onRemotePositionChanged(Integer remotePosition) {
        ShortVideoPlayerFragment fragment = this.fragment;
        if (fragment == null || fragment.isInactive()) {
            return;
        }
        int position = fragment.getPlayingPosition();
        if (remotePosition == null || position != remotePosition) {
            TVCommonLog.w("ShortVideoPlayHelper", "setPlayingPositionFromRemote: remote sent " + remotePosition + " but we are playing " + position);

            final Playlist playlist = this.playlist;
            if (playlist != null) {
                playlist.requestPosition(position);
            }
        }
    }

    private void setVideos(List<Video> videos) {
        // This is a reference comparison: only a different list instance is resent to the
        // fragment, while the start-or-release decision below always runs.
        if (this.videos != videos) {
            this.videos = videos;
            if (this.fragment != null) {
                this.fragment.setVideoList(this.videos, Collections.emptyList(), true);
            }
        }

        // Playback starts only if no active fragment exists, so an already playing fragment is not
        // restarted. Losing either the snapshot or the playlist releases the player.
        if (this.snapshot != null && this.playlist != null) {
            if (isFragmentUnavailable()) {
                startPlayback();
            }
            return;
        }
        releasePlayer();
    }

    private boolean isFragmentUnavailable() {
        return fragment == null || fragment.isInactive();
    }

    private void releasePlayer() {
        if (fragment != null) {
            fragment.stopPlay();
        }
        // getAnchor may fetch and cache the fragment here, even during a release.
        exitAnchor();
        if (snapshot != null) {
            snapshot.clearPosition();
        }
    }

    private void startPlayback() {
        Playlist playlist = this.playlist;
        List<Video> videos = this.videos;
        // This guard covers direct calls that have no playlist or videos, which release instead of
        // starting.
        if (playlist == null || videos == null) {
            releasePlayer();
            return;
        }

        ShortVideoPlayerFragment fragment = getFragment();
        if (fragment == null) {
            return;
        }

        final int index = playlist.getCurrentIndex();
        // An out-of-range index, such as 4 with four videos, returns before activating the
        // fragment or entering the anchor.
        if (index < 0 || index >= videos.size()) {
            return;
        }

        // The fragment is activated and anchored and the player goes full screen before the list
        // is set and playback opens at the playlist's index.
        fragment.activate();
        enterAnchor();

        MediaPlayerLifecycleManager.getInstance().setFullScreen();
        fragment.setVideoList(videos, Collections.emptyList(), true);
        fragment.openPlay(index, 16);
    }

    private void enterAnchor() {
        Anchor anchor = getAnchor();
        if (anchor != null) {
            MediaPlayerLifecycleManager.getInstance().enterAnchor(anchor);
        }
    }

    private void exitAnchor() {
        Anchor anchor = getAnchor();
        if (anchor != null) {
            MediaPlayerLifecycleManager.getInstance().exitAnchor(anchor);
        }
    }

    protected ShortVideoPlayerFragment getFragment() {
        if (fragment == null) {
            // The manager registration runs on every call while the field is null, even when no
            // fragment is returned, so later calls try again.
            fragment = (ShortVideoPlayerFragment) MediaPlayerLifecycleManager.getInstance().getPlayerFragment(PlayerType.short_video);
            MediaPlayerLifecycleManager.getInstance().registerSwitchWindowPlayer(this);

            if (fragment != null) {
                // Lifecycle wiring and the listener are attached only once per cached fragment.
                activity.getTVLifecycle().addObserver(PlayerLifecycleObserver.wrap(fragment));

                fragment.addPlayerListener(this);
            }
        }
        return fragment;
    }

    public Anchor getAnchor() {
        // The anchor is cached after it is first built, and onRelease does not clear it, so it
        // stays bound to the fragment it was created with.
        if (anchor == null) {
            ShortVideoPlayerFragment fragment = getFragment();
            if (fragment != null) {
                anchor = new FragmentAnchor(fragment);
            }
        }
        return anchor;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Delegates to the base logic's release when the activity is destroyed.
        release();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Clearing the field makes the next getFragment fetch and wire a fragment again.
        if (fragment != null) {
            fragment.removePlayerListener(this);
            fragment.deactivate();
            fragment = null;
        }
    }

    @Override
    public void onSwitchPlayerWindow(MediaPlayerConstants.WindowType windowType) {
        // Window switches are handled only while resumed. A full window only notifies the
        // activity, while a small window also stops playback, exits the anchor and clears the
        // snapshot position.
        if (isAtLeast(Lifecycle.State.RESUMED)) {
            switch (windowType) {
                case FULL:
                    PlayerWindowUtils.onFullScreen(activity);
                    break;
                case SMALL:
                    PlayerWindowUtils.onSmallWindow(activity);
                    releasePlayer();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back presses unconsumed.
        return false;
    }

    @Override
    public void onWindowPlayerEnter() {
    }

    @Override
    public void onWindowPlayerExit() {
    }

    @Override
    public void onOpenPlay(int position, Video video) {
        final Playlist playlist = this.playlist;
        if (playlist == null) {
            TVCommonLog.w("ShortVideoPlayHelper", "onOpenPlay: missing current playlist");
        } else {
            // Reporting the opened position keeps the playlist in step, so the next remote
            // position matches and no correction is requested.
            playlist.requestPosition(position);
        }
    }

    @Override
    public void onVideoExposed(int position, String cid) {
        final Playlist playlist = this.playlist;
        if (playlist == null) {
            TVCommonLog.w("ShortVideoPlayHelper", "onVideoExposed: missing current playlist");
        } else {
            // Exposure only asks the playlist to notify and does not change its position.
            playlist.requestNotify(position);
        }
    }

    /**
     * This and the other empty callbacks below need no action here.
     */
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onPlayerClosed() {
        // A closed player is fully released: the anchor is exited and the snapshot position is
        // cleared.
        releasePlayer();
    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onPlayerReleased() {

    }

    @Override
    public void onProgressUpdate(long position, long duration) {

    }
}
