/*
 * Shows one cover's detail page and decides when and with which video its embedded player opens.
 * The view model delivers the current CoverPageModel and any load failure. setCoverPageModel
 * attaches to that model's item list, cover id, video data models and chosen position, and each
 * update flows into checkAndPlay, openPlayer or initPlayingPosition. State shared across these
 * paths includes the cached CoverControlInfo (refreshed through P()), playerOpened and
 * cgiPreloadStarted. Observers are added in onViewCreated and onStart and removed in onStop and
 * onDestroyView. The event bus is registered in onShow and unregistered in onHide, so language
 * switch events only arrive while the page is shown.
 */
package com.tencent.qqlivetv.detail.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ktkid.video.R;
import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.TVErrorUtil;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.util.NetworkUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.activity.TvBaseActivity;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.viewmodels.CommonErrorViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.detail.dialog.CalendarDialog;
import com.tencent.qqlivetv.detail.event.LanguageSwitchEvent;
import com.tencent.qqlivetv.detail.event.NoPlayableVideoEvent;
import com.tencent.qqlivetv.detail.event.ShowDialogEvent;
import com.tencent.qqlivetv.detail.model.item.DetailActionItemModel;
import com.tencent.qqlivetv.detail.model.item.DetailItemModel;
import com.tencent.qqlivetv.detail.model.page.CoverPageModel;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;
import com.tencent.qqlivetv.detail.utils.DetailBoxUtils;
import com.tencent.qqlivetv.detail.utils.DetailCoverViewModel;
import com.tencent.qqlivetv.detail.utils.DetailPageAndroidViewModel;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.error.BaseErrorBtnClickListener;
import com.tencent.qqlivetv.error.BtnType;
import com.tencent.qqlivetv.error.CommonErrorView;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.videoplayer.VODPreloadManager;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.utils.ConnectivityHelper;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;
import com.tencent.qqlivetv.windowplayer.helper.DetailPlayerDataWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cid页面
 */
public class DetailCoverPageFragment extends BaseDetailPageFragment {
    /**
     * Appends hashCode so log lines from several live instances of this page can be told apart.
     */
    private final String logTag = "DetailCoverPageFragment_" + hashCode();

    private static final int COVER_HEIGHT_PX = AutoDesignUtils.designpx2px(490.0F);
    /**
     * Read from the arguments in onCreate. Used in reports, history lookups, the calendar dialog
     * and the same-cover check when an item is clicked.
     */
    private String coverId;
    private String channelId;
    private String actionId;
    /**
     * Copied into the player data wrapper; it is not read anywhere else in this class.
     */
    private boolean isFrom4kChannel = false;
    /**
     * Becomes true the first time openPlayer finds a vid, and is reset by updateArguments. While
     * it is false and the cover was not shown before, argument-supplied vid, position and start
     * time win, and shouldOpenFullScreen may return true.
     */
    private boolean playerOpened = false;
    /**
     * Read only by isStatusBarEnabled, which inverts it.
     */
    private boolean suppressStatusBar = false;
    private boolean suppressDynamicBackground = false;


    /**
     * Cache of the current model's control info. P() keeps it in step with coverPageModel, and
     * setCoverControlInfo pushes each new value to reporting and the player controller.
     */
    private CoverControlInfo coverControlInfo;
    /**
     * Whatever the view model last delivered. setCoverPageModel swaps it and moves the per-model
     * observers with it.
     */
    private CoverPageModel coverPageModel;
    private DetailCoverViewModel viewModel = null;
    /**
     * Built on the first failure and reused for later ones, so the overlay gets only one error
     * view.
     */
    private CommonErrorViewModel errorView = null;

