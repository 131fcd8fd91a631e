/*
 * Drives a sport window player for a match page from data in an activity-scoped
 * DetailMatchViewModel. Changes to control info and the playlist snapshot decide whether the match
 * is playable: live with a camera stream id, or a current VOD playlist. That decision lifts or
 * adds player suppressor 7, and the player opens when an open is pending and the host is resumed.
 * Playlist position changes, resume events and window switches feed the same opening path. Anchor
 * attach/detach tracking registers or clears search play state. The pending flags openWhenPlayable
 * and fullScreenWhenOpen are set by user actions and consumed by openPlayer.
 */
package com.tencent.qqlivetv.detail.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoSuper.MatchCamera;
import com.lanvenex.video.data.jce.tvVideoSuper.MatchControlInfo;
import com.lanvenex.video.widget.ComponentContainer;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.detail.utils.DetailGroupPresenter;
import com.tencent.qqlivetv.detail.utils.DetailMatchViewModel;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.detail.utils.FragmentAnchor;
import com.tencent.qqlivetv.detail.utils.StandaloneLogic;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.search.play.Playlist;
import com.tencent.qqlivetv.search.play.PlaylistSnapshot;
import com.tencent.qqlivetv.search.utils.SearchPlayStateHelper;
import com.tencent.qqlivetv.search.utils.SearchPlayStateManager;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.SwitchWindowPlayerListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.NewSportPlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.core.Anchor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailMatchPlayHelper extends StandaloneLogic implements SwitchWindowPlayerListener {
    private static final String TAG = "DetailMatchPlayHelper";
    private final ComponentContainer host;
    private DetailMatchViewModel viewModel = null;
    private NewSportPlayerFragment playerFragment = null;
    private Anchor anchor = null;

    /**
     * Live data for the match; its status and cameras decide live playability, compared by
     * identity in setControlInfo.
     */
    private MatchControlInfo controlInfo = null;
    private PlaylistSnapshot playlistCollection = null;
    /**
     * Always the playlist of playlistCollection, or null; while set, its position data is observed
     * with the host as owner.
     */
    private Playlist currentPlaylist = null;

    // pending states
    private boolean openWhenPlayable = false;
    /**
     * Read and cleared by openPlayer only when a player fragment exists.
     */
    private boolean fullScreenWhenOpen = false;
    /**
     * Last seen anchor attachment, changed only in onAnchorStateChanged so attach/detach handlers
     * run once per transition.
     */
    private boolean anchorInUse = false;
    /**
     * Set by release and cleared when playability returns; while set with the anchor in use,
     * checkPlayable does not add suppressor 7.
     */
    private boolean released = false;

    public DetailMatchPlayHelper(ComponentContainer host) {
        super(host);
        this.host = host;
        // The pending flag is set before the observers and checkPlayable below, so the first
        // playable state opens the player in detail mode.
        if (isDetailMode()) {
            openWhenPlayable();
        }
        getViewModel().getPlaylistCollection().observe(host, this::setPlaylistCollection);
        getViewModel().getControlInfo().observe(host, this::setControlInfo);
        // Runs even if no data has been delivered yet: with null control info the match is
        // unplayable, so suppressor 7 is added unless the released/anchor exception applies.
        checkPlayable();
        registerLifecycleObserver();
        enterAnchor();

        // getPlayerFragment also registers this helper for window switch callbacks on its first
        // lookup.
        BasePlayerFragment fragment = getPlayerFragment();
        if (fragment != null) {
            fragment.reenter();
        }
    }

    /**
     * ready to release
     */
    public void release() {
        released = true;
        // The setters rerun checkPlayable; released is already true, so with the anchor in use
        // clearing the data does not add suppressor 7.
        setControlInfo((MatchControlInfo) null);
        setPlaylistCollection((PlaylistSnapshot) null);
        if (isDetailMode() || anchorInUse) {
            openWhenPlayable();
        }
    }

    private void setControlInfo(MatchControlInfo controlInfo) {
        TVCommonLog.i(TAG, "setControlInfo: " + controlInfo);
        // Identity check: redelivering the same instance neither rechecks playability nor reposts
        // status.
        if (this.controlInfo != controlInfo) {
            this.controlInfo = controlInfo;
            checkPlayable();
            checkCurrentVideoStatus();
        }
    }

    private void checkCurrentVideoStatus() {
        // The status event is sticky, so skipping it while not resumed is made up for by the call
        // in onResume.
        if (!isResumed()) {
            return;
        }
        Video video = PlaylistSnapshot.getItemOf(playlistCollection, Video.class);
        PlayStatusEvent currentEvent = InterfaceTools.getEventBus().getStickyEvent(PlayStatusEvent.class);
        PlayStatusEvent newEvent = PlayStatusEvent.update(currentEvent, host.getLifecycle(), controlInfo, video);
        // A new event is posted only when PlayStatusEvent.update returns a different instance from
        // the current sticky one.
        if (currentEvent != newEvent) {
            TVCommonLog.i(TAG, "checkCurrentVideoStatus: " + (video == null ? null : video.vid));
            InterfaceTools.getEventBus().postSticky(newEvent);
        }
    }

    private void setPlaylistCollection(PlaylistSnapshot playlistCollection) {
        TVCommonLog.i(TAG, "setPlaylistCollection: " + playlistCollection);
        // Stored before setCurrentPlaylist so the status check there reads the new snapshot's
        // video.
        this.playlistCollection = playlistCollection;
        setCurrentPlaylist(playlistCollection == null ? null : playlistCollection.getPlaylist());
    }

    private void setCurrentPlaylist(Playlist currentPlaylist) {
        TVCommonLog.i(TAG, "setCurrentPlaylist: " + currentPlaylist);
        if (this.currentPlaylist != currentPlaylist) {
            if (this.currentPlaylist != null) {
                this.currentPlaylist.getPositionData().removeObservers(host);
            }
            // The field is null while observe registers, so a value delivered during registration
            // fails the currentPlaylist == observed test in onCurrentIndexChanged and does not
            // open the player.
            this.currentPlaylist = null;
            if (currentPlaylist != null) {
                currentPlaylist.getPositionData().observe(host, index -> this.onCurrentIndexChanged(currentPlaylist, index));
            }
            this.currentPlaylist = currentPlaylist;
            if (isDetailMode() || anchorInUse) { // 详情页或者活动窗口模式才有自动打开行为
                openWhenPlayable();
            }
        }
        // Runs even when the playlist is unchanged, since the snapshot and its video may still
        // differ.
        checkCurrentVideoStatus();
        checkPlayable();
    }

    /**
     * current playlist notifies a valid index (not less than 0) -> openPlayer
     *
     * @param observed Playlist
     * @param newIndex current index of playlist
     */
    private void onCurrentIndexChanged(Playlist observed, Integer newIndex) {
        // Negative or null indices, and callbacks from a playlist that has since been replaced,
        // are ignored.
        if ((newIndex != null && newIndex >= 0) && currentPlaylist == observed) {
            checkCurrentVideoStatus();
            openPlayer();
        }
    }

    /**
     * Live wins when a camera has a stream id; otherwise a current playlist makes it playable.
     * Example: status 1 with no stream ids and no playlist returns false without choosing a
     * default playlist.
     */
    private boolean isPlayable() {
        MatchControlInfo controlInfo = this.controlInfo;
        if (controlInfo == null) {
            return false;
        }
        int status = controlInfo.status;
        if (status == 1) {
            if (hasValidCamera(controlInfo.cameras)) {
                TVCommonLog.i(TAG, "isPlayable: valid live");
                return true;
            } else {
                TVCommonLog.w(TAG, "isPlayable: has non valid stream");
            }
        }
        // select a vod playlist
        if (currentPlaylist != null) {
            return true;
        }
        if (status != 1) {
            // Side effect: asks a playlist of the snapshot for its default position, yet this call
            // still reports not playable.
            chooseDefaultPlaylist(playlistCollection == null ? Collections.emptyList() : playlistCollection.getPlaylists());
        }
        return false;
    }

    private void checkPlayable() {
        boolean playable = isPlayable();
        TVCommonLog.i(TAG, "checkPlayable: " + playable);
        if (playable) {
            released = false;
            setSuppressed(true);
        } else {
            if (anchorInUse) {
                if (!released) {
                    setSuppressed(false);
                }
            } else {
                setSuppressed(false);
            }
        }
        // Opening needs all three conditions; if the host is not resumed, the pending flag stays
        // set for autoOpenOnResume.
        if (openWhenPlayable && playable && isResumed()) {
            openPlayer();
        }
    }

    private boolean isResumed() {
        return host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private void setSuppressed(boolean suppressed) {
        // true lifts suppressor 7 and false adds it; checkPlayable calls this on every check.
        if (suppressed) {
            MediaPlayerLifecycleManager.removePlayerSuppressor(7);
        } else {
            MediaPlayerLifecycleManager.addPlayerSuppressor(7);
        }
    }

    //------------------------------ interactions with player fragment --------------------------------------------------

    /**
     * @return whether the player was opened
     */
    public boolean openIfPlayable() {
        // Returns true whenever the match is playable, even if no player fragment exists for
        // openPlayer to use.
        boolean playable = isPlayable();
        TVCommonLog.i(TAG, "openIfPlayable: " + playable);
        if (playable) {
            openPlayer();
            return true;
        }
        return false;
    }

    public void openWhenPlayable() {
        TVCommonLog.i(TAG, "openWhenPlayable: ");
        // Only records the request; nothing opens until checkPlayable or autoOpenOnResume finds
        // the match playable.
        openWhenPlayable = true;
    }

    public void fullScreenWhenOpen() {
        TVCommonLog.i(TAG, "fullScreenWhenOpen: ");
        fullScreenWhenOpen = true;
    }

    private void openPlayer() {
        // Cleared before the fragment lookup, so a request is dropped even when no fragment is
        // found.
        openWhenPlayable = false;
        TVCommonLog.i(TAG, "openPlayer: called ");
        NewSportPlayerFragment fragment = getPlayerFragment();
        if (fragment != null) {
            fragment.reenter();
            // fragment processes existing playlist
            if (currentPlaylist != null) {
                TVCommonLog.i(TAG, "openPlayer: vod");
                fragment.openVod(currentPlaylist, this.controlInfo);
            } else if (controlInfo != null && controlInfo.status == 1) {
                TVCommonLog.i(TAG, "openPlayer: live");
                fragment.openLive(this.controlInfo);
            }
            if (fullScreenWhenOpen) {
                fullScreenWhenOpen = false;
                // Full screen is applied after opening, and only once per fullScreenWhenOpen
                // request.
                MediaPlayerLifecycleManager.getInstance().setFullScreen();
            }
        }
    }

    //------------------------------ callbacks from lifecycles --------------------------------------------------
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Anchor state is refreshed first so the attach/detach handlers have run before status
        // posting and auto-open.
        onAnchorStateChanged();
        checkCurrentVideoStatus();
        autoOpenOnResume();
    }

    /**
     * Opens the player when it is pending, or when the player fragment is stopped
     * in detail mode or while the anchor is in use.
     */
    private void autoOpenOnResume() {
        if (isPlayable()) {
            boolean shouldOpen = openWhenPlayable;
            if (!shouldOpen && (isDetailMode() || (anchor != null && !anchor.isDetached()))) {
                NewSportPlayerFragment fragment = getPlayerFragment();
                shouldOpen = fragment != null && fragment.isStopped();
            }
            if (shouldOpen) {
                openPlayer();
            }
        }
    }

    /**
     * Compares with the stored flag so the attach/detach handlers fire only on a change.
     */
    private void onAnchorStateChanged() {
        boolean isAnchorInUse = anchor != null && !anchor.isDetached();
        if (anchorInUse != isAnchorInUse) {
            anchorInUse = isAnchorInUse;
            if (isAnchorInUse) {
                onAnchorAttached();
            } else {
                onAnchorDetached();
            }
        }
    }

    private void onAnchorDetached() {
        SearchPlayStateManager.getInstance().clear();
        SearchPlayStateHelper.unregister(getTVActivity());
        if (!isDetailMode()) {
            // Outside detail mode a detached anchor also exits the player and drops any pending
            // open.
            exitPlayer();
            openWhenPlayable = false;
        }
    }

    private void onAnchorAttached() {
        SearchPlayStateHelper.register(getTVActivity());
    }

    private void enterAnchor() {
        Anchor anchor = getAnchor();
        if (anchor != null) {
            MediaPlayerLifecycleManager.getInstance().enterAnchor(anchor);
        }
    }

    private void registerLifecycleObserver() {
        NewSportPlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            TVActivity activity = getTVActivity();
            if (activity != null) {
                // Skipped when getTVActivity gives null or no player fragment exists.
                activity.getTVLifecycle().addObserver(DetailGroupPresenter.createLifecycleObserver(playerFragment));
            }
        }
    }

    private TVActivity getTVActivity() {
        return DateUtils.cast(getFragmentActivity(), TVActivity.class);
    }

    private FragmentActivity getFragmentActivity() {
        // requireActivity throws when the host is not attached, so every view model and activity
        // lookup needs an attached host.
        return host.requireActivity();
    }

    protected NewSportPlayerFragment getPlayerFragment() {
        // If the lookup yields null, the field stays null and the next call looks up and registers
        // the listener again.
        if (playerFragment == null) {
            playerFragment = (NewSportPlayerFragment) MediaPlayerLifecycleManager.getInstance().getWindowPlayerFragment(PlayerType.new_sport);
            MediaPlayerLifecycleManager.getInstance().registerSwitchWindowPlayer(this);
        }
        return playerFragment;
    }

    public Anchor getAnchor() {
        if (anchor == null) {
            NewSportPlayerFragment playerFragment = getPlayerFragment();
            if (playerFragment != null) {
                // The float setting is read once here; the first-page observer then keeps the
                // anchor type in step with paging.
                anchor = new FragmentAnchor(playerFragment, isFloatPlayEnabled(), false);
                // 保证窗口锚定在正确的位置
                getViewModel().getFirstPage().observe(host, this::onFirstPageChanged);
            }
        }
        return anchor;
    }


    private void onFirstPageChanged(Boolean isFirstPage) {
        setAnchorFirstPage(anchor, isFirstPage);
    }

    /**
     * <p>1. adjust anchor first page</p>
     * <p>2. adjust anchor type: FLOAT when not on the first page and float play is enabled, else VIEW</p>
     *
     * @param anchor  要改变FirstPage的Anchor
     * @param isFirst null counts as first page
     */
    private void setAnchorFirstPage(Anchor anchor, Boolean isFirst) {
        TVCommonLog.i(TAG, "setIsInFirstPage: first = [" + isFirst + "]");
        // Example: null or true gives first page and VIEW; false with float play enabled gives
        // FLOAT, and false without it gives VIEW.
        boolean first = isFirst == null || isFirst;
        anchor.setFirstPage(first);
        if (!first && isFloatPlayEnabled()) {
            anchor.setAnchorType(Anchor.AnchorType.FLOAT);
        } else {
            anchor.setAnchorType(Anchor.AnchorType.VIEW);
        }
    }

    private boolean isFloatPlayEnabled() {
        // Float play requires detail mode as well as device support.
        return isDetailMode() && AndroidNDKSyncHelper.isSupportDetailFloatPlay();
    }

    private boolean isDetailMode() {
        return getViewModel().isDetailMode();
    }

    private DetailMatchViewModel getViewModel() {
        if (viewModel == null) {
            // Scoped to the activity, so other fragments of that activity share the same view
            // model and its data.
            viewModel = ViewModelProviders.of(getFragmentActivity()).get(DetailMatchViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onSwitchPlayerWindow(MediaPlayerConstants.WindowType type) {
        // Ignored unless resumed; onResume recomputes anchor state anyway.
        if (host.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            onAnchorStateChanged();
        }
    }

    @Override
    public void onWindowPlayerEnter() {
    }

    @Override
    public void onWindowPlayerExit() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // destroy leads to onDestroyed, which releases the player fragment before the window
        // switch listener is removed.
        destroy();
        MediaPlayerLifecycleManager.getInstance().unregisterSwitchWindowPlayer(this);
    }

    @Override
    protected void onDestroyed() {
        super.onDestroyed();
        final NewSportPlayerFragment fragment = playerFragment;
        if (fragment != null) {
            fragment.release();
            playerFragment = null;
        }
    }

    //------------------------------ user actions --------------------------------------------------

    /**
     * @return User action is intercepted or not
     */
    public boolean clickToPlay() {
        if (controlInfo == null) {
            TVCommonLog.i(TAG, "clickToPlay: missing live data");
            return false;
        }
        int matchStatus = controlInfo.status;
        // Non-live status first tries VOD playback; only if no playlist exists is a toast shown,
        // and only for statuses 0 and 2.
        if (matchStatus != 1) {
            TVCommonLog.i(TAG, "clickToPlay: not living");
            if (playExistingOrChoose()) {
                return true;
            }
            if (matchStatus == 0) {
                ToastTipsNew.getInstance().showToast(2131493462);
            } else if (matchStatus == 2) {
                ToastTipsNew.getInstance().showToast(2131493460);
            }
            return false;
        } else if (hasValidCamera(controlInfo.cameras)) {
            startPlayback();
            return true;
        }
        TVCommonLog.i(TAG, "clickToPlay: not video live");
        ToastTipsNew.getInstance().showToast(2131493463);
        return false;
    }

    /**
     * Returns true when a playlist exists or one could be chosen; a chosen playlist opens later
     * through the pending flags.
     */
    private boolean playExistingOrChoose() {
        // has an existing vod playlist
        if (currentPlaylist != null) {
            // In detail mode the player is expected to be open already, so only full screen is
            // requested.
            if (isDetailMode()) {
                MediaPlayerLifecycleManager.getInstance().setFullScreen();
            } else {
                fullScreenWhenOpen();
                openIfPlayable();
            }
            return true;
        }
        // has vod playlist collection, select default existing playlist
        if (chooseDefaultPlaylist(playlistCollection == null ? Collections.emptyList() : playlistCollection.getPlaylists())) {
            fullScreenWhenOpen();
            openWhenPlayable();
            return true;
        }
        // no playlist to play
        return false;
    }

    /**
     * Picks the first playlist with a default index, else position 0 of the first one; any
     * non-empty list returns true. Example: [A with no default, B with default 3] requests
     * position 3 on B.
     */
    private boolean chooseDefaultPlaylist(final List<Playlist> playlists) {
        if (playlists == null || playlists.isEmpty()) {
            return false;
        }
        Playlist p = null;
        for (Playlist playlist : playlists) {
            int index = FollowStateUtils.findDefaultIndex(playlist.getVideos());
            if (index >= 0) {
                playlist.requestPosition(index);
                p = playlist;
                break;
            }
        }
        if (p == null) {
            playlists.get(0).requestPosition(0);
        }
        return true;
    }

    private void startPlayback() {
        if (isDetailMode()) {
            if (currentPlaylist == null) {
                // 详情页特殊处理，点击“立即观看”按钮后，将切换到全屏状态
                MediaPlayerLifecycleManager.getInstance().setFullScreen();
            } else {
                // Index -1 is ignored by onCurrentIndexChanged, so opening relies on the pending
                // flag set just after, via checkPlayable.
                currentPlaylist.requestPosition(-1);
                fullScreenWhenOpen();
                openWhenPlayable();
            }
        } else {
            if (currentPlaylist == null) {
                fullScreenWhenOpen();
                openIfPlayable();
            } else {
                currentPlaylist.requestPosition(-1);
                fullScreenWhenOpen();
                openWhenPlayable();
            }
        }
    }

    private static boolean hasValidCamera(ArrayList<MatchCamera> cameraList) {
        // True when any camera has a non-empty stream id; a null or empty list is never valid.
        if (cameraList == null || cameraList.isEmpty()) {
            return false;
        }
        for (MatchCamera camera : cameraList) {
            if (!TextUtils.isEmpty(camera.streamId)) {
                return true;
            }
        }
        return false;
    }

    public boolean exitPlayer() {
        return exitPlayerIfNeeded(false);
    }

    private boolean exitPlayerIfNeeded(boolean force) {
        // Reads the field without a lookup, so nothing happens if no fragment has been obtained.
        final BasePlayerFragment fragment = playerFragment;
        if (fragment != null) {
            // When enterModules returns false a new session is created and true is returned; with
            // force a session is created but false is still returned.
            if (!fragment.enterModules()) {
                fragment.createPlayerSession();
                return true;
            }
            if (force) {
                fragment.createPlayerSession();
            }
        }
        return false;
    }

}
