/*
 * Runs the header of a detail page. Depending on the cover data, it either reserves a small window
 * for the shared detail player or shows a clickable poster, and around it renders the title, the
 * follow, language and profile buttons, the function buttons, the tags and live countdown tips.
 * New CoverInfo goes from onDataChanged into handleData, which rebuilds each part and starts
 * observing the cover's list and polling LiveData through modelCollector. List changes come back
 * through setVideoModels and setCurrentVideo into the buttons and tips. Visibility drives
 * event-bus registration and the player anchor, and createView must run before any data arrives.
 */
package com.tencent.qqlivetv.detail.header;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.activity.detail.DetailCoverActivity;
import com.lanvenex.video.databinding.DetailTinyPlayViewBinding;
import com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsg;
import com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList;
import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.liveDetails.PollingInfo;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.BrandInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LanguageInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.StarInfo;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.ViewUtils;
import com.lanvenex.video.widget.TvRecyclerViewGroup;
import com.ktkid.video.R;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.arch.observable.CoverInfo;
import com.tencent.qqlivetv.arch.util.BaseItemAdapter;
import com.tencent.qqlivetv.arch.util.ExposureHelper;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.ClassAwareViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.arch.yjview.VideoFeedsPlayerPosterComponent;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.detail.collection.DataList;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;
import com.tencent.qqlivetv.detail.dialog.CoverProfileFragment;
import com.tencent.qqlivetv.detail.dialog.CoverProfileFragmentDataWrapper;
import com.tencent.qqlivetv.detail.dialog.LanguageSwitchDialog;
import com.tencent.qqlivetv.detail.event.DialogLauncher;
import com.tencent.qqlivetv.detail.event.LiveStartEvent;
import com.tencent.qqlivetv.detail.event.NoDataToPlayEvent;
import com.tencent.qqlivetv.detail.event.PlayActionEvent;
import com.tencent.qqlivetv.detail.fragment.BaseDetailPageFragment;
import com.tencent.qqlivetv.detail.fragment.CoverProfilePlayFragment;
import com.tencent.qqlivetv.detail.utils.BackToTopEvent;
import com.tencent.qqlivetv.detail.utils.DetailBoxUtils;
import com.tencent.qqlivetv.detail.utils.DetailButtonFactory;
import com.tencent.qqlivetv.detail.utils.DetailPageAndroidViewModel;
import com.tencent.qqlivetv.detail.utils.DetailPlayerAnchor;
import com.tencent.qqlivetv.detail.utils.ExposureTracker;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.account.PlayerEnvChecker;
import com.tencent.qqlivetv.model.detail.DetailInfoManager;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.vip.VipSourceManager;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.search.utils.card.SearchCardViewModel;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.adapter.GroupLifecycleObserver;
import com.tencent.qqlivetv.uikit.adapter.ViewModelContainer;
import com.tencent.qqlivetv.uikit.adapter.ViewModelGroup;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.widget.EmptyAccessibilityDelegate;
import com.tencent.qqlivetv.utils.ClickThrottle;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.ViewDelayHelper;
import com.tencent.qqlivetv.utils.adapter.OnItemClickAdapter;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;
import com.tencent.qqlivetv.windowplayer.helper.AnchorHelper;
import com.tencent.qqlivetv.windowplayer.window.core.Anchor;
import com.tencent.qqlivetv.windowplayer.window.core.WindowSwitchable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a ReportInfoHolder, onReportInfo sends the header exposure and getReportInfoList supplies the
 * report entries whose positions get concatenated into that exposure.
 */