    /**
     * Copies the caller's bundle into a new Bundle, so later puts into the caller's bundle do not
     * reach this fragment's arguments.
     */
    public static DetailCoverPageFragment newInstance(Bundle arguments) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("DetailCoverPageFragment", "newInstance:");
        }
        DetailCoverPageFragment fragment = new DetailCoverPageFragment();
        fragment.setArguments(new Bundle(arguments));
        return fragment;
    }

    /**
     * Expects arguments to be set, as newInstance does, because the bundle is read without a null
     * check. Missing keys leave coverId, channelId and actionId null and the flags false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(logTag, "onCreate:");
        }

        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        coverId = bundle.getString("common_argument.cover_id");
        isFrom4kChannel = bundle.getBoolean("common_argument.is_from_4k_channel");
        channelId = bundle.getString("channel_id");
        // 查询是否需要显示状态栏及是否要显示动态背景
        suppressStatusBar = bundle.getBoolean("common_argument.suppress_status_bar", false);
        suppressDynamicBackground = bundle.getBoolean("common_argument.suppress_dynamic_background", false);

        actionId = bundle.getString("action_id");

        TVCommonLog.i(logTag, "onCreate: mCoverId = [" + coverId + "],mActionId=" + actionId);
    }

    /**
     * observeCoverPageModel runs here and again in onStart. LiveData ignores a second observe with
     * the same observer and owner, so the repeat adds no duplicate callbacks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeCoverPageModel();
    }

    @Override
    boolean isStatusBarEnabled() {
        return !suppressStatusBar;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(logTag, "onStart() called");
        }

        observeCoverPageModel();
    }

    /**
     * Replays when the player is still shown but has completed, the fragment is not user-visible,
     * pageState is 0 and there is something to play. Clearing videoOpened first stops checkAndPlay
     * from skipping because it believes a video is already open.
     */
    @Override
    public void onResume() {
        super.onResume();

        boolean savedUserVisibleHint = getUserVisibleHint();

        boolean isTryingVip = playerController != null && playerController.isPlayerShown()
                && playerController.isPlayCompleted();

        boolean isVideoOver = (pageState == 0);

        if (isTryingVip && !savedUserVisibleHint && isVideoOver) {
            if (isPlayable()) {
                videoOpened = false;
                checkAndPlay();
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (pageState == 0) {
            // A page opened over this one exits this page's player; its video is open no more.
            DetailPlayerFragment playerFragment = getPlayerFragment();
            if (playerFragment != null && playerFragment.isDetached()) {
                videoOpened = false;
            }
            checkAndPlay();
        }
        // Guarded because onShow can run again before onHide, and greenrobot EventBus throws when
        // the same subscriber registers twice.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Plays again only if, after being unhidden, the page is still in pageState 0, has
        // playable data, is at least RESUMED and the player is in full screen. Otherwise nothing
        // is started.
        if (!hidden && pageState == 0) {
            if (isPlayable() && getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.RESUMED)
                    && MediaPlayerLifecycleManager.isFullScreen()) {
                checkAndPlay();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Pairs with the register in onShow, so onLanguageSwitch receives nothing while the page
        // is hidden.
        InterfaceTools.getEventBus().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();


        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(logTag, "onStop() called");
        }

        // Stops model updates from driving playback while stopped; onStart attaches the observers
        // again.
        unobserveCoverPageModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unobserveCoverPageModel();
        releasePage();
        // Passing null detaches the old model's observers, clears the cached control info and
        // drops the video data models.
        setCoverPageModel(null);

        // 关闭预加载功能
        closeCgiPreload();
    }

    /**
     * The per-model observers are attached only if a model is already held. The view model's cover
     * page data then delivers the model, and setCoverPageModel attaches to any later one.
     */
    private void observeCoverPageModel() {
        if (coverPageModel != null) {
            coverPageModel.getItemModelsData().observe(this, this.playListObserver);
            coverPageModel.getCoverIdData().observe(this, this.coverIdObserver);
            coverPageModel.getVideoDataModelsData().observe(this, this.modelListObserver);
            coverPageModel.getChosenPositionData().observe(this, episodeObserver);
        }

        DetailCoverViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getCoverPageModelData().observe(this, coverModelObserver);
            viewModel.getFailureData().observe(this, failureObserver);
        }
    }

    /**
     * Detaches the view model's sources first, so a model delivered during teardown cannot
     * re-attach per-model observers that are removed just after.
     */
    private void unobserveCoverPageModel() {
        DetailCoverViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getCoverPageModelData().removeObservers(this);
            viewModel.getFailureData().removeObservers(this);
        }

        if (coverPageModel != null) {
            coverPageModel.getItemModelsData().removeObservers(this);
            coverPageModel.getCoverIdData().removeObservers(this);
            coverPageModel.getVideoDataModelsData().removeObservers(this);
            coverPageModel.getChosenPositionData().removeObservers(this);
        }
    }

    /**
     * Runs only when there are video data models and no video is open yet. With tiny play, or a
     * player already on screen, the player opens in place. A first-time full-screen entry switches
     * to full screen before opening. Otherwise only the playing position is chosen.
     */
    @Override
    void checkAndPlay() {
        boolean listExist = videoDataModels != null && !videoDataModels.isEmpty();
        boolean loadData = isVideoOpened();

        if (listExist && !loadData) {
            final boolean hasPlayer = playerController != null && playerController.isPlayerShown();
            boolean shouldDirectlyOpenPlayer = isSupportTinyPlay()
                    || hasPlayer;

            if (shouldDirectlyOpenPlayer) {
                requestOpenPlayer();
            }

            else if (shouldOpenFullScreen()) {
                MediaPlayerLifecycleManager.getInstance().setFullScreen();
                requestOpenPlayer();
            }

            else {
                initPlayingPosition();
            }
        }

        // Checked independently of the branch above: a tiny-play page with no video data models
        // always reports that nothing is playable.
        final boolean playerUnsupported = videoDataModels == null || videoDataModels.isEmpty();

        if (isSupportTinyPlay() && playerUnsupported) {
            // Posted sticky so subscribers that register after this moment still receive it.
            InterfaceTools.getEventBus().postSticky(new NoPlayableVideoEvent());

            DetailCoverViewModel viewModel = getViewModel();
            if (viewModel != null) {
                viewModel.setHasPlayableData(false);
            }
        }
    }

    /**
     * True only on the first opening of a cover: the player has not opened, the arguments do not
     * mark the cover as already shown, and the pull type is 1 or 2. For example, pull_type 2 with
     * no shown_this_cover gives true, but after openPlayer sets playerOpened the same arguments
     * give false.
     */
    @Override
    protected final boolean shouldOpenFullScreen() {
        if (playerOpened) {
            return false;
        }
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return false;
        }

        final boolean shouldInitializeTinyPlay =
                !arguments.getBoolean("common_argument.shown_this_cover", false);
        if (!shouldInitializeTinyPlay) {
            return false;
        }

        final int pullType = arguments.getInt("common_argument.pull_type", 0);
        return pullType == 1 || pullType == 2;
    }

    @Override
    boolean isPlayable() {
        // The view model's play-disabled flag overrides any data; getViewModel() is expected to
        // return a view model here.
        if (getViewModel().isPlayDisabled()) {
            return false;
        }

        return videoDataModels != null && !videoDataModels.isEmpty();
    }

    /**
     * Picks the first non-null model flagged isDefault; if none is flagged, it falls back to the
     * base class's default video data model. It returns null only when videoDataModels is null or
     * both lookups find nothing.
     */
    private DetailItemInfo findDefaultPlayableModel() {
        if (videoDataModels == null) {
            return null;
        }
        DetailItemInfo targetModel = null;
        for (DetailItemInfo model : videoDataModels) {
            if (model != null && model.isDefault) {
                targetModel = model;
                break;
            }
        }
        return targetModel == null ? getDefaultVideoDataModel() : targetModel;
    }

    /**
     * Tries vid sources in priority order and stops at the first non-empty one. On first play it
     * takes the model's selected vid unless the argument vid differs, then the argument vid, then
     * the argument index. After that come history, then control info. If the cover was shown
     * before, the argument vid and index come next, and the first playable vid is last.
     */
    private String getPlayVid(DetailItemInfo model) {
        TVCommonLog.i(logTag, "getPlayVid: finding play vid");
        DetailPlayerFragment playerFragment = getPlayerFragment();

        final Bundle arguments = getArguments();
        final boolean shownThisCover = arguments.getBoolean("common_argument.shown_this_cover", false);
        String vid = FollowStateUtils.getSelectedVid(model);
        // 首次播放
        if (!shownThisCover && !playerOpened) {
            String playingVid = FollowStateUtils.getArgumentVid(arguments, model);
            if (TextUtils.isEmpty(vid) || TextUtils.equals(vid, playingVid)) {
                vid = playingVid;
                if (!TextUtils.isEmpty(vid)) {
                    // The argument start time is divided by 1000 and applied only when positive,
                    // e.g. 90500 becomes 90. Zero or a missing value leaves the player's start
                    // position alone.
                    long time = arguments.getLong("common_argument.start_time") / 1000;
                    if (playerFragment != null && time > 0) {
                        playerFragment.setStartPosition(vid, time);
                    }
                }
            }
            if (TextUtils.isEmpty(vid)) {
                vid = FollowStateUtils.getArgumentIndexVid(model, arguments);
            }
        }
        if (TextUtils.isEmpty(vid)) {
            vid = FollowStateUtils.getHistoryVid(model, P());
        }
        if (TextUtils.isEmpty(vid)) {
            vid = FollowStateUtils.getControlInfoVid(model, P());
        }
        // 非首次播放
        if (shownThisCover && TextUtils.isEmpty(vid)) {
            if (TextUtils.isEmpty(vid)) {
                vid = FollowStateUtils.getArgumentVid(arguments, model);
            }
            if (TextUtils.isEmpty(vid)) {
                vid = FollowStateUtils.getArgumentIndexVid(model, arguments);
            }
        }
        if (TextUtils.isEmpty(vid)) {
            vid = FollowStateUtils.getFirstPlayableVid(model);
        }
        return vid;
    }

    /**
     * Opens the default model at the chosen vid. If there is no model, it only logs; if there is
     * no vid, it marks the page unplayable and posts the sticky event instead of opening.
     */
    @Override
    void openPlayer() {
        TVCommonLog.i(logTag, "openPlayer() called");

        // Rewrites or deletes the language-switch watch history before the vid is chosen below.
        handleLanguageSwitchHistory();

        DetailItemInfo model = findDefaultPlayableModel();
        if (model == null) {
            TVCommonLog.e(logTag, "openPlayer: no default playable model");
            return;
        }

        final String vid = getPlayVid(model);
        if (TextUtils.isEmpty(vid)) {
            TVCommonLog.e(logTag, "openPlayer: no vid");
            getViewModel().setPlayableState(false, true);
            InterfaceTools.getEventBus().postSticky(new NoPlayableVideoEvent());
            return;
        }
        // Guarded so notifyPlayStarted fires once per set of arguments, and so later calls no
        // longer prefer argument-supplied vids.
        if (!playerOpened) {
            playerOpened = true;
            model.notifyPlayStarted();
        }
        final List<Video> list = model.getVideoList();
        int index = PlayerUtils.findVideoIndex(vid, list);
        // If the vid is not found in the list, the model's playing position stays as it was and
        // the player still opens with that vid.
        if (index >= 0 && index < list.size()) {
            model.setPlayingPosition(index);
        }

        showPlayer(model, vid);
    }

    /**
     * Copies the control info into a new player data wrapper and hands it to the player fragment
     * if one exists. Without control info, strings become empty, payStatus defaults to 8 and
     * coverType to 1, and isSpecialCoverType is set only for coverType 106.
     */
    private void preparePlayerData(DetailItemInfo model, String vid) {
        DetailPlayerDataWrapper wrapper = new DetailPlayerDataWrapper();
        final CoverControlInfo control = P();
        wrapper.title = control != null ? control.title : "";
        wrapper.videoList = model == null ? Collections.emptyList() : model.getVideoList();
        wrapper.vid = vid;
        wrapper.payStatus = control != null ? control.payStatus : 8;
        wrapper.coverId = control != null ? control.coverId : "";
        wrapper.columnId = control != null ? control.columnId : "";
        wrapper.coverType = control != null ? control.coverType : 1;
        wrapper.extraInfo = control != null ? control.extraInfo : null;

        wrapper.isSupportTinyPlay = isSupportTinyPlay();
        wrapper.autoPlay = model != null && model.isAutoPlay();
        wrapper.playControlInfo = control != null ? control.playControlInfo : null;
        wrapper.pageType = "0";
        wrapper.isSpecialCoverType = wrapper.coverType == 106;
        wrapper.isFrom4kChannel = isFrom4kChannel;
        wrapper.channelId = channelId;
        wrapper.imageUrl = control != null ? control.imageUrl : "";
        wrapper.subTitle = control != null ? control.subTitle : "";

        // Only a non-null playerExtra or a complete control.playerConfig.configData chain
        // overrides the wrapper's own field values.
        if (playerExtra != null) {
            wrapper.playerExtra = playerExtra;
        }
        if (control != null && control.playerConfig != null && control.playerConfig.configData != null) {
            wrapper.playerConfig = control.playerConfig.configData;
        }
        DetailPlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.setPlayerData(wrapper);
        }
    }

    private void showPlayer(DetailItemInfo model, String vid) {
        TVCommonLog.i(logTag, "openPlayer: model "
                + (model == null ? "==" : "!=") + " null, vid = [" + vid + "]");

        // The wrapper has to be in the player fragment before openVideo, so the video opens with
        // this cover's title, list and vid.
        preparePlayerData(model, vid);

        DetailPlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.openVideo(model);
        }
    }

    /**
     * Chooses a playing position without opening the player and starts a preload of that video.
     * For example, with all positions unset and a computed position of 3 in a 10-video list,
     * position 3 is set, play start is notified and video 3 is preloaded.
     */
    @Override
    void initPlayingPosition() {
        // Leaves the state untouched if any model already has a non-negative playing position, so
        // a selection made elsewhere is never overwritten.
        if (videoDataModels != null && !videoDataModels.isEmpty()) {
            for (DetailItemInfo model : videoDataModels) {
                if (model != null) {
                    Integer playingPosition = model.getPlayingPositionData().getValue();
                    if (playingPosition != null && playingPosition >= 0) {
                        return;
                    }
                }
            }
        }
        DetailItemInfo model  = getDefaultVideoDataModel();
        if (model == null) {
            return;
        }
        Integer playingPosition = model.getPlayingPositionData().getValue();
        if (playingPosition != null && playingPosition >= 0) {
            return;
        }

        if (model.getVideoList() == null) {
            return;
        }

        // Sends the player data with a null vid so the player has the cover's details before any
        // video is chosen.
        preparePlayerData(model, null);

        final int tobePlayPosition = getPlayableVideoPosition(model);
        TVCommonLog.i(logTag, "initPlayingPosition: position = [" + tobePlayPosition + "]");

        final List<Video> list = model.getVideoList();
        // A negative result, such as the Integer.MIN_VALUE left when no source matched, or an
        // index past the end, sets nothing and starts no preload.
        if (tobePlayPosition >= 0 && tobePlayPosition < list.size()) {
            model.setPlayingPosition(tobePlayPosition);
            model.notifyPlayStarted();
            Video video = list.get(tobePlayPosition);
            if (video != null) {
                handleCgiPreload(video, FollowStateUtils.getPayStatus(video, P()));
            }
        }
    }

    /**
     * Mirrors getPlayVid with positions and the same source order, treating any negative value as
     * "try the next source". Starts at Integer.MIN_VALUE and may still return a negative value
     * when even the first-playable lookup finds nothing.
     */
    private int getPlayableVideoPosition(DetailItemInfo model) {
        TVCommonLog.i(logTag, "getPlayableVideoPosition: finding play vid");
        DetailPlayerFragment playerFragment = getPlayerFragment();

        final Bundle arguments = getArguments();
        final boolean shownThisCover = arguments.getBoolean("common_argument.shown_this_cover", false);
        int position = Integer.MIN_VALUE;
        // 首次播放
        if (!shownThisCover && !playerOpened) {
            position = FollowStateUtils.getArgumentPosition(arguments, model);
            if (position < 0) {
                position = FollowStateUtils.getArgumentIndexPosition(model, arguments);
            }
        }
        if (position < 0) {
            position = FollowStateUtils.getHistoryPosition(model, P());
        }
        if (position < 0) {
            position = FollowStateUtils.getControlInfoPosition(model, P());
        }
        // 非首次播放
        if (shownThisCover && position < 0) {
            if (position < 0) {
                position = FollowStateUtils.getArgumentPosition(arguments, model);
            }
            if (position < 0) {
                position = FollowStateUtils.getArgumentIndexPosition(model, arguments);
            }
        }
        if (position < 0) {
            position = FollowStateUtils.getFirstPlayablePosition(model);
        }
        return position;
    }

    /**
     * Resets state so the new arguments are handled as a first opening: argument-supplied vid and
     * position win again, full screen may open, and load-finished can be reported again.
     */
    @Override
    public void updateArguments(Bundle arguments, boolean skipAnonymousSwitchHistory) {
        super.updateArguments(arguments, skipAnonymousSwitchHistory);
        playerOpened = false;
        loadFinishedReported = false;
    }


    /**
     * Held in a field so the same Observer instance is passed on every observe call, letting
     * LiveData ignore the repeats from onViewCreated and onStart.
     */
    private final Observer<CoverPageModel> coverModelObserver = this::setCoverPageModel;

    /**
     * Swaps the current model. The same instance returns early, so repeated deliveries do not
     * reset the page. The observer moves happen only while the activity is at least CREATED. The
     * activity must be attached, because getActivity() is dereferenced unchecked.
     */
    private void setCoverPageModel(CoverPageModel model) {
        TVCommonLog.i(logTag, "setCoverPageModel: oldModel = [" + (coverPageModel == null ? null : coverPageModel.hashCode()) + "]");
        TVCommonLog.i(logTag, "setCoverPageModel: newModel = [" + (model == null ? null : model.hashCode()) + "]");
        if (coverPageModel == model) {
            return;
        }
        final boolean active = getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
        TVCommonLog.i(logTag, "setCoverPageModel: created = [" + active + "]");
        if (coverPageModel != null) {
            // Clears the cached control info, so P() on the new model sees a mismatch and pushes
            // its info to reporting and the player controller.
            setCoverControlInfo(null);
            if (active) {
                coverPageModel.getItemModelsData().removeObservers(this);
                coverPageModel.getCoverIdData().removeObservers(this);
                coverPageModel.getVideoDataModelsData().removeObservers(this);
                coverPageModel.getChosenPositionData().removeObservers(this);

                // Dropping the old model's video data stops a later play decision from using
                // videos of the previous cover.
                videoDataModels = null;
                onVideoDataModelsCleared();
            }
        }
        coverPageModel = model;
        if (coverPageModel != null) {
            // This call also loads the new model's control info into the cache.
            final CoverControlInfo control = P();
            // Reports load-finished at most once per set of arguments, and only while the page is
            // shown and control info exists.
            if (control != null && isShow() && !loadFinishedReported) {
                loadFinishedReported = true;
                reportLoadFinished();
            }
            // Any pay status other than 8 marks a charged cover; without control info it is not
            // charged.
            isChargeCover = control != null && control.payStatus != 8;

            getContentAdapter().setStyle(getStyleId(), UiType.UI_NORMAL, "", "");
            if (headerAdapter != null) {
                headerAdapter.setStyle(getStyleId(), UiType.UI_NORMAL, "", "");
            }
            setHeaderModel(coverPageModel.getHeaderModel());

            if (active) {
                coverPageModel.getItemModelsData().observe(this, playListObserver);
                coverPageModel.getCoverIdData().observe(this, coverIdObserver);
                coverPageModel.getVideoDataModelsData().observe(this, modelListObserver);
                coverPageModel.getChosenPositionData().observe(this, episodeObserver);
            }
        }
    }

    private final Observer<TVRespErrorData> failureObserver = this::showError;

    /** The cover's failure in the page's error overlay: retry asks for the cover again, back leaves the page. */
    private void showError(TVRespErrorData error) {
        // Nothing is shown for a null error or when the activity is gone or has no overlay view.
        ViewGroup overlay = getActivity() == null ? null : getActivity().findViewById(R.id.error_overlay_view);
        if (error == null || overlay == null) {
            return;
        }
        // The listener is installed once with the view. Left unbinds the error view and asks the
        // view model to retry; right finishes the activity.
        if (errorView == null) {
            errorView = CommonErrorViewModel.create(overlay, View.generateViewId());
            overlay.addView(errorView.getRootView());
            errorView.setErrorBtnClickListener(new BaseErrorBtnClickListener() {
                @Override
                protected void onLeftBtnClickedBackend(CommonErrorView view, BtnType type) {
                    errorView.unbind(DetailCoverPageFragment.this);
                    getViewModel().retry();
                }

                @Override
                protected void onRightBtnClickedBackend(CommonErrorView view, BtnType type) {
                    getActivity().finish();
                }
            });
        }
        // Copies only the code, business code and message. The view is then rebound and focused on
        // every failure, so a repeated failure shows the latest data.
        TVErrorUtil.TVErrorData errorData = new TVErrorUtil.TVErrorData();
        errorData.errCode = error.errCode;
        errorData.bizCode = error.bizCode;
        errorData.errMsg = error.errMsg;
        errorView.setErrorData(errorData);
        errorView.bind(this);
        errorView.requestFocus();
    }

    /**
     * Each observer is a bound method reference created once per instance; removeObservers(this)
     * detaches them by owner.
     */
    private final Observer<List<DetailItemModel>> playListObserver = this::setItemModelList;
    private final Observer<String> coverIdObserver = this::onCoverIdChanged;
    private final Observer<List<DetailItemInfo>> modelListObserver = this::setVideoDataModelList;
    private final Observer<Integer> episodeObserver = this::playEpisode;

    /** The episode chosen in the default play list plays in the page's player. */
    private void playEpisode(Integer position) {
        DetailItemInfo model = findDefaultPlayableModel();
        // Ignores positions outside the default model's list, e.g. 5 in a 4-video list. The
        // position applies to the default playable model, not necessarily the list that emitted
        // it.
        if (model == null || position == null || position < 0 || position >= model.getVideoList().size()) {
            return;
        }
        model.setPlayingPosition(position);
        // Sets the position and then opens the player on that episode's vid without going through
        // getPlayVid.
        showPlayer(model, model.<Video>getVideoList().get(position).vid);
    }

    private String getCoverId() {
        return coverId;
    }

    /**
     * Assumes the clicked holder is a HistoryViewHolder. An item whose action id is 0 counts as
     * having no action and is ignored.
     */
    @Override
    void onClickImpl(RecyclerView.ViewHolder viewHolder, int i) {
        ItemInfo itemInfo = ((HistoryViewHolder) viewHolder).getItemViewModel().getItemInfo();
        if (itemInfo == null || itemInfo.action == null || itemInfo.action.actionId == 0) {
            TVCommonLog.w(logTag, "onClickImpl: invalid action! forget to call setAction?");
            return;
        }

        if (interceptStartAction(itemInfo)) {
            TVCommonLog.i(logTag, "onClickImpl: intercept startAction");
            return;
        }

        // For action id 13, the hosting TvBaseActivity is flagged with setProtectFromStrictMemory
        // before the action starts; other hosts are skipped.
        if(itemInfo.action.actionId == 13) {
            TvBaseActivity tvBaseActivity = DateUtils.cast(getActivity(), TvBaseActivity.class);
            if(tvBaseActivity != null) {
                tvBaseActivity.setProtectFromStrictMemory(true);
            }
        }

        // 统一走action
        FrameManager.getInstance().startAction(getActivity(), itemInfo.action.getActionId(),
                DateUtils.getActionValueMap(itemInfo.action));
    }

    /**
     * Returns true when it has handled the click itself, so onClickImpl must not start the action.
     * It may also rewrite the action's arguments and return false, letting the altered action
     * start.
     */
    private boolean interceptStartAction(ItemInfo itemInfo) {
        if (itemInfo.action == null) {
            return false;
        }

        // For action id 1 with no network, the network error is shown and the click is consumed.
        if (itemInfo.action.actionId == 1) {
            if (handleNoNetwork()) {
                return true;
            }

            final boolean preferRefreshing = DateUtils.getLongValue(itemInfo.action.actionArgs,
                    "prefer_refreshing", 0L) == 1;

            // The target cover id comes from cover_id, falling back to id; match_type defaults to
            // matching by cover id.
            String coverId = DateUtils.getStringValue(itemInfo.action.actionArgs,
                    "cover_id", null);
            if (coverId == null) {
                coverId = DateUtils.getStringValue(itemInfo.action.actionArgs,
                        "id", null);
            }
            String columnId = DateUtils.getStringValue(itemInfo.action.actionArgs,
                    "column_id", null);
            String matchType = DateUtils.getStringValue(itemInfo.extraData,
                    "match_type", "cover_id");

            String nowCoverId = getCoverId();
            final CoverControlInfo info = P();
            String nowColumnId = info != null ? info.columnId : "";
            // The current page counts as a column only when its control info has a non-empty
            // column id and coverType 10.
            boolean isColumn = info != null && !TextUtils.isEmpty(info.columnId)
                    && info.coverType == 10;
            boolean isCoverEqual =
                    TextUtils.equals(matchType, "cover_id") && TextUtils.equals(nowCoverId, coverId);
            boolean isColumnEqual = isColumn &&
                    TextUtils.equals(matchType, "column_id") && TextUtils.equals(nowColumnId, columnId);

            // Same target: with prefer_refreshing 1 the parent navigator reloads this cover at 0
            // and the click is consumed. Otherwise index 0 and pullType 4 are written into the
            // action's arguments and the action still starts. For example, on cover a with a click
            // on cover_id a and no match_type, the click proceeds with those two values set.
            if ((isCoverEqual || isColumnEqual) && !TextUtils.isEmpty(coverId)) {
                if (preferRefreshing) {
                    Fragment parent = getParentFragment();
                    if (parent instanceof CoverNavigator) {
                        ((CoverNavigator) parent).reloadCover(coverId, 0);
                        return true;
                    }
                }
                else {
                    DateUtils.putIntValue(itemInfo.action.actionArgs,
                            "index", 0);
                    DateUtils.putIntValue(itemInfo.action.actionArgs,
                            "pullType", 4);
                }
            }
            else if (preferRefreshing && isColumn && !TextUtils.isEmpty(coverId)) {
                Fragment parent = getParentFragment();
                if (parent instanceof CoverNavigator) {
                    ((CoverNavigator) parent).loadCover(coverId);
                    return true;
                }
            }
        }
        else if (itemInfo.action.actionId == 108) {
            DetailBoxUtils.reportCalendarClick(coverId);
            CalendarDialog fragment = CalendarDialog.newInstance(itemInfo.extraData, isChargeCover, coverId);
            if (fragment != null){
                ShowDialogEvent.post(fragment);
            }
            else {
                TVCommonLog.w(logTag, "onInterceptStartAction: unable to pop up calendar");
            }
            return true;
        }

        return false;
    }

    /**
     * Returns true after showing the connectivity error when there is no network, so the caller
     * drops the click.
     */
    private boolean handleNoNetwork() {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            ConnectivityHelper.getInstance().showNetworkError(getActivity());
            return true;
        }
        return false;
    }


    /**
     * Ensures at most one preload is running; it is set in handleCgiPreload and cleared in
     * closeCgiPreload.
     */
    private boolean cgiPreloadStarted = false;

    /**
     * Starts one preload of the given video at the device's current definition, passing the charge
     * flag, the pay status and -1. Tiny-play pages never preload, and the flag is set before the
     * request so a second call returns at once.
     */
    private void handleCgiPreload(Video video, final int firstVideoPayStatus) {
        // 如果已经开启cgi预加载，则不再开启
        if (cgiPreloadStarted || isSupportTinyPlay()) return;

        // 如果不支持cgi预加载功能，直接返回
        if (!AndroidNDKSyncHelper.isSupportCgiPreload()) {
            TVCommonLog.i(logTag, "handleCgiPreload NOT support cgiPreload!");
            return;
        }

        TVCommonLog.i(logTag, "handleCgiPreload");

        boolean hasVip =  video.isVip;
        Context context = QQLiveApplication.getAppContext();
        String definition = DefinitionUtils.getDefinition(context);

        // 开启cgi预加载功能
        cgiPreloadStarted = true;

        // 预加载
        VODPreloadManager.getInstance()
                .notifyPreloadVODData(video.vid, definition, isChargeCover, firstVideoPayStatus, -1);
    }

    /**
     * Does nothing unless a preload was started. Otherwise it clears the flag before asking the
     * preload manager to close, so a later handleCgiPreload may start again.
     */
    private void closeCgiPreload() {
        // 如果当前没有开启cgi预加载，直接返回
        if (!cgiPreloadStarted) return;

        // 如果不支持cgi预加载功能，直接返回
        if (!AndroidNDKSyncHelper.isSupportCgiPreload()) return;

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(logTag, "closeCgiPreload");
        }

        // 关闭cgi预加载，重置标志
        cgiPreloadStarted = false;
        // 关闭预加载
        VODPreloadManager.getInstance().notifyClosePreLoad();
    }

    /**
     * Delivered on the main thread. Needs both cover ids. The target vid is looked up in the
     * current video's languageVids under the target cid and may stay null, in which case the
     * switch still goes ahead with a null vid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageSwitch(LanguageSwitchEvent event) {
        if (DevAssertion.mustNot(event == null)) {
            TVCommonLog.e(logTag, "onLanguageSwitch: event is NULL");
            return;
        }

        if (TextUtils.isEmpty(event.previousCid)) {
            TVCommonLog.e(logTag, "onLanguageSwitch previousCid empty");
            return;
        }

        if (TextUtils.isEmpty(event.targetCid)) {
            TVCommonLog.e(logTag, "onLanguageSwitch targetCid empty");
            return;
        }

        String targetVid = null;
        DetailItemInfo model = getDefaultVideoDataModel();
        // When the default play list is missing or empty, it returns without asking the navigator
        // to switch.
        if (model != null && !model.getVideoList().isEmpty()) {
            int pos = -1;
            Integer playingPosition = model.getPlayingPositionData().getValue();
            if (playingPosition != null) pos = playingPosition;
            List<Video> list = model.getVideoList();
            if (pos >= 0 && pos < list.size()) {
                Video video = list.get(pos);
                if (video != null && video.languageVids != null) {
                    targetVid = video.languageVids.get(event.targetCid);
                }
            }
        }
        else {
            TVCommonLog.i(logTag, "onLanguageSwitch: default playList invalid");
            return;
        }

        final Fragment fragment = getParentFragment();
        if (fragment instanceof CoverNavigator) {
            ((CoverNavigator) fragment).switchLanguage(event.targetCid, targetVid);
        }
    }

    /**
     * Runs only when the arguments carry a previous cover id from a language switch. If both
     * covers have history records and neither has a vid, nothing changes.
     */
    private void handleLanguageSwitchHistory() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String previousCoverId = bundle.getString("common_argument.previous_cover_id_for_language_switch");
        if (TextUtils.isEmpty(previousCoverId)) {
            return;
        }

        String targetVideoId = bundle.getString("common_argument.target_video_id_for_language_switch");
        TVCommonLog.i(logTag, "handleLanguageSwitch:");
        VideoInfo previousInfo =  HistoryManager.getVideoHistory(previousCoverId);
        VideoInfo currentInfo =  HistoryManager.getVideoHistory(coverId);
        if (previousInfo != null && currentInfo != null
                && TextUtils.isEmpty(previousInfo.vid)
                && TextUtils.isEmpty(currentInfo.vid)) {
            TVCommonLog.i(logTag, "handleLanguageSwitch neither has history");
            return;
        }
        // Writes a history for this cover when a target vid was given and the two records are not
        // in the state "previous has no vid, current has one". Otherwise the current record is
        // deleted. For example, previous vid x, no current record and target y: a new record with
        // vid y is written.
        if (!TextUtils.isEmpty(targetVideoId) && (previousInfo == null || currentInfo == null
                || !TextUtils.isEmpty(previousInfo.vid)
                || TextUtils.isEmpty(currentInfo.vid))) {  // 重新生成历史数据
            TVCommonLog.i(logTag, "handleLanguageSwitch Assembling history!");
            if (currentInfo == null) {
                currentInfo = new VideoInfo();
            }

            // Set currentVideoId as targetId!
            currentInfo.vid = targetVideoId;

            DetailItemInfo model = getDefaultVideoDataModel();
            if (model != null && !model.getVideoList().isEmpty()) {
                for (Video video : model.getVideoList()) {
                    // Title and duration come from the first video in the default list whose vid
                    // equals the target.
                    if (video != null && TextUtils.equals(currentInfo.vid, video.vid)) {
                        currentInfo.videoTitle = video.title;
                        currentInfo.totalTime = video.duration;
                        break;
                    }
                }
            }

            final CoverControlInfo info = P();
            if (info != null) {
                currentInfo.coverId = info.coverId;
                currentInfo.title = info.title;
                // Aligned time in milliseconds divided by 1000 gives seconds.
                currentInfo.viewTime = (int) (TimeAlignManager.getInstance().getCurrentTimeSync() / 1000);
                currentInfo.recordCoverId = info.coverId;
                currentInfo.imageUrl = info.imageUrl;
                currentInfo.coverType = info.coverType + "";
            }

            // 没有历史不做历史拷贝操作，直接更新历史
            if (previousInfo != null) {
                currentInfo.historyExtra = previousInfo.historyExtra;
                currentInfo.totalWatchTime = previousInfo.totalWatchTime;
                currentInfo.playProgress = previousInfo.playProgress;

                // A previous watchedTime of -2 is replaced by the previous total time, or by an
                // empty string when that is empty. Any other value is copied as it is.
                if (TextUtils.equals(previousInfo.watchedTime, String.valueOf(-2))) {
                    if (TextUtils.isEmpty(previousInfo.totalTime)) {
                        currentInfo.watchedTime = "";
                    } else {
                        currentInfo.watchedTime = previousInfo.totalTime;
                    }
                } else {
                    currentInfo.watchedTime = previousInfo.watchedTime;
                }
            }
            currentInfo.flags |= 1; // 标记更新
            HistoryManager.addVideoHistory(currentInfo);
        } else { // 否则清理历史
            TVCommonLog.i(logTag, "handleLanguageSwitch previous history, delete");
            ArrayList<VideoInfo> videoInfos = new ArrayList<>();
            videoInfos.add(currentInfo);
            HistoryManager.deleteVideoHistories(videoInfos);
        }
    }

    /**
     * Starts from cid, an empty pid and mediatype (coverType, or 1 without control info). The
     * control info's report data is merged on top and may override them, and cid_paystatus is
     * written last so it always reflects payStatus.
     */
    @Override
    protected ReportInfo getReportInfo() {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.reportData = new HashMap<>();

        reportInfo.reportData.put("cid", coverId);
        reportInfo.reportData.put("pid", "");

        final CoverControlInfo info = P();
        reportInfo.reportData.put("mediatype", String.valueOf(info != null ? info.coverType : 1));
        if (info != null) {
            if (info.reportInfo != null && info.reportInfo.reportData != null) {
                reportInfo.reportData.putAll(info.reportInfo.reportData);
            }
            reportInfo.reportData.put("cid_paystatus", String.valueOf(info.payStatus));
        }
        return reportInfo;
    }

    @Override
    protected void reportLoadFinished() {
        // Only detail_type is taken from the control info's report data; the loop finds it by
        // comparing each key.
        Properties properties = new NullableProperties();
        properties.put("cid", coverId);
        properties.put("miniscreen_play", isSupportTinyPlay() ? "1" : "0");
        if (!TextUtils.isEmpty(actionId)) {
            properties.put("action_id", actionId);
        }

        final CoverControlInfo info = P();
        if (info != null && info.reportInfo != null && info.reportInfo.reportData != null) {
            for (String key : info.reportInfo.reportData.keySet()) {
                if (!TextUtils.isEmpty(key) && TextUtils.equals(key, "detail_type")) {
                    properties.put("detail_type", info.reportInfo.reportData.get(key));
                }
            }
        }

        // ping 页面
        UniformStatData statData =
                StatUtil.getInitedStatData();
        statData.setElementData("DETAILPAGE", "", "", "", "", "", "detail_load_finished");

        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), "show", null);
        StatUtil.reportUAStream(statData);
    }

    @Override
    protected void reportPageShow() {
        Properties properties = new NullableProperties();
        properties.put("cid", coverId);
        UniformStatData statData =
                StatUtil.getInitedStatData();
        statData.setElementData("DETAILPAGE", "", "", "", "", "", "detailpage_page_show");
        StatUtil.setUniformStatData(statData , properties, PathRecorder.getInstance().getPath(), "show", null);
        StatUtil.reportUAStream(statData);
    }

    @Override
    protected boolean isPlayerPage() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "DETAILPAGE";
    }

    @Override
    protected String getPageKey() {
        // Includes hashCode so each page instance gets its own key.
        return "cover_detail_" + hashCode();
    }

    /**
     * Created on first use and cached; later calls return the same instance.
     */
    public DetailCoverViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = obtainViewModel(DetailCoverViewModel.class);
        }
        return viewModel;
    }

    @Override
    public DetailPageAndroidViewModel getPageViewModel() {
        return getViewModel();
    }

    /**
     * Reads through to the current model and resyncs the cache only when the model hands back a
     * different instance. setCoverControlInfo therefore runs once per new info. When no model is
     * held, the cached value is returned as it is.
     */
    private CoverControlInfo P() {
        if (coverPageModel != null) {
            CoverControlInfo info = coverPageModel.getCoverControlInfo();
            if (info != coverControlInfo) {
                setCoverControlInfo(info);
            }
        }
        return coverControlInfo;
    }

    /**
     * The field is assigned before getReportInfo runs, because getReportInfo calls P(). With the
     * cache already equal, P() does not call back in here. A null info only clears the cache and
     * leaves the report info and player controller as they were.
     */
    private void setCoverControlInfo(CoverControlInfo info) {
        coverControlInfo = info;
        if (info != null) {
            ReportInfo reportInfo = getReportInfo();
            if (reportInfo != null) {
                setReportInfo(reportInfo);
                setAbTestAid(reportInfo);
            }
            if (playerController != null) {
                playerController.setCoverControlInfo(info);
            }
        }
    }

    /**
     * Merges a non-empty ab_ext_str into the activity's current aid; DevAssertion flags a host
     * that is not a TVActivity, and then nothing is merged.
     */
    private void setAbTestAid(ReportInfo info) {
        if (info.reportData != null) {
            String abTestInfo = info.reportData.get("ab_ext_str");
            if (!TextUtils.isEmpty(abTestInfo)) {
                final FragmentActivity activity = getActivity();
                if (DevAssertion.must(activity instanceof TVActivity)) {
                    TVActivity tvActivity = (TVActivity) activity;
                    tvActivity.setAbTestAid(DateUtils.mergeAbTestAid(tvActivity.getAbTestAid(), abTestInfo));
                }
            }
        }
    }

    @Override
    void setVideoDataModelList(List<DetailItemInfo> list) {
        // If the open video no longer appears in the new list, videoOpened is cleared so the next
        // checkAndPlay opens the player again instead of skipping.
        if (isVideoOpened() && PlayerUtils.getPlayingVideo(list) == null) {
            TVCommonLog.w(logTag, "setVideoDataModelList: Current video is lost due to the changes that " +
                    "happen to the current play list!");
            videoOpened = false;
        }
        super.setVideoDataModelList(list);
    }

    @Override
    protected boolean hasCopyRights(List<DetailItemInfo> list) {
        // True as soon as any non-null model yields a vid through getPlayVid. On first play that
        // call can also set the player's start position.
        if (list != null && !list.isEmpty()) {
            for (DetailItemInfo model : list) {
                if (model == null) {
                    continue;
                }
                final String vid = getPlayVid(model);
                if (!TextUtils.isEmpty(vid)) {
                    TVCommonLog.d(logTag, "hasCopyRights: find playable vid: " + vid + ", model" + model);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected boolean interceptItemModel(DetailItemModel model) {
        // Only an action item that carries an action is consumed here, after its click is reported
        // for this cover; every other model returns false.
        if (model == null) {
            return false;
        } else if (model instanceof DetailActionItemModel) {
            if (((DetailActionItemModel) model).getAction() != null) {
                DetailBoxUtils.reportActionItemClick(coverId);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        final boolean isSupportTinyPlay = isSupportTinyPlay();
        final boolean isFullScreen = MediaPlayerLifecycleManager.isFullScreen();
        TVCommonLog.i(logTag, "onActivityResult: isSupportTinyPlay = [" + isSupportTinyPlay
                + "], isFullScreen = [" + isFullScreen + "]");
        // With tiny play or full screen, the result is forwarded to the player fragment when there
        // is data, and it is reported as handled even when data is null.
        if (isSupportTinyPlay || isFullScreen) {
            if (data != null) {
                final DetailPlayerFragment fragment = getPlayerFragment();
                if (fragment != null) {
                    fragment.dispatchActivityResult(requestCode, resultCode, data);
                }
            }
            return true;
        }
        return false;
    }
}