public class DetailHeaderTinyPlayViewModel extends ClassAwareViewModel<CoverInfo>
        implements ReportInfoHolder {

    private static final String TAG = "DetailHeaderTinyPlayViewModel";
    /**
     * Report-data keys that onReportInfo reads to fill pageName and position. Each field is filled
     * once, while it is still empty, so later report data cannot overwrite it.
     */
    private static final String KEY_PAGE_NAME = "key_page_name";
    private static final String KEY_POSITION = "position";
    /**
     * Module tag sent with every report. handleData replaces this default with headerInfo.id as
     * soon as non-null data arrives.
     */
    private String pageTag = "cover_details_header";
    private String pageName = "";
    private String position = "";
    private DetailTinyPlayViewBinding binding;
    private CoverInfo headerInfo;
    /**
     * Gathers the presenters and both list adapters so that applyKeys and the
     * GroupLifecycleObserver added in createView reach all of them together. Presenters join and
     * leave it through attachPresenter and detachPresenter.
     */
    private final ViewModelGroup adapterGroup = new ViewModelGroup();
    private SearchCardViewModel followPresenter;
    private SearchCardViewModel shadowPresenter;
    private BaseViewModel languagePresenter;
    private VideoFeedsPlayerPosterComponent posterComponent;
    private DetailPlayerFragment playerFragment = null;
    /**
     * One listener instance is kept so that the same object can be removed from the player
     * fragment on hide or when tiny play is turned off.
     */
    private AnchorListener anchorListener = new AnchorListener();
    /**
     * All LiveData observation here goes through this registry, which createView adds as a
     * lifecycle observer. removeObserver calls must pass the same observer instances that were
     * used with observe.
     */
    private ObserverRegistry modelCollector = new ObserverRegistry();
    /**
     * Taken from data.caption. It keys the follow record lookup, the language match, the brand
     * info, the follow action argument and the language dialog.
     */
    private String currentCid = null;
    /**
     * Starts false and is changed only by handleData, which sets it when data is null or
     * horizontal. It decides between the small player window and the poster.
     */
    private boolean isSupportTinyPlay = false;
    /**
     * Starts true. isPlayable, onNoDataToPlay, updateLiveTips and the countdown task update it,
     * and the anchor, the cover pictures and the small-window click all read it.
     */
    private boolean isAbleToPlay = true;

    private BaseItemAdapter<ItemInfo> videoAdapter = null;
    private ItemDiffCallback tagAdapter = null;
    private ExposureTracker tagPresenter;
    /**
     * Maps an exposure index to the report info of the matching child item. For example, with
     * three child items, index 3 or -1 yields null, and a null item also yields null.
     */
    private ExposureTracker.Callback tagListener = new ExposureTracker.Callback() {
        @Override
        public ReportInfo getReportInfo(int index) {
            CoverInfo data = headerInfo;
            ReportInfo info = null;
            if (data != null && headerInfo.childItems != null) {
                List<ItemInfo> items = headerInfo.childItems;
                if (index >= 0 && index < items.size()) {
                    ItemInfo item = items.get(index);
                    if (item != null) {
                        info = item.reportInfo;
                    }
                }
            }
            return info;
        }

        @Override
        public void onExposed(List<ExposureTracker.ExposureItem> list) {
            // The concatenated positions come from the exposed tags, but the report list holds
            // only currentReportInfo, which is null until onReportInfo has run.
            String concatPosition = DetailBoxUtils.getConcatPosition(ExposureTracker.getReportInfos(list));
            DetailBoxUtils.reportTagExposure(pageName, pageTag, Collections.singletonList(currentReportInfo),
                    position, concatPosition);
        }
    };

    /**
     * Read from event handlers, observers and click paths, so methods copy it into a local before
     * checking it for null.
     */
    private volatile Video currentVideo = null;
    private DetailItemInfo currentModel = null;
    private volatile ReportInfo currentReportInfo = null;
    /**
     * Never null, because it starts empty and updateFunctionButtons swaps null for an empty list.
     * This lets getReportInfoList and onVisibilityToggled iterate before any data arrives.
     */
    private List<ItemInfo> functionItems = Collections.emptyList();

    /**
     * One entry per distinct btn_type found in the child items. It is null when there are no child
     * items.
     */
    private List<ReportInfo> buttonReportInfos;

    /**
     * Adapter position of the function button that should take focus by default. A value of -1
     * means none, and lookups at that position find no holder.
     */
    private int defaultFocusPos = -1;

    /**
     * Live tip state written by updateLiveTips and read by liveCountdownTask on every tick.
     * liveRemainTime drops by one each second.
     */
    private String liveVid;
    private String liveStatus;
    private long liveRemainTime;

    /**
     * The header container gets no focus and no focus scaling of its own. Focus lands on the small
     * window, the poster or the inner buttons instead.
     */
    public DetailHeaderTinyPlayViewModel() {
        setFocusScaleEnabled(false);
        setFocusEnabled(false);
    }

    /**
     * Every data change funnels into handleData, which rebuilds the whole header from the new
     * CoverInfo.
     */
    @Override
    protected void onDataChanged(CoverInfo data) {
        handleData(data);
    }

    @Override
    public void createView(ViewGroup parent) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "initView() called");
        }

        // The view is inflated with attachToRoot false, so the caller adds the root itself.
        // EmptyAccessibilityDelegate is applied to that root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.detail_tiny_play_view,
                parent, false);
        onViewBound(binding.getRoot());
        EmptyAccessibilityDelegate.apply(binding.getRoot());

        // The follow view is given the btn_follow id. It is placed into buttonContainer by
        // attachPresenter only when updateFollowButton decides to show it.
        followPresenter = new SearchCardViewModel();
        followPresenter.createView(binding.buttonContainer);
        followPresenter.getRootView().setId(R.id.btn_follow);
        binding.followPlaceholder.setVisibility(View.GONE);

        // No id is set yet. handleData sets btn_language only when a matching language exists, and
        // detaches the view otherwise.
        languagePresenter = new SearchCardViewModel();
        languagePresenter.createView(binding.buttonContainer);
        //语言按钮默认置为隐藏
        binding.languagePlaceholder.setVisibility(View.GONE);

        // The tag row uses no item animator and a non-fixed size, and its width is pinned to 918
        // design pixels converted to real pixels.
        binding.tagList.setFocusBoundary(true, true);
        binding.tagList.setGravity(Gravity.CENTER_VERTICAL);
        binding.tagList.setHorizontalSpacing(AutoDesignUtils.designpx2px(16));
        binding.tagList.setItemAnimator(null);
        binding.tagList.setHasFixedSize(false);

        ViewUtils.setLayoutWidth(binding.tagList,  AutoDesignUtils.designpx2px(918));

        // The title and profile view is the only presenter put into buttonContainer and
        // adapterGroup right here, at index 0. A view that attachPresenter later moves into the
        // container also goes to index 0, so it sits before this one.
        shadowPresenter = new SearchCardViewModel();
        shadowPresenter.createView(binding.buttonContainer);
        shadowPresenter.getRootView().setId(R.id.btn_mian);
        binding.buttonContainer.addView(shadowPresenter.getRootView(), 0);
        adapterGroup.addViewModel(shadowPresenter);

        //控制内部焦点转化
        binding.smallWindow.setTag(R.id.tag_player_index, Integer.MAX_VALUE);
        binding.smallWindow.setNextFocusRightId(R.id.detail_normal_play);
        binding.smallWindow.setOnClickListener(this);
        // Focus is forwarded only to a fragment that is already cached. getPlayerFragment is not
        // called here, so before the first lookup the fragment is not told. A mini-screen focus
        // report is sent only on focus gain.
        binding.smallWindow.setOnFocusChangeListener((v, hasFocus) -> {
            DetailPlayerFragment fragment = playerFragment;
            if (fragment != null) {
                fragment.onSmallWindowFocusChanged(hasFocus);
            }
            if (hasFocus) {
                reportMiniScreenFocus(true);
            }
        });

        // Builds the poster component here, so posterComponent exists before onRebind calls
        // refreshIfReady and before applyKeys sets its UI type.
        updateVisibility();
        binding.title.setSelected(true);
        binding.buttonTips.setSelected(true);

        // modelCollector follows this view model's lifecycle, and adapterGroup forwards the
        // lifecycle to every presenter and adapter in it.
        addLifecycleObserver(modelCollector);
        addLifecycleObserver(new GroupLifecycleObserver(adapterGroup));
    }

    private void updateVisibility() {
        // The poster is sized at 852 by 480 before auto-size conversion. On focus it scales to 1.1
        // over 550 ms, shrinks back over 140 ms, and sends a poster focus report.
        posterComponent = new VideoFeedsPlayerPosterComponent();
        binding.posterView.setComponent(posterComponent, getLifecycleOwner());
        binding.posterView.setNextFocusRightId(R.id.detail_normal_play);
        AutoSizeUtils.setViewSize(binding.posterView, 852, 480);
        binding.posterView.setOnClickListener(this);
        binding.posterView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    reportMiniScreenFocus(false);
                }
                binding.posterView.setSelected(hasFocus);
                FocusAnimator.scale(v, hasFocus, 1.1f, hasFocus ? 550 : 140);
            }
        });
    }

    /**
     * Reapplies the poster's crop, rounding, play icon, mask and loading texts on every rebind. It
     * relies on updateVisibility having created posterComponent.
     */
    private void refreshIfReady() {
        posterComponent.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterComponent.setRoundType(RoundType.ALL, RoundType.ALL);
        posterComponent.setPlayIconVisible(true);
        posterComponent.setMaskVisible(true);
        posterComponent.setLoadingTips(QQLiveApplication.getAppContext().getString(R.string.detail_live_loading_tips),
                QQLiveApplication.getAppContext().getString(R.string.detail_live_loading_tips_sub));
    }

    @Override
    protected void onRebind() {
        // onUnbindView marked the data dirty and cleared both adapters and the list observer. This
        // restores them, refreshes dirty data, and then re-observes the cover list through
        // updateVideoList.
        super.onRebind();
        refreshIfReady();
        refreshIfDirty();
        binding.functionButtons.setRecycledViewPool(getModelRecycledPool());
        binding.functionButtons.setAdapter(getVideoAdapter());
        binding.tagList.setRecycledViewPool(getModelRecycledPool());
        binding.tagList.setAdapter(getTagAdapter());

        updateVideoList();
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder source) {
        TVCommonLog.i(TAG, "onBind() called with: source = [" + source + "]");
        super.onLifecycleAttach(source);

        // tagPresenter stays null until updateTags first sees child items, so exposure tracking is
        // re-bound only after that.
        binding.functionButtons.onBind();
        binding.tagList.bind();

        if (tagPresenter != null) {
            tagPresenter.onBind(source);
            tagPresenter.bindRecyclerView(binding.tagList, tagListener);
        }

        // All three presenters report clicks to this view model's onClick, which tells them apart
        // by their root views.
        followPresenter.setOnClickListener(this);
        languagePresenter.setOnClickListener(this);
        shadowPresenter.setOnClickListener(this);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder source) {
        TVCommonLog.i(TAG, "onUnbind() called with: source = [" + source + "]");

        binding.functionButtons.onUnbind();
        binding.tagList.unbind();

        // The tracker is released on detach, and onLifecycleAttach binds it again the next time.
        if (tagPresenter != null) {
            tagPresenter.onUnbind(source);
            tagPresenter.release();
        }

        // Drops any pending liveCountdownTask tick, so the countdown does not update views or post
        // LiveStartEvent after detach.
        handler.removeCallbacksAndMessages(null);

        super.onLifecycleDetach(source);
    }

    @Override
    protected void onUnbindView() {
        // The data is marked dirty before the observers and adapters are released.
        super.onUnbindView();

        // Only the polling observer and the list observer are removed here. The per-model position
        // observers kept in videoModelObservers stay registered in modelCollector.
        markDirty();

        removeObservers();
        binding.functionButtons.setAdapter(null);
        binding.tagList.setAdapter(null);
        clearVideoList();
    }

    /**
     * Lazily created once and added to adapterGroup once. Its clicks go to ActionClickListener.
     */
    private BaseItemAdapter<ItemInfo> getVideoAdapter() {
        if (videoAdapter == null) {
            videoAdapter = new ItemAdapterCallback();
            videoAdapter.setOnItemClickListener(new ActionClickListener());
            adapterGroup.addAdapter(videoAdapter);
        }
        return videoAdapter;
    }

    /**
     * Lazily created once, with the list marked unfocused. ButtonClickListener flips that flag as
     * the tags gain or lose focus.
     */
    private ItemDiffCallback getTagAdapter() {
        if (tagAdapter == null) {
            tagAdapter = new ItemDiffCallback();
            tagAdapter.setOnItemClickListener(new ButtonClickListener());
            tagAdapter.setListFocused(false);
            adapterGroup.addAdapter(tagAdapter);
        }
        return tagAdapter;
    }

    /**
     * Returns true whatever the data says. The isSupportTinyPlay field, which follows the current
     * data, is a separate value.
     */
    @Override
    public boolean isSupportTinyPlay() {
        return true;
    }

    @Override
    protected void onVisible(boolean visible) {
        TVCommonLog.i(TAG, "onUserCanSeeMe() called with: canSeeMe = [" + visible + "]");

        // Playability is refreshed from the detail page model on every show and hide. With no
        // model, the current field value is kept.
        isAbleToPlay = isPlayable();
        if (visible) {
            ViewDelayHelper.apply(getRootView(), TimeUnit.SECONDS.toMillis(1));
            // Registers on the bus once per hide and show cycle. The follow button is refreshed
            // right after, because follow events posted while unregistered were not delivered
            // here.
            if (!InterfaceTools.getEventBus().isRegistered(this)) {
                InterfaceTools.getEventBus().register(this);
                updateFollowButton(headerInfo);
            }

            // Tiny play mode lets the fragment notify anchorListener, and attaches the small
            // window as the player anchor when playback is possible.
            if(isSupportTinyPlay) {
                DetailPlayerFragment fragment = getPlayerFragment();
                if (fragment != null) {
                    fragment.addWindowSwitchable(anchorListener);
                }

                if(isAbleToPlay) {
                    enterPlayerAnchor();
                }
                if(headerInfo == null) {
                    TVCommonLog.e(TAG, "onUserCanSeeMe  mDetailHeaderInfo  is  NULL");
                    return;
                }

                // The covers are hidden only if playback is possible, the player layout is ready
                // and the player is available. Otherwise one of the covers is shown over the small
                // window.
                boolean realPlayerLayoutReady = MediaPlayerLifecycleManager.getInstance().isPlayerLayoutReady();


                boolean videoPlayerVisibled = false;
                if (fragment != null) {
                    videoPlayerVisibled = fragment.isPlayerUnavailable();
                }
                //有可以显示播放的时机(播放）
                if (isAbleToPlay && realPlayerLayoutReady && !videoPlayerVisibled) {
                    if (binding.cover.getVisibility() == View.VISIBLE) {
                        binding.cover.setVisibility(View.INVISIBLE);
                    }
                    if (binding.verticalCover.getVisibility() == View.VISIBLE) {
                        binding.verticalCover.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // Non-cover data with an available player shows the vertical cover. Cover-type
                    // data, or an unavailable player, shows the horizontal cover.
                    if (!headerInfo.isCoverType && !videoPlayerVisibled) {
                        binding.verticalCover.setVisibility(View.VISIBLE);

                    } else {
                        binding.cover.setVisibility(View.VISIBLE);
                    }
                }
            } //end  isSupportTinyPlay
            else {
                // Without tiny play, the tips are recomputed on show, so a history tip from
                // getLastWatchTips can appear.
                if (headerInfo != null && headerInfo.isCoverType) {
                    updateCoverButtonTips();
                }
            }//end  isSupportTinyPlay

            // Polling info that arrived while hidden is applied once on show and then cleared.
            if (headerInfo != null && !headerInfo.isCoverType && pendingPollingInfo != null) {
                PollingInfo pending = pendingPollingInfo;
                pendingPollingInfo = null;
                updateLiveTips(pending);
            }
        } else {
            // Hiding unregisters from the bus and drops the cached fragment, so the next visible
            // call looks it up again through getPlayerFragment.
            InterfaceTools.getEventBus().unregister(this);
            // Hiding drops the cached fragment after detaching the listener, so a later fragment
            // lookup starts fresh.
            DetailPlayerFragment fragment = playerFragment;
            if (fragment != null) {
                fragment.removeWindowSwitchable(anchorListener);
                playerFragment = null;
            }
            if (headerInfo != null && headerInfo.isCoverType && isSupportTinyPlay) {
                binding.cover.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void handleData(CoverInfo data) {
        TVCommonLog.i(TAG, "handleDirty: data.title = [" + (data == null? null : data.title) + "]");

        // The old list observer must be removed before headerInfo is replaced, because
        // clearVideoList checks the old cover's moreData.
        clearVideoList();
        headerInfo = data;
        // Provisional focus index taken from data.status. updateFunctionButtons below overwrites
        // it once the function items are known.
        defaultFocusPos = data == null? -1 : data.status;
        // Observes the new cover's list only after headerInfo points to it.
        updateVideoList();
        if(headerInfo != null) {
            pageTag = headerInfo.id;
        }
        currentCid = data == null? null : data.caption;

        // Brand details, together with currentCid, are handed to DetailInfoManager only when the
        // cover carries a brand.
        if (data != null && data.brand != null) {
            BrandInfo brandInfo = headerInfo.brand;
            DetailInfoManager.getInstance().setDetailCopyRightInfo(
                    brandInfo.logoUrl,
                    brandInfo.focusLogoUrl,
                    brandInfo.copyrightId,
                    brandInfo.copyrightName,
                    currentCid,
                    brandInfo.extraInfo
            );
        }
        // Tiny play is used for null data or horizontal data, and the hosting activity is told the
        // same flag.
        boolean isSupportTinyPlayFlag = (data == null || data.isHorizontal);
        Context mContext=  getRootView().getContext();
        if (mContext instanceof DetailCoverActivity) {
            DetailCoverActivity activity = (DetailCoverActivity) mContext;
            activity.setIsSupportDetailTinyPlay(isSupportTinyPlayFlag);
        }

        // Only a change of mode is handled here. Leaving tiny play unhooks the fragment listener
        // and clears the anchor view, so the player no longer targets the small window.
        if(isSupportTinyPlay != isSupportTinyPlayFlag) {
            isSupportTinyPlay = isSupportTinyPlayFlag;
            WeakReference<ComponentBinder> oldBinder = getBinderRef();
            if(oldBinder != null){
                TVCommonLog.d(TAG,oldBinder.toString());
            }
            TVCommonLog.i(TAG, "handleDirty: mIsSupportDetailTinyPlay = [" + isSupportTinyPlay + "]");
            if(!isSupportTinyPlay) {
                DetailPlayerFragment fragment = playerFragment;
                if (fragment != null) {
                    fragment.removeWindowSwitchable(anchorListener);
                    Anchor anchor = AnchorHelper.getAnchor(getRootView());
                    if(anchor instanceof DetailPlayerAnchor){
                        DetailPlayerAnchor detailAnchor = (DetailPlayerAnchor)anchor;
                        detailAnchor.setAnchorView((View)null);
                    }
                }
            }
        }

        if(isSupportTinyPlay) {
            binding.posterView.setVisibility(View.GONE);
            binding.smallWindow.setVisibility(View.VISIBLE);

            // In tiny play, the cover image is loaded from the small_player_background config
            // value, with the default placeholder shown while loading and on error.
            GlideTV.into(
                    this,
                    GlideTV.with(this).load(ConfigCenter
                            .getInstance()
                            .getConfig("small_player_background"))
                            .placeholder(
                                    R.drawable.detail_small_play_default_placeholder)
                            .error(
                                    R.drawable.detail_small_play_default_placeholder),
                    binding.cover,
                    this::setCoverDrawable
            );

            // The cover stays visible unless playback is possible, an anchor is shown and the
            // player is available, as isCoverVisible decides.
            binding.cover.setVisibility(isCoverVisible()? View.VISIBLE : View.INVISIBLE);
        }
        else {
            binding.smallWindow.setVisibility(View.GONE);
            binding.cover.setVisibility(View.GONE);
            binding.cover.setImageDrawable(null);
            binding.posterView.setVisibility(View.VISIBLE);
            // This branch runs only for non-null, non-horizontal data, so data.extra is safe to
            // read here. It supplies the poster image.
            GlideTV.into(
                    this,
                    GlideTV.with(this)
                            .load(data.extra)
                            .placeholder(DrawableGetter.getDrawableMutable(R.drawable.detail_small_play_default_placeholder)),
                    posterComponent.getPosterCanvas(),
                    posterComponent::setPosterDrawable
            );
        }

        //更新订阅和语言按钮
        boolean followVisible = updateFollowButton(data);
        // The language button needs more than one language and an entry whose cid equals
        // currentCid. The first such entry builds the card.
        final ArrayList<LanguageInfo> languageInfos = data == null ? null : data.languages;
        boolean languageVisible = false;
        if (languageInfos != null && languageInfos.size() > 1) {
            for (LanguageInfo languageInfo : languageInfos) {
                if (TextUtils.equals(languageInfo.cid, currentCid)) {
                    SearchCard card = DetailButtonFactory.createLanguageCard(languageInfo, getUiType());
                    languagePresenter.updateViewData(card);
                    languageVisible = true;
                    break;
                }
            }
        }
        if (languageVisible) {
            languagePresenter.getRootView().setId(R.id.btn_language);
            attachPresenter(binding.buttonContainer, adapterGroup, languagePresenter, true);
        } else {
            detachPresenter(adapterGroup, languagePresenter);
        }
        //设置标题最大宽度
        int width = getCoverWidth(followVisible, languageVisible);
        // Leaves room for the visible buttons. For example, follow and language both visible gives
        // 562 design pixels, and neither gives 786.
        binding.title.setMaxWidth(AutoDesignUtils.designpx2px(width));
        binding.title.setText(data != null? data.title : "");

        updateTags(data);

        // Button reports and the title card come before the function buttons, and the tips follow
        // because updateCoverButtonTips reads the current video left by earlier updates.
        updateButtonReports(data);
        updateMainTitle(headerInfo);

        updateFunctionButtons();
        updateCoverButtonTips();

        // When the cover cannot play, this decides between the vertical and the horizontal cover
        // for the new data.
        if (!isAbleToPlay) {
            // 刷新一下是否显示竖版专辑图片
            updateCoverPic();
        }

        // Starts polling observation for the new cover. The observer calls updateLiveTips, which
        // holds the info while the header is hidden.
        observeLiveData();
    }

    /**
     * Glide callback for the tiny play background. It sets the image on the same cover view it
     * loaded for.
     */
    private void setCoverDrawable(Drawable drawable) {
        binding.cover.setImageDrawable(drawable);
    }

    /**
     * Collects one exposure entry per distinct btn_type. For example, child items typed buy, buy
     * and act yield two entries, buy then act, and items without report data are skipped.
     */
    private void updateButtonReports(CoverInfo data) {
        if (data == null || data.childItems == null || data.childItems.isEmpty()) {
            buttonReportInfos = null;
            return;
        }

        buttonReportInfos = null;
        List<ReportInfo> list = new ArrayList<>();
        ArraySet<String> types = new ArraySet<>();
        for (ItemInfo item : data.childItems) {
            if (item == null || item.reportInfo == null || item.reportInfo.reportData == null
                    || item.reportInfo.reportData.isEmpty()) {
                continue;
            }

            String type = item.reportInfo.reportData.get("btn_type");
            if (!TextUtils.isEmpty(type) && !types.contains(type)) {
                types.add(type);

                ReportInfo info = new ReportInfo();
                info.needExposure = true;
                info.reportData = new HashMap<>();
                info.reportData.put("btn_type", type);

                list.add(info);
            }
        }
        buttonReportInfos = list;
    }

    /**
     * Null data leaves the tag row untouched, and an empty child list hides it. The exposure
     * tracker is created once and then reused.
     */
    private void updateTags(CoverInfo data) {
        if (data == null) {
            return;
        }

        ArrayList<ItemInfo> childItems = data.childItems;
        if (childItems == null || childItems.isEmpty()) {
            binding.tagList.setVisibility(View.GONE);
            return;
        }

        if (tagPresenter == null) {
            tagPresenter = new ExposureTracker("detail_tag");
            tagPresenter.setup(getLifecycle());
            tagPresenter.bindRecyclerView(binding.tagList, tagListener);
        }
        binding.tagList.setVisibility(View.VISIBLE);
        getTagAdapter().setData(childItems);
    }

    /**
     * The follow button is shown only for free covers with a caption. Its card reflects whether
     * FollowRecordManager holds a record for that caption, and the voice keywords match that
     * state.
     */
    private boolean updateFollowButton(CoverInfo coverInfo) {
        boolean visible = false;
        if (coverInfo != null && coverInfo.isFree && !TextUtils.isEmpty(coverInfo.caption)) {
            visible = true;
            attachPresenter(binding.buttonContainer, adapterGroup, followPresenter, true);
            SearchCard card;
            String key;
            String value;
            if (FollowRecordManager.getVideo(coverInfo.caption) != null) {
                card = DetailButtonFactory.createFollowCard(true);
                key = "detail_follow_minus";
                value = "取消关注,取消收藏";
            } else {
                card = DetailButtonFactory.createFollowCard(false);
                key = "detail_follow_plus";
                value = "关注,收藏";
            }

            ItemInfo info = followPresenter.getItemInfo();
            if (info == null) {
                info = new ItemInfo();
            }
            Action action = new Action();
            action.actionId = 0;
            info.action = action;
            followPresenter.updateViewData(card);

            ExposureHelper.bindVoiceKeywords(followPresenter, action, key, value);
        } else {
            detachPresenter(adapterGroup, followPresenter);
        }
        return visible;
    }

    /**
     * Without a moreData link there is no list to observe, so the current video stays as it is.
     */
    private void updateVideoList() {
        if (headerInfo == null || headerInfo.moreData == null) {
            // more data link not available, ignore
            return;
        }

        modelCollector.observe(headerInfo.moreData, videoListObserver);
    }

    private void clearVideoList() {
        if (headerInfo == null || headerInfo.moreData == null) {
            return;
        }

        modelCollector.removeObserver(videoListObserver);
    }

    /**
     * A single observer instance, so that clearVideoList can remove exactly what updateVideoList
     * added.
     */
    private final Observer<List<DetailItemInfo>> videoListObserver = list -> setVideoModels(list);

    /**
     * Maps each list model to the observer of its selected position, so that diffs can keep, add
     * or remove observers per model.
     */
    private final ArrayMap<DetailItemInfo, Observer<Integer>>
            videoModelObservers = new ArrayMap<>();

    /**
     * The first non-empty list observes every model through onVideoSelected. Later lists are
     * diffed. For example, old models {A, B} and a new list [B, C] keep B, observe C through
     * onVideoUpdated, and drop A, clearing the current video if A was current.
     */
    private void setVideoModels(List<DetailItemInfo> list) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "setVideoDataListModels() called");
        }

        if (videoModelObservers.isEmpty()) {
            if (list == null || list.isEmpty()) {
                return;
            }

            videoModelObservers.ensureCapacity(list.size());
            for (DetailItemInfo model : list) {
                if (model == null) {
                    continue;
                }

                final Observer<Integer> observer = pos -> onVideoSelected(model, pos);
                videoModelObservers.put(model, observer);

                modelCollector.observe(model.getSelectedPosition(), observer);
            }
            return;
        }

        // An identical set of models keeps every observer in place and skips the rebuild.
        if (list != null && !list.isEmpty() && list.size() == videoModelObservers.size()
                && videoModelObservers.keySet().equals(new ArraySet<>(list))) {
            // same content, ignore
            return;
        }

        ArrayMap<DetailItemInfo, Observer<Integer>>
                oldObservers = new ArrayMap<>(videoModelObservers);
        videoModelObservers.clear();

        if (list != null) {
            videoModelObservers.ensureCapacity(list.size());
            for (DetailItemInfo model : list) {
                if (oldObservers.containsKey(model)) {
                    // unchanged, ignore
                    videoModelObservers.put(model, oldObservers.get(model));
                    oldObservers.remove(model);
                    continue;
                }

                final Observer<Integer> observer = pos -> onVideoUpdated(model, pos);
                videoModelObservers.put(model, observer);

                modelCollector.observe(model.getSelectedPosition(), observer);
            }
        }

        for (Map.Entry<DetailItemInfo, Observer<Integer>> entry : oldObservers.entrySet()) {
            DetailItemInfo model = entry.getKey();
            Observer<Integer> observer = entry.getValue();
            if (model == null || observer == null) {
                continue;
            }
            modelCollector.removeObserver(observer);
            // Clearing currentModel first makes setCurrentVideo(null, null, -1) pass its
            // same-model check, so the video is cleared and the buttons and tips are rebuilt.
            if (currentModel == model) {
                currentModel = null;
                setCurrentVideo(null, null, -1);
            }
        }
    }

    /**
     * Position callback for models seen in the first list. It resolves the video at pos and hands
     * it to setCurrentVideo.
     */
    private void onVideoSelected(DetailItemInfo model, Integer pos) {
        Video video = getVideoAt(model, pos);
        setCurrentVideo(model, video, pos);
    }

    /**
     * Position callback for models that joined in a later list, with the same resolution as
     * onVideoSelected.
     */
    private void onVideoUpdated(DetailItemInfo model, Integer pos) {
        Video video = getVideoAt(model, pos);
        setCurrentVideo(model, video, pos);
    }

    /**
     * 返回第一条非空的提示文案
     */
    private static String getButtonTips(List<ButtonTipsMsg> btms) {
        // Returns the first non-empty tips. If none is non-empty, the result is the tips of the
        // last non-null message, possibly empty, or null when the list holds only nulls or is
        // empty.
        String value = null;
        for (ButtonTipsMsg info : btms) {
            if (info == null) {
                continue;
            }
            value = info.tips;
            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }
        return value;
    }

    /**
     * Rebuilds the function buttons from the cover items, the current video's tips and the cover
     * tips. The default focus is the first item flagged overwrite_default_focus, or data.status if
     * no item is flagged.
     */
    private void updateFunctionButtons() {
        TVCommonLog.i(TAG, "updateFunctionButtons() called");
        final CoverInfo data = headerInfo;
        final Video video = currentVideo;

        List<ItemInfo> items = FollowStateUtils.buildFunctionButtons(
                data == null ? null : data.items,
                video == null ? null : video.buttonTipsList,
                data == null ? null : data.buttonTips);
        functionItems = items == null? Collections.<ItemInfo>emptyList() : items;

        int defaultFocusIndex = -1;
        for (int i = 0; i < functionItems.size(); i++) {
            ItemInfo item = functionItems.get(i);
            if (DateUtils.getExtraBoolean(item, "extra_data_key.overwrite_default_focus", false)) {
                defaultFocusIndex = i;
                break;
            }
        }
        if(data != null && defaultFocusIndex==-1){
            defaultFocusIndex = data.status;
        }
        defaultFocusPos = defaultFocusIndex;

        getVideoAdapter().setData(functionItems);
    }

    /**
     * The title card is built from the cover data, using the same shadow drawable for both UI
     * variants. Whether tags exist is passed along with it.
     */
    private void updateMainTitle(CoverInfo data) {
        if (data == null) {
            return;
        }
        int resId = getUiType().getResource(R.drawable.common_view_focus_shadow_normal,
                R.drawable.common_view_focus_shadow_normal);
        boolean hasTags = data.childItems != null && !data.childItems.isEmpty();
        SearchCard card = DetailButtonFactory.createTitleCard(data, resId, hasTags);
        shadowPresenter.updateViewData(card);
    }

    /**
     * Only in tiny play. Non-cover data with a player info shows the vertical cover when its URL
     * is set and falls back to the horizontal cover otherwise. Cover-type data follows
     * isCoverVisible.
     */
    private void updateCoverPic() {
        if (!isSupportTinyPlay) {
            return;
        }
        if(headerInfo == null){
            return;
        }
        if (!headerInfo.isCoverType && headerInfo.playerInfo != null) {
            if (!TextUtils.isEmpty(headerInfo.playerInfo.verticalCoverUrl)) {
                binding.verticalCover.setVisibility(View.VISIBLE);
                binding.cover.setVisibility(View.GONE);
                binding.verticalCover.setImageUrl(headerInfo.playerInfo.verticalCoverUrl);

            } else {
                TVCommonLog.i(TAG, "updateCoverPic coverPic is empty");
                //没有设置竖版图 需要展示封面图
                binding.cover.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (headerInfo.isCoverType) {
                boolean videoPlayerVisibled = isCoverVisible();
                binding.cover.setVisibility(videoPlayerVisibled? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Returns true unless playback is possible, an anchor is shown, and the fragment exists and
     * reports the player as available. For example, a shown anchor with an unavailable player
     * keeps the cover visible.
     */
    private boolean isCoverVisible() {
        Anchor anchor = AnchorHelper.getAnchor(getRootView());
        boolean anchorShown = anchor != null && anchor.isAnchorShown();
        boolean videoPlayerVisibled = true;

        if(isAbleToPlay && anchorShown) {
            DetailPlayerFragment fragment = getPlayerFragment();
            videoPlayerVisibled = fragment == null || fragment.isPlayerUnavailable();
        }
        return videoPlayerVisibled;
    }

    /**
     * Chooses the tips in order: a default card for null data, nothing for non-cover data because
     * the live tips own that view, the watch history tip without tiny play, then the current
     * video's tips, then the cover's tips, and finally bottomText.
     */
    private void updateCoverButtonTips() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "updateCoverButtonTips() called");
        }
        CoverInfo data = headerInfo;
        final String key = "";
        // The tips card takes the view's current height in design pixels, which is 0 if the view
        // has not been laid out yet.
        int height = AutoDesignUtils.px2designpx(binding.buttonTips.getHeight());
        if (data == null) {
            //默认展示
            SearchCard card = DetailButtonFactory.createTipsCard(key, false, height);
            SearchCard
                    .apply(binding.buttonTips, getLifecycleOwner(),
                            card);
            return;
        }

        if (!data.isCoverType) {
            return;
        }

        if (!isSupportTinyPlay) {
            String tip = getLastWatchTips(data.caption);
            if (!TextUtils.isEmpty(tip)) {
                TVCommonLog.i(TAG, "updateCoverButtonTips: show history tips");
                SearchCard card = DetailButtonFactory.createTipsCard(tip, true, height);
                SearchCard
                        .apply(binding.buttonTips, getLifecycleOwner(),
                                card);
                return;
            }
        }
        // valueStr 动态tips的可用字段
        String valueStr = null;
        final Video video = currentVideo;
        if (video != null
                && video.buttonTipsList != null
                && DateUtils.isNotEmpty(video.buttonTipsList.msgList)) {
            valueStr = getButtonTips(video.buttonTipsList.msgList);
            if (valueStr == null) {
                valueStr = "";
            }
            TVCommonLog.i(TAG, "updateCoverButtonTips: [video] dynamicTips = [" + valueStr + "]");
        }
        ButtonTipsMsgList buttonsTip = data.buttonTips;

        if (valueStr == null && buttonsTip != null && DateUtils.isNotEmpty(buttonsTip.msgList)) {
            valueStr = getButtonTips(buttonsTip.msgList);
            if (valueStr == null) {
                valueStr = "";
            }
            TVCommonLog.i(TAG, "updateCoverButtonTips: [cover] dynamicTips = [" + valueStr + "]");
        }

        // default value
        if (valueStr == null) {
            valueStr = data.bottomText;
            TVCommonLog.i(TAG, "updateCoverButtonTips: [buttonsTip] dynamicTips = [" + valueStr + "]");
        }

        SearchCard card = DetailButtonFactory.createTipsCard(valueStr, false, height);
        SearchCard
                .apply(binding.buttonTips, getLifecycleOwner(),
                        card);
    }


    /**
     * Besides the base keys, the presenter group gets the UI type, the small window gets its
     * nine-patch focus frame, and the poster component gets the UI type.
     */
    @Override
    public void applyKeys(String cover, UiType uiType, String adapter, String ui) {
        super.applyKeys(cover, uiType, adapter, ui);

        adapterGroup.applyUiKeys("", uiType,
                "", "");
        binding.smallWindow.setNinePatch(R.drawable.common_selector_view_focus_shadow_small_window);
        posterComponent.setUiType(uiType);
    }

    /**
     * Throttled clicks are dropped. Small-window, profile and language clicks, and a follow click
     * without network, return early. The other branches bind an item first, then call
     * super.onClick on the root view, and finally reset the bound item to null.
     */
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.canClick()) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "ignore click frequently");
            }
            return;
        }
        if (DateUtils.isAncestorOrSelf(binding.smallWindow, v)) {
            reportMiniScreenClick(true);
            onVisibilityToggled(true);
            return;
        } else if (DateUtils.isAncestorOrSelf(binding.posterView, v)) {
            reportMiniScreenClick(false);
            ItemInfo info = getFollowItem();
            bindItemInfo(info);
        } else if (DateUtils.isAncestorOrSelf(shadowPresenter.getRootView(), v)) {
            // btn_mian
            onProfileClick();
            return;
        } else if (followPresenter.getRootView() != null
                && DateUtils.isAncestorOrSelf(followPresenter.getRootView(), v)) {
            // btn_follow
            if (!onFollowClick()) {
                return;
            }
        } else if (headerInfo != null
                && languagePresenter.getRootView() != null
                && DateUtils.isAncestorOrSelf(languagePresenter.getRootView(), v)) {
            // btn_language
            onLanguageClick();
            return;
        } else if (DateUtils.isAncestorOrSelf(binding.functionButtons, v)) {
            onButtonClick(v);
        } else if (DateUtils.isAncestorOrSelf(binding.tagList, v)) {
            onTagClick(v);
        }
        super.onClick(getRootView());
        bindItemInfo(null);

    }

    /**
     * Poster clicks reuse one play item, created on first use by FollowStateUtils.createPlayItem.
     */
    private ItemInfo emptyFollowItem = null;

    private ItemInfo getFollowItem() {
        //优化重复new
        if (emptyFollowItem != null) {
            return emptyFollowItem;
        }
        emptyFollowItem = FollowStateUtils.createPlayItem();
        return emptyFollowItem;
    }

    /**
     * Fills the profile wrapper from headerInfo. mainStarName ends up as the name of the last star
     * with type 1. The playable dialog is shown only when the cover can play and the page model
     * allows profile play.
     */
    private void onProfileClick() {
        CoverInfo info = headerInfo;
        if (info != null) {
            final ArrayList<StarInfo> stars = info.stars;
            CoverProfileFragmentDataWrapper 
                    mDetailProfileInfoWrapper = new CoverProfileFragmentDataWrapper();

            mDetailProfileInfoWrapper.rank = headerInfo.rank;
            mDetailProfileInfoWrapper.label = headerInfo.label;
            mDetailProfileInfoWrapper.title = headerInfo.title;
            mDetailProfileInfoWrapper.imageUrl = headerInfo.imageUrl;
            mDetailProfileInfoWrapper.coverUrl = headerInfo.coverUrl;
            mDetailProfileInfoWrapper.tags = headerInfo.squareTags;
            mDetailProfileInfoWrapper.description = headerInfo.desc;
            mDetailProfileInfoWrapper.stars = stars;
            mDetailProfileInfoWrapper.vipType = getUiType() == UiType.UI_VIP ? 1 : 0;
            mDetailProfileInfoWrapper.endType = headerInfo.isEnd? 1 : 0;
            if (stars != null && stars.size() > 0) {
                for (StarInfo si : stars) {
                    if (si.type == 1) {
                        mDetailProfileInfoWrapper.mainStarName = si.name;
                    }
                }
            }
            DetailPageAndroidViewModel model = getDetailPageModel();
            boolean supportPlay = model != null ? model.supportProfilePlay : false;
            mDetailProfileInfoWrapper.supportPlay = isAbleToPlay && supportPlay;
            if(mDetailProfileInfoWrapper.supportPlay) {
                DialogLauncher.show(CoverProfilePlayFragment.newInstance(mDetailProfileInfoWrapper));
            } else {
                DialogLauncher.show(CoverProfileFragment.newInstance(mDetailProfileInfoWrapper));
            }

            DetailBoxUtils.reportProfileClick(pageTag, headerInfo, pageName, position);
        }
    }

    /**
     * Returns false without network after showing a toast, which stops onClick before
     * super.onClick. Otherwise it builds an action carrying currentCid and marks isFollow as 1
     * when no record exists or the record's subtitle is empty.
     */
    private boolean onFollowClick() {
        // btn_follow
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onClick follow btn");
        }
        if (!TvBaseHelper.isNetworkAvailable()) {
            ToastTipsNew.getInstance().showToast("操作失败，请检查网络设置是否正常！");
            return false;
        }

        final ItemInfo info = new ItemInfo();
        final Action action = new Action();
        action.actionId = 73;
        info.action = action;
        final Value value = new Value();
        value.valueType = 3;
        value.strVal = currentCid;
        action.actionArgs = new HashMap<>();
        action.actionArgs.put("cid", value);

        VideoInfo videoInfo = FollowRecordManager.getVideo(currentCid);
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.subtitle)) {
            mergeFollowProperties(info, getFollowProperties(true));
        } else {
            mergeFollowProperties(info, getFollowProperties(false));
        }
        bindItemInfo(info);
        return true;
    }

    /**
     * Passes the current cid, the VIP flag and parallel lists of every language's cid and name to
     * the dialog, then reports the click.
     */
    private void onLanguageClick() {
        if (headerInfo == null) {
            return;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onClick languageSwitch btn");
        }
        Bundle bundle = new Bundle();
        bundle.putString("arg.current.cid", currentCid);
        bundle.putBoolean("arg.isCharge", getUiType() == UiType.UI_VIP);
        ArrayList<LanguageInfo> languageInfos = headerInfo.languages;
        ArrayList<String> videoIds = new ArrayList<>();
        ArrayList<String> videoLanguages = new ArrayList<>();
        for (LanguageInfo item : languageInfos) {
            videoIds.add(item.cid);
            videoLanguages.add(item.language);
        }
        bundle.putStringArrayList("arg.cids", videoIds);
        bundle.putStringArrayList("arg.languages", videoLanguages);
        bundle.putBoolean("arg.isCharge", getUiType() == UiType.UI_VIP);
        DialogLauncher.show(LanguageSwitchDialog.newInstance(bundle));
        DetailBoxUtils.reportLanguageClick(pageTag, currentCid, headerInfo, pageName, position);
    }

    /**
     * Binds the clicked function item. When it has report data, the VIP first source is set from
     * the btn_type for covers that isNewPayStatus rejects, or to one fixed value for covers it
     * accepts.
     */
    private void onButtonClick(View v) {
        RecyclerView.ViewHolder vh = binding.functionButtons.findViewHolder(v);
        if (headerInfo == null || vh == null) {
            return;
        }

        int pos = vh.getAdapterPosition();
        if (pos >= 0) {
            //保存pos，获取此位置的单行引用信息
            ItemInfo item = (ItemInfo) getVideoAdapter().getItem(pos);
            bindItemInfo(item);

            ReportInfo report = item == null ? null : item.reportInfo;
            if (report != null && report.reportData != null) {
                int payStatus = headerInfo.totalCount;
                boolean isCharge = AndroidNDKSyncHelper.isNewPayStatus(payStatus);
                if (!isCharge) {
                    String btnType = report.reportData.get("btn_type");
                    if (TextUtils.equals(btnType, "act")) {
                        VipSourceManager.getInstance().setFirstSource(716);
                    } else if (TextUtils.equals(btnType, "buy")) {
                        VipSourceManager.getInstance().setFirstSource(710);
                    }
                } else {
                    VipSourceManager.getInstance().setFirstSource(766);
                }
            }
        }
    }

    /**
     * Uses findContainingViewHolder, so a click on any child view of a tag still resolves to the
     * tag's item.
     */
    private void onTagClick(View v) {
        RecyclerView.ViewHolder vh = binding.tagList.findContainingViewHolder(v);
        if (headerInfo == null || vh == null) {
            return;
        }
        int pos = vh.getAdapterPosition();
        if (pos >= 0) {
            ItemInfo item = (ItemInfo) getTagAdapter().getItem(pos);
            bindItemInfo(item);
        }
    }

    /**
     * If the cover can't play, a PlayActionEvent carrying the play action found among the function
     * items is posted. Otherwise the player fragment goes full screen when it exists.
     */
    private void onVisibilityToggled(boolean withAnimation) {
        if (!isAbleToPlay) {
            Action action = FollowStateUtils.findPlayAction(null, null, functionItems);
            PlayActionEvent event = new PlayActionEvent(action, withAnimation);
            InterfaceTools.getEventBus().post(event);
        } else {
            DetailPlayerFragment fragment = getPlayerFragment();
            if (fragment != null) {
                fragment.enterFullScreen(withAnimation);
            }
        }
    }

    /**
     * Ignores calls that change neither the model nor the video. A call that switches to a
     * different model with a null video is ignored too. Accepted changes rebuild the function
     * buttons and the tips.
     */
    private void setCurrentVideo(DetailItemInfo model, Video video, Integer pos) {
        TVCommonLog.i(TAG,
                "setCurrentVideo: model.hasCode = [" + ((model == null)? null : model.hashCode())
                        + "], currentVideo.vid = [" + ((video == null)? null : video.vid)
                        + "], pos = [" + pos + "]");
        if (currentModel == model && currentVideo == video) {
            return;
        }
        if (currentModel == model || video != null) {
            currentModel = model;
            currentVideo = video;
            updateFunctionButtons();
            updateCoverButtonTips();
        }
    }

    /**
     * Called on the main thread while registered. It re-evaluates the follow button against the
     * current record state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUpdateEvent(FollowUpdateEvent event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onFollowUpdateEvent");
        }
        updateFollowButton(headerInfo);
    }

    /**
     * Only events for currentCid count. A success updates the card and its voice keywords, and
     * each status shows its own toast message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        String message = "";
        if (event != null && TextUtils.equals(currentCid, event.cid)) {
            if (TextUtils.equals(event.status, "FOLLOW_CLOUD_ADD_SUCCESS")) {
                message = QQLiveApplication.getAppContext().getString(R.string.add_favorite_success);
                SearchCard card = DetailButtonFactory.createFollowCard(true);
                followPresenter.updateViewData(card);
                ExposureHelper.bindVoiceKeywords(followPresenter, null, "detail_follow_minus", "取消关注,取消收藏");

            } else if (TextUtils.equals(event.status, "FOLLOW_CLOUD_ADD_FAIL")) {
                message =  QQLiveApplication.getAppContext().getString(R.string.add_favorite_fail);
            } else if (TextUtils.equals(event.status, "FOLLOW_CLOUD_DELETE_SUCCESS")) {
                SearchCard card = DetailButtonFactory.createFollowCard(false);
                followPresenter.updateViewData(card);
                message =  QQLiveApplication.getAppContext().getString(R.string.delete_favorite_success);
                ExposureHelper.bindVoiceKeywords(followPresenter, null, "detail_follow_plus", "关注,收藏");
            } else if (TextUtils.equals(event.status, "FOLLOW_CLOUD_DELETE_FAIL")) {
                message = QQLiveApplication.getAppContext().getString(R.string.delete_favorite_fail);
            }
            ToastTipsNew.getInstance().showToast(message);
            return;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onFollowEvent return");
        }
    }

    /**
     * Sticky, so an event posted while this was unregistered is delivered on registration. Focus
     * goes to the data item with a matching btn_type, or to defaultFocusPos when the event has no
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBackToTopEvent(BackToTopEvent event) {
        TVCommonLog.i(TAG, "onBackToTopEvent:" + isVisibleToUser());

        if (!isVisibleToUser()) {
            return;
        }
        final CoverInfo data = headerInfo;
        // This local list is the cover's raw items, not the functionItems field, and its index is
        // used as the adapter position.
        ArrayList<ItemInfo> functionItems = data != null ? data.items : null;
        //寻找焦点
        RecyclerView.ViewHolder vh = null;
        if (!TextUtils.isEmpty(event.buttonType) && functionItems != null) {
            //1 btn_type 字段有内容
            for (int i = 0; i < functionItems.size(); i++) {
                ItemInfo item = functionItems.get(i);
                ReportInfo report = item == null ? null : item.reportInfo;
                Map<String, String> reportJson = report == null ? null : report.getReportData();
                if (reportJson != null) {
                    String jsonValue = reportJson.get("btn_type");
                    if (TextUtils.equals(event.buttonType, jsonValue)) {
                        vh = binding.functionButtons.findViewHolderForPosition(i);
                        break;
                    }
                }
            }
        } else {
            vh = binding.functionButtons.findViewHolderForPosition(defaultFocusPos);
        }

        if (vh != null) {
            resumeDefaultFocus(vh);
        }
    }

    /**
     * The event sets the flag first, but isPlayable then overrides it whenever a page model
     * exists. The event value therefore decides only when there is no model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNoDataToPlay(NoDataToPlayEvent event) {

        isAbleToPlay = event != null && !event.noData;
        isAbleToPlay = isPlayable();
        if (isAbleToPlay) {
            enterPlayerAnchor();
        } else {
            exitPlayerAnchor();
        }
        TVCommonLog.i(TAG, "onNoDataToPlay: mIsAbleToPlay = [" + isAbleToPlay + "]");
        if (isAbleToPlay) {
            hideCoverIfPlaying();
        }
        if (event != null && event.noData) {
            // With no data, the window player is hidden and the cover picture is refreshed for the
            // current data.
            MediaPlayerLifecycleManager.hideWindowPlayer();
            // 刷新封面
            updateCoverPic();
        }
        //移除粘性事件
        NoDataToPlayEvent stickyEvet = InterfaceTools
                .getEventBus()
                .getStickyEvent(NoDataToPlayEvent.class);
        // The sticky event is removed once handled, so a later registration does not replay it.
        if (stickyEvet != null) {
            InterfaceTools.getEventBus()
                    .removeStickyEvent(stickyEvet);
        }
    }

    /**
     * Player window callbacks. When the player covers the small window the cover goes invisible,
     * and when the anchor is clipped or the window floats the cover is shown again.
     */
    private final class AnchorListener implements WindowSwitchable {
        @Override
        public void onAnchorShown() {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onAnchorShown");
            }
            DetailPlayerFragment fragment = playerFragment;
            // The cover is hidden only in tiny play with playable content and a cached fragment
            // that reports the player as available.
            boolean videoPlayerVisibled = isSupportTinyPlay && isAbleToPlay && fragment != null
                    && !fragment.isPlayerUnavailable();
            // 有可以显示播放的时机(播放）
            if (!videoPlayerVisibled) {
                binding.cover.setVisibility(View.VISIBLE);
            } else {
                binding.cover.setVisibility(View.INVISIBLE);
                binding.verticalCover.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnchorClipped() {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onAnchorClipped");
            }
            if (isSupportTinyPlay) {
                binding.cover.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
            if (type == MediaPlayerConstants.WindowType.FLOAT) {
                binding.cover.setVisibility(View.VISIBLE);
            } else if (type == MediaPlayerConstants.WindowType.SMALL) {
                binding.cover.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Tag list listener. Clicks are routed through onClick with the item view, and focus changes
     * tell the tag adapter whether the list holds focus.
     */
    private final class ButtonClickListener extends OnItemClickAdapter {
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder) {
            super.onItemClick(holder);
            if (holder != null) {
                onClick(holder.itemView);
            }
        }

        @Override
        public void onItemFocus(RecyclerView.ViewHolder holder, boolean hasFocus) {
            super.onItemFocus(holder, hasFocus);
            getTagAdapter().setListFocused(hasFocus);
        }
    }

    /**
     * Function button listener. Action id 98 triggers onVisibilityToggled directly and reports the
     * click with the header, button and video report infos. Any other action goes through onClick.
     */
    private final class ActionClickListener extends OnItemClickAdapter {
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder) {
            super.onItemClick(holder);
            if (holder != null) {
                HistoryViewHolder vh = (HistoryViewHolder) holder;
                BaseViewModel viewModel = vh.getViewModel();
                Action action = viewModel.getAction();
                if (action != null && action.actionId == 98) {
                    onVisibilityToggled(false);

                    ReportInfo reportInfo = currentReportInfo;
                    ReportInfo videoReportInfo = null;
                    if (reportInfo != null) {
                        Video video = currentVideo;
                        if (video != null) {
                            // Writes the video's pay status into currentReportInfo's own report
                            // data, so later reports that use currentReportInfo carry it as well.
                            reportInfo.reportData.put("vid_paystatus", String.valueOf(video.payStatus));
                            videoReportInfo = video.reportInfo;
                        }
                    }
                    List<ReportInfo> reportInfos = Arrays.asList(reportInfo, viewModel.getReportInfo(),videoReportInfo);
                    DetailBoxUtils.reportButtonClick(pageName, pageTag, position, "", reportInfos);
                } else {
                    onClick(holder.itemView);
                }
            }
        }
    }

    /**
     * A true position inserts at index 0, and false appends. A view that is already in the group
     * stays where it is, and it is added to the container either way.
     */
    private static void attachPresenter(ViewGroup group, ViewModelContainer adapter, BaseViewModel vm,
                                        boolean position) {
        View view = vm.getRootView();

        // A presenter without a root view is asserted against and skipped.
        if (DevAssertion.mustNot(view == null)) {
            return;
        }

        if (view.getParent() != group) {
            DateUtils.removeFromParent(view);
            group.addView(view, !position ? -1 : 0);
        }
        adapter.addViewModel(vm);
    }

    /**
     * Removes the presenter from the container and its view from any parent. Both steps run even
     * if it was never attached.
     */
    private static void detachPresenter(ViewModelContainer adapter, BaseViewModel vm) {
        adapter.removeViewModel(vm);
        DateUtils.removeFromParent(vm.getRootView());
    }

    /**
     * 观看历史
     */
    private static String getLastWatchTips(String cid) {
        // With no history for the cid there is no tip. Otherwise it is the prefix, the episode
        // text wrapped as an episode label or the raw score when no episode text exists, three
        // spaces, and the record's long title.
        VideoInfo recVideoInfo = HistoryManager.getHistory(cid);
        if (recVideoInfo == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder("上次观看: ");
        // 获得期数
        String term = RecordCommonUtils.getEpisodeText(recVideoInfo.updateInfo, recVideoInfo.coverUrl,
                recVideoInfo.score);
        if (!TextUtils.isEmpty(term)) {
            builder.append("第");
            builder.append(term);
            builder.append("集");
        } else {
            builder.append(recVideoInfo.score);
        }
        String title = RecordCommonUtils.getTitle(recVideoInfo, RecordCommonUtils.UnLockedTitleStyle.LONG_TITLE);
        builder.append("   ");
        builder.append(title);
        return builder.toString();
    }

    /**
     * Function button adapter. Each attached item view gets a listener that calls
     * resumeDefaultFocus on later window attachments, so the default button can take focus once
     * its view is shown.
     */
    private final class ItemAdapterCallback extends BaseItemAdapter<ItemInfo> {
        private final View.OnAttachStateChangeListener attachStateListener
                = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ViewParent parent = v.getParent();
                if (parent instanceof TvRecyclerViewGroup) {
                    RecyclerView.ViewHolder holder = (
                            (TvRecyclerViewGroup) parent).findViewHolder(v);
                    if (holder != null) {
                        resumeDefaultFocus(holder);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // do nothing
            }
        };

        @Override
        public void onViewAttachedToWindow(HistoryViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.itemView.addOnAttachStateChangeListener(attachStateListener);
        }

        @Override
        public void onViewDetachedFromWindow(HistoryViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.removeOnAttachStateChangeListener(attachStateListener);
        }

        /**
         * Partial binds redo the full view model bind and report 1 to the base adapter.
         */
        @Override
        public int onPartialBind(int pos, ItemInfo info, BaseViewModel vm) {
            onBindViewModel(pos, info, vm);
            return 1;
        }

        @Override
        public void onBindViewModel(int pos, ItemInfo info, BaseViewModel vm) {
            super.onBindViewModel(pos, info, vm);
            // The new tag is reset on every bind. For a present button it shows while the stored
            // count is at most 6, and each showing writes back the count plus one.
            if (vm instanceof FunctionButtonViewModel) {
                FunctionButtonViewModel viewModel = (FunctionButtonViewModel) vm;
                viewModel.setNewTagVisible(false);
                if (info != null && info.extraData != null) {
                    if (info.extraData.containsKey("is_present_button")) {
                        boolean present = false;
                        if (info.extraData.get("is_present_button") != null) {
                            present =
                                    info.extraData.get("is_present_button").boolVal;
                        }
                        int newShowedTimes = DeviceHelper.getIntegerForKey("present_button_new_showed_times", 0);
                        if (newShowedTimes <= 6 && present) {
                            viewModel.setNewTagVisible(true);
                            TvBaseHelper.setIntegerForKey("present_button_new_showed_times", newShowedTimes + 1);
                        }
                    }
                }
            }
        }

        /**
         * Ids follow positions, and content counts as the same only for the identical ItemInfo
         * object, so a new list with equal items still rebinds them.
         */
        @Override
        public long getItemId(int position, ItemInfo info) {
            return position;
        }

        @Override
        public boolean areContentsTheSame(ItemInfo oldItem, ItemInfo newItem) {
            return oldItem == newItem;
        }
    }

    /**
     * Defers to the detail page model when the binder is a detail page fragment. Otherwise it
     * keeps the current isAbleToPlay value.
     */
    private boolean isPlayable() {
        DetailPageAndroidViewModel model = getDetailPageModel();
        if(model != null){
            return model.isAbleToPlay();
        }
        return isAbleToPlay;
    }

    /**
     * Looks up the detail player fragment once and caches it. onVisible clears the cache on hide.
     */
    private DetailPlayerFragment getPlayerFragment() {
        if (playerFragment == null) {
            playerFragment = (
                    DetailPlayerFragment) MediaPlayerLifecycleManager
                    .getInstance()
                    .getPlayerFragment(PlayerType.detail);
        }
        return playerFragment;
    }

    /**
     * Returns the page view model only when the weakly held binder is still alive and is a
     * BaseDetailPageFragment. In any other case it returns null.
     */
    private DetailPageAndroidViewModel getDetailPageModel() {
        WeakReference<ComponentBinder>  ref = getBinderRef();
        if(ref != null){
            ComponentBinder binder = ref.get();
            if(binder instanceof BaseDetailPageFragment){
                BaseDetailPageFragment detailFragment = (BaseDetailPageFragment)binder;
                return detailFragment.getDetailPageViewModel();
            }
        }
       return null;
    }

    /**
     * Reuses a DetailPlayerAnchor already on the root view, or builds one from the fragment, with
     * float play only in tiny play. Without a fragment it does nothing. Lock is allowed unless the
     * page model disables it.
     */
    private void enterPlayerAnchor() {
        DetailPlayerAnchor detailAnchor;
        Anchor anchor = AnchorHelper.getAnchor(getRootView());
        if (!(anchor instanceof DetailPlayerAnchor)) {
            DetailPlayerFragment fragment = getPlayerFragment();
            if (fragment == null) {
                return;
            }
            boolean isSupportVideoFloat = isSupportTinyPlay && AndroidNDKSyncHelper.isSupportDetailFloatPlay();
            detailAnchor = new DetailPlayerAnchor(fragment, isSupportVideoFloat, false);
        } else {
            detailAnchor = (DetailPlayerAnchor) anchor;
        }
        DetailPageAndroidViewModel model = getDetailPageModel();
        boolean supportLock = model == null || !model.disableLock;
        detailAnchor.bindAnchorView(binding.smallWindow, supportLock);
        MediaPlayerLifecycleManager.getInstance().enterAnchor(detailAnchor);

    }

    /**
     * Deactivates a detail anchor found on the root view and clears its view, so the player leaves
     * the small window.
     */
    private void exitPlayerAnchor() {
        Anchor anchor = AnchorHelper.getAnchor(getRootView());
        if (anchor instanceof DetailPlayerAnchor) {
            DetailPlayerAnchor detailAnchor = (DetailPlayerAnchor) anchor;
            detailAnchor.setActive(false);
            detailAnchor.setAnchorView((View) null);
        }

    }

    /**
     * Ignored until data exists. It stores the report info, fills pageName and position once, tags
     * the info with the first video's pay status, and sends the exposure with the positions from
     * getReportInfoList.
     */
    @Override
    public void onReportInfo(ReportInfo info, boolean bInDvbPage) {
        if (headerInfo == null) {
            return;
        }
        currentReportInfo = info;
        // extra report info
        ReportInfo videoReportInfo = null;
        if (info != null) {
            for (String reportKey : info.reportData.keySet()) {
                if (!TextUtils.isEmpty(reportKey)) {
                    if (TextUtils.isEmpty(pageName) && TextUtils.equals(KEY_PAGE_NAME, reportKey)) {
                        pageName = info.reportData.get(reportKey);
                    } else if (TextUtils.isEmpty(position) && TextUtils.equals(KEY_POSITION, reportKey)) {
                        position = info.reportData.get(reportKey);
                    }
                }
            }

            // vip pay status
            VersionedLiveData<List<DetailItemInfo>> listLiveData = headerInfo.moreData;
            com.lanvenex.video.data.jce.Video video = PlayerUtils.getFirstVideo(
                    listLiveData == null? null : listLiveData.getValue());
            if (video != null) {
                info.reportData.put("vid_paystatus", String.valueOf(video.payStatus));
                videoReportInfo = video.reportInfo;
            }
        }

        String concatPosition = DetailBoxUtils.getConcatPosition(getReportInfoList());
        List<ReportInfo> reportInfoList = Arrays.asList(info, videoReportInfo);
        DetailBoxUtils.reportExposure(pageName, pageTag, reportInfoList, position, concatPosition);

    }

    /**
     * Order of the entries: the cover's extra report, the cover report, the report of the current
     * language when more than one language exists, one entry per distinct button type, and the
     * function item reports.
     */
    @Override
    public ArrayList<ReportInfo> getReportInfoList() {
        ArrayList<ReportInfo> list = new ArrayList<>();

        if (headerInfo == null) {
            return list;
        }
        if (headerInfo.extraReportInfo != null) {
            list.add(headerInfo.extraReportInfo);
        }
        if (headerInfo.reportInfo != null) {
            list.add(headerInfo.reportInfo);
        }

        final ArrayList<LanguageInfo> languageInfos = headerInfo.languages;
        if (languageInfos != null && languageInfos.size() > 1) {
            for (LanguageInfo item : languageInfos) {
                if (TextUtils.equals(item.cid, currentCid)
                        && item.reportInfo != null) {
                    list.add(item.reportInfo);
                }
            }
        }

        List<ReportInfo> buttonReports = buttonReportInfos;
        if (buttonReports != null) {
            list.addAll(buttonReports);
        }

        for (ItemInfo item : functionItems) {
            if (item.reportInfo != null) {
                list.add(item.reportInfo);
            }
        }

        return list;
    }

    /**
     * Click report for the small window (1) or the poster (0). It carries the cover's caption and
     * page title, plus the strike scene when the account is flagged.
     */
    private void reportMiniScreenClick(boolean isMiniScreen) {
        NullableProperties properties = new NullableProperties();
        if (headerInfo != null) {
            properties.put("cid", headerInfo.caption);
            properties.put("pid", headerInfo.pageTitle);
        }
        if (PlayerEnvChecker.isAccountStrike()) {
            properties.put("scene", "acct_strike");
        }
        properties.put("is_miniscreen", isMiniScreen ? "1" : "0");
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData(pageName, DetailBoxUtils.getModuleId(pageTag), pageTag, "", position, "",
                "detailpage_miniscreen_clicked");

        String clkKey = "click";

        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getCurrentPath(), clkKey, null);
        StatUtil.reportUAStream(statData);

    }

    /**
     * Focus report with the same element data as the click report. It has no strike scene and uses
     * the getFocus key.
     */
    private void reportMiniScreenFocus(boolean isMiniScreen) {
        NullableProperties properties = new NullableProperties();
        if (headerInfo != null) {
            properties.put("cid", headerInfo.caption);
            properties.put("pid", headerInfo.pageTitle);
        }
        properties.put("is_miniscreen", isMiniScreen ? "1" : "0");
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData(pageName, DetailBoxUtils.getModuleId(pageTag), pageTag, "", position, "",
                "detailpage_miniscreen_focused");

        String clkKey = "getFocus";

        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getCurrentPath(), clkKey, null);
        StatUtil.reportUAStream(statData);
    }

    /**
     * hide cover if player is playing content
     */
    private void hideCoverIfPlaying() {
        // Uses the cached fragment only, so with no cached fragment the covers are hidden whenever
        // the cover is playable.
        DetailPlayerFragment fragment = playerFragment;
        if (fragment != null && fragment.isPlayerUnavailable()) {
            return;
        }

        if (isAbleToPlay) {
            //隐藏竖版背景图
            binding.verticalCover.setVisibility(View.GONE);
            //隐藏封面图
            binding.cover.setVisibility(View.GONE);
        }
    }

    /**
     * Requests focus for a shown holder when the header has data. Without a pending
     * BackToTopEvent, the default position must match, no button may hold focus, and the root, its
     * parent or its grandparent must be focused. With one, the btn_type or the default position
     * must match, and the event is then consumed.
     */
    private void resumeDefaultFocus(RecyclerView.ViewHolder holder) {
        TVCommonLog.i(TAG, "resumeDefaultFocus");
        if (!holder.itemView.isShown()) {
            return;
        }
        if (headerInfo == null) {
            return;
        }

        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }

        boolean needRequestFocus = false;
        BackToTopEvent requestFocusEvent = InterfaceTools.getEventBus().getStickyEvent(BackToTopEvent.class);
        if (requestFocusEvent == null) {
            // 无粘性事件：列表内无焦点且为默认焦点位置时，判断cover Layout及其两层parent是否有焦点
            View parView = binding.functionButtons.findFocus();

            // The list itself counting as focused is treated as no button having focus.
            boolean parViewFocus = parView != null && parView != binding.functionButtons;
            if (!parViewFocus && holder.getAdapterPosition() == defaultFocusPos) {
                needRequestFocus = getRootView().hasFocus();
                if (!needRequestFocus) {
                    ViewParent vp = getRootView().getParent();
                    if (vp instanceof View) {
                        View vv = (View) vp;
                        needRequestFocus = vv.isFocused();
                        if (!needRequestFocus) {
                            ViewParent grandParent = vp.getParent();
                            if (grandParent instanceof View) {
                                vv = (View) grandParent;
                                needRequestFocus = vv.isFocused();
                            }
                        }
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(requestFocusEvent.buttonType)) {
                //1 btn_type 字段有内容  有eventbus
                ItemInfo item = (ItemInfo) getVideoAdapter().getItem(pos);
                ReportInfo reportInfo = item == null ? null : item.reportInfo;
                Map<String, String> reportJson = reportInfo == null ? null : reportInfo.getReportData();
                String curEventBtn = reportJson == null ? null : reportJson.get("btn_type");
                if (reportJson != null && TextUtils.equals(requestFocusEvent.buttonType, curEventBtn)) {
                    needRequestFocus = true;
                }
            } else {//2 btn_type 字段 无内容  有eventbus
                if (holder.getAdapterPosition() == defaultFocusPos) {
                    needRequestFocus = true;
                }
            }
            if (needRequestFocus) {
                InterfaceTools.getEventBus().removeStickyEvent(BackToTopEvent.class);
            }
        }
        if (needRequestFocus) {
            holder.itemView.requestFocus();
        }
    }

    /**
     * A null info is logged and ignored. While hidden, only the latest info is kept for onVisible.
     * A liveState of 2 marks the cover playable, and a liveState of 1 restarts the per-second
     * countdown.
     */
    private void updateLiveTips(PollingInfo info) {
        if (info == null) {
            TVCommonLog.e(TAG, "updateLiveTips pollingInfo null");
            return;
        }

        if (!isVisibleToUser()) {
            // 不可见时记录polling info，到onShow时再处理
            pendingPollingInfo = info;
            return;
        }

        if (info.liveState == 2) {
            isAbleToPlay = true;
            hideCoverIfPlaying();
        }

        liveVid = info.title;
        liveStatus = info.keyword;
        liveRemainTime = info.remainTime;

        setLiveTipsText(liveVid, liveStatus, FollowStateUtils.formatCountdown(liveRemainTime));
        // 预告直播动态刷新
        if (info.liveState == 1) {
            handler.removeCallbacks(liveCountdownTask);
            handler.postDelayed(liveCountdownTask, 1000);
        }
    }

    /**
     * Main-looper handler, so the countdown ticks touch views on the UI thread. Detach clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each tick subtracts one and reschedules in 1000 ms. For example, a remaining time of 3
     * redraws at 2 and 1 and then, at 0, marks the cover playable and posts LiveStartEvent.
     */
    private final Runnable liveCountdownTask = new Runnable() {
        @Override
        public void run() {
            liveRemainTime--;
            if (liveRemainTime <= 0) {
                handler.removeCallbacks(liveCountdownTask);

                // 进入直播中状态
                isAbleToPlay = true;
                InterfaceTools.getEventBus().post(new LiveStartEvent());
            } else {
                setLiveTipsText(liveVid, liveStatus, FollowStateUtils.formatCountdown(liveRemainTime));
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 预告直播动态刷新
     */
    private void setLiveTipsText(String title, String keyword, String words) {
        // Colors the first keyword inside the title with the accent color, VIP or standard, the
        // rest of the title white, and the countdown in the accent. For example, title ABCDE,
        // keyword CD and words 00:05 give white 0 to 2, accent 2 to 4, white 4 to 5 and accent 5
        // to 10.
        SpannableStringBuilder builder = new SpannableStringBuilder(title + words);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(keyword) && title.contains(keyword)) {
            int start = title.indexOf(keyword);
            int end = title.indexOf(keyword) + keyword.length();
            int accentColor = Color.argb(255, 255, 102, 51);
            int vipAccentColor = Color.argb(255, 255, 204, 51);
            int textColor = Color.WHITE;

            UiType uiType = getUiType();
            builder.setSpan(new ForegroundColorSpan(textColor), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(uiType == UiType.UI_VIP ? vipAccentColor : accentColor),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(textColor),
                    end, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(words)) {
                builder.setSpan(new ForegroundColorSpan(uiType == UiType.UI_VIP ? vipAccentColor : accentColor),
                        title.length(), title.length() + words.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (!TextUtils.isEmpty(title)) {
            builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int height = AutoDesignUtils.px2designpx(binding.buttonTips.getHeight());
        SearchCard card = DetailButtonFactory.createTipsCard(builder, true, height);
        SearchCard
                .apply(binding.buttonTips, getLifecycleOwner(),
                        card);
    }

    /**
     * A single polling observer instance, so that removeObservers can detach what observeLiveData
     * attached. The pending info holds the latest update that arrived while hidden.
     */
    private final Observer<PollingInfo> pollingObserver = info -> updateLiveTips(info);
    private PollingInfo pendingPollingInfo = null;

    /**
     * Observes polling only for covers that provide polling info.
     */
    private void observeLiveData() {
        if (headerInfo != null && headerInfo.pollingInfo != null) {
            modelCollector.observe(headerInfo.pollingInfo, pollingObserver);
        }
    }

    /**
     * Removes the polling observer only if the current cover has polling info, mirroring the check
     * in observeLiveData.
     */
    private void removeObservers() {
        if (headerInfo != null && headerInfo.pollingInfo != null) {
            modelCollector.removeObserver(pollingObserver);
        }
    }

    /**
     * Copies every non-empty key into the item's report data, creating the report info or its map
     * when missing. Null values are stored as empty strings.
     */
    private void mergeFollowProperties(ItemInfo info, Map<String, String> reportProperties) {
        if (reportProperties != null && reportProperties.size() > 0 && info != null) {
            if (info.reportInfo == null) {
                info.reportInfo = new ReportInfo();
                info.reportInfo.reportData = new HashMap<>();
            }
            if (info.reportInfo.reportData == null) {
                info.reportInfo.reportData = new HashMap<>();
            }
            for (String key : reportProperties.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    info.reportInfo.reportData.put(key,
                            reportProperties.get(key) == null ? "" : reportProperties.get(key));
                }
            }
        }
    }

    /**
     * Copies the cover's extra report data, skipping empty keys, and adds isFollow as 1 or 0. With
     * no header it returns an empty map, so nothing is merged.
     */
    private Map<String, String> getFollowProperties(boolean isFollow) {
        if (headerInfo == null) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "getFollowProperties null headerInfo");
            }
            return Collections.emptyMap();
        }

        Map<String, String> map = new HashMap<>();
        // 透传额外上报数据
        ReportInfo reportInfo = headerInfo.extraReportInfo;
        if (reportInfo != null && reportInfo.reportData != null) {
            for (String key : reportInfo.reportData.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    map.put(key, reportInfo.reportData.get(key));
                }
            }
        }
        map.put("isFollow", isFollow ? "1" : "0");
        return map;
    }

    /**
     * Returns null for a null or negative position, or for one past the end. For example, a list
     * of three videos gives null for pos 3.
     */
    private static Video getVideoAt(DetailItemInfo model, final Integer pos) {
        Video video = null;
        if (pos != null && pos >= 0) {
            DataList<Video> videoDataList = model.getVideoList();
            if (videoDataList != null && videoDataList.size() > pos) {
                video = videoDataList.get(pos);
            }
        }
        return video;
    }

    /**
     * Tells the class-aware base which data type this view model accepts.
     */
    @Override
    protected Class<CoverInfo> getDataClass() {
        return CoverInfo.class;
    }

    /**
     * 根据按钮状态确定标题最大宽度
     */
    private int getCoverWidth(boolean followVisible, boolean languageVisible) {
        // The follow button costs more width than the language button: 786 design pixels with
        // neither, 714 with follow, 634 with language and 562 with both.
        if (followVisible && languageVisible) {
            return 562;
        } else if (followVisible) {
            return 714;
        } else if (languageVisible) {
            return 634;
        }
        return 786;
    }

    /**
     * Tag adapter whose items count as unchanged only when they are the same object.
     */
    private static final class ItemDiffCallback extends BaseItemAdapter<ItemInfo> {

        @Override
        public boolean areContentsTheSame(ItemInfo oldItem, ItemInfo newItem) {
            return oldItem == newItem;
        }
    }
}
