/*
 * Runs a live-stream page that hosts a window player, a follow card and a side container. The
 * container shows either a product panel or a CpListFragment. State comes from an
 * EcommerceLiveDataModel: each LiveDataState it emits is dispatched on its act to init, open,
 * refresh, anchor-change or end handlers. These rebind texts, the follow card and the push
 * channel, then start the player or switch to the ended layout. The volatile liveActive flag, true
 * at start, switches between the live and ended layouts; only endLive clears it and only
 * handleLiveOpen sets it again. Push messages, player sync events, account-change bus events and
 * pause/resume all feed back into the same model requests, and the report helpers attach button
 * and goods data to page and click reports.
 */
package com.tencent.qqlivetv.ecommercelive.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieComposition;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CPViewInfo;
import com.lanvenex.video.databinding.EcommerceLiveBinding;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.lanvenex.video.widget.ComponentContainer;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.cards.CPFollowButtonW408H72ViewModel;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ProductRefreshEvent;
import com.tencent.qqlivetv.detail.utils.FragmentLifecycleObserver;
import com.tencent.qqlivetv.ecommercelive.data.EcommerceReporter;
import com.tencent.qqlivetv.ecommercelive.data.GoodsItem;
import com.tencent.qqlivetv.ecommercelive.data.stat.ViewerCount;
import com.tencent.qqlivetv.ecommercelive.data.push.PushChannelManager;
import com.tencent.qqlivetv.ecommercelive.data.push.PushMessageListener;
import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoods;
import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoodsHolder;
import com.tencent.qqlivetv.ecommercelive.data.entity.LiveDataState;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.EcommerceLiveDataModel;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.EcommerceLiveDataModel.EcommerceLiveDetailAct;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductPanelViewModel;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;
import com.tencent.qqlivetv.utils.CommonUtils;
import com.tencent.qqlivetv.windowplayer.base.SyncEventHandler;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PageReportable;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.fragment.ui.EcommerceLivePlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.anchor.ViewAnchor;
import com.tencent.qqlivetv.windowplayer.window.core.Anchor;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EcommerceLiveFragment extends ComponentContainer implements View.OnClickListener, SyncEventHandler,
        PageReportable {
    public static String TAG = "EcommerceLiveFragment";
    /**
     * Resolved lazily by getDataModel; every other method goes through that getter rather than
     * this field.
     */
    private EcommerceLiveDataModel dataModel;
    /**
     * Built once by getAnchor and handed to MediaPlayerLifecycleManager.enterAnchor during init.
     */
    private Anchor anchor;
    /**
     * Cached by getPlayerFragment and null until its first call. onActivityResult, onResume and
     * onDestroyView read the field directly and skip their work when it is null instead of
     * creating it.
     */
    private EcommerceLivePlayerFragment playerFragment;
    private EcommerceLiveBinding binding;
    /**
     * Set in onPause and cleared in onResume. A resume that follows a pause refreshes data and
     * restarts or ends playback, while a resume without a prior pause only reports the page show.
     */
    private boolean paused;
    /**
     * Channel id last registered from here; kept across a pause so onResume can register it again
     * after onPause dropped it.
     */
    private String pushChannel = "";
    /**
     * Created on the first showCpCard call and reused for every later rebind.
     */
    private CPFollowButtonW408H72ViewModel cpCardView = null;
    private final FragmentLifecycleObserver lifecycleObserver = FragmentLifecycleObserver.create(this);
    /**
     * Starts true, so liveOpen updates are ignored until endLive has switched the page to the
     * ended layout.
     */
    private volatile boolean liveActive = true;

    public static EcommerceLiveFragment newInstance() {
        EcommerceLiveFragment fragment = new EcommerceLiveFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding holds every view used below and must exist before onViewCreated wires the
        // listeners.
        binding = DataBindingUtil.inflate(inflater, R.layout.ecommerce_live,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the removal in onDestroyView, so the observer lives as long as the view.
        getTVLifecycle().addObserver(lifecycleObserver);
        binding.fullScreenButton.setOnClickListener(this::onFullScreenClick);
        binding.likeButton.setOnClickListener(this::onLikeClick);
        binding.vodButton.setOnClickListener(EcommerceLiveFragment::showComingSoonToast);
        binding.fullScreenButton.setOnFocusChangeListener(this::onButtonFocusChanged);
        binding.likeButton.setOnFocusChangeListener(this::onButtonFocusChanged);
        binding.vodButton.setOnFocusChangeListener(this::onButtonFocusChanged);
        binding.vodButton.setTag(R.id.tag_focusvar, Integer.MAX_VALUE);
        // Observing with this fragment as owner delivers updates only while it is at least
        // started; the viewer count keeps the like button text current.
        getDataModel().getLiveData().observe(this,
                this::onLiveDataUpdate);
        getDataModel().getViewerCount().observe(this,
               this::updateViewerCount);
    }

    private void onFullScreenClick(View view) {
        reportButtonClick(Collections.singletonMap("btn_name", "full_screen"));
        MediaPlayerLifecycleManager.getInstance().setFullScreen();
    }

    private void onLikeClick(View view) {
        // The like goes to the model first; the animation below is only local.
        getDataModel().doLike();
        reportButtonClick(Collections.singletonMap("btn_name",
                "like"));
        // On the first press the view is made visible and the composition is loaded
        // asynchronously. Later presses replay it only when it is not already playing, so rapid
        // presses do not restart it.
        if (!binding.likeAnimationView.isShown()) {
            binding.likeAnimationView.setVisibility(View.VISIBLE);
            LottieComposition.Factory.fromRawFile(getContext(),
                    R.raw.like_ani,
                   this::playLikeAnimation);
        } else if (!binding.likeAnimationView.isAnimating()) {
            binding.likeAnimationView.playAnimation();
        }
    }

    private void playLikeAnimation(LottieComposition composition) {
        // The load finishes later, so the view may have been hidden meanwhile; nothing plays in
        // that case or when no composition was delivered.
        if (composition != null && binding.likeAnimationView.isShown()) {
            binding.likeAnimationView.setImageAssetsFolder("lottieAni/ecommercelike/");
            binding.likeAnimationView.setComposition(composition);
            binding.likeAnimationView.loop(false);
            binding.likeAnimationView.setProgress(0f);
            binding.likeAnimationView.playAnimation();
        }
    }

    private static void showComingSoonToast(View view) {
        TvToastUtil.showToast(ApplicationConfig.getAppContext(),
                ApplicationConfig.getResources().getString(R.string.coming_soon_title));
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // register here; onStop mirrors it for unregister.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copied to a local so the null check and the call use the same reference.
        EcommerceLivePlayerFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void onLiveDataUpdate(LiveDataState dataState) {
        // Updates without goods are dropped entirely, whatever their act.
        if (dataState == null || dataState.goodsHolder == null || dataState.goodsHolder.goods == null) {
            return;
        }
        EcommerceGoodsHolder goodsHolder = dataState.goodsHolder;
        EcommerceGoods data = dataState.goodsHolder.goods;
        EcommerceLiveDetailAct act = dataState.act;
        TVCommonLog.i(TAG, "onLiveDataUpdate: title: " + data.title + "act = " + act);
        // Example: a refresh update whose isLiving() is false while liveActive is true goes to
        // handleRefresh, which sees the status change and calls endLive(true).
        switch (act) {
            case init:
                handleLiveInit(dataState, data);
                break;
            case liveOpen:
                handleLiveOpen(dataState, data);
                break;
            case liveEnd:
                // A liveEnd update whose state still reports living is ignored, so only a
                // confirmed end switches the layout.
                if (dataState.isLiving()) {
                    return;
                }
                // false marks a finished live, so endLive also clears product info and asks the
                // model for liveEnd data.
                endLive(false);
                break;
            case refresh:
                handleRefresh(dataState, data);
                break;
            case changeAnchor:
                handleChangeAnchor(dataState, data);
                break;
            default:
                break;
        }
    }

    /**
     * First-time setup: binds info, attaches the player to playerContainer through the anchor,
     * then either starts playback, shows the product panel and starts polling, or goes straight to
     * the ended layout with isNotFinish true. The page show is reported only after this setup.
     */
    private void handleLiveInit(LiveDataState dataState, EcommerceGoods data) {
        bindLiveInfo(data);
        showCpCard(data.pgcId, data.followMsg, data.unfollowMsg);
        registerPushChannel(data.pushChannel);
        MediaPlayerLifecycleManager.getInstance().enterAnchor(binding.playerContainer, getAnchor());
        getPlayerFragment().setReportInfo(getDataModel().getReportInfo());
        if (dataState.isLiving()) {
            getPlayerFragment().startLive(data);
            initProductPanel();
            getDataModel().requestProducts();
            getDataModel().startRefresh();
        } else {
            endLive(true);
        }
        reportPageShow();
    }

    private void handleLiveOpen(LiveDataState dataState, EcommerceGoods data) {
        // Proceeds only on a transition from ended to living: liveActive must be false, which only
        // endLive sets, and the new state must be living.
        if (!dataState.isLiving() || liveActive) {
            return;
        }
        liveActive = true;
        bindLiveInfo(data);
        // The vod button becomes unfocusable next. If it holds focus, focus is moved to the
        // full-screen button on a later message so it does not stay on that view.
        if (binding.vodButton.isFocused()) {
            binding.vodButton.post(this::requestFullScreenFocus);
        }
        binding.vodButton.setFocusable(false);
        showCpCard(data.pgcId, data.followMsg, data.unfollowMsg);
        registerPushChannel(data.pushChannel);
        getPlayerFragment().setReportInfo(getDataModel().getReportInfo());
        getPlayerFragment().startLive(data);
        // Replaces whatever fills products_container, including a CpListFragment shown while the
        // live was ended, and forces focus onto the new panel.
        initProductPanel();
        getDataModel().startRefresh();
        getDataModel().requestProducts();
    }

    private void requestFullScreenFocus() {
        binding.fullScreenButton.requestFocus();
    }

    /**
     * Rebinds everything unconditionally, then restarts or ends playback, then requests a refresh
     * act from the model.
     */
    private void handleChangeAnchor(LiveDataState dataState, EcommerceGoods data) {
        bindLiveInfo(data);
        showCpCard(data.pgcId, data.followMsg, data.unfollowMsg);
        registerPushChannel(data.pushChannel);
        getPlayerFragment().setReportInfo(getDataModel().getReportInfo());
        if (dataState.isLiving()) {
            getPlayerFragment().startLive(data);
            // true means focus moves into the new panel only if the products container already
            // held it.
            showProductPanel(true);
            getDataModel().startRefresh();
            getDataModel().requestProducts();
        } else {
            endLive(true);
        }
        getDataModel().requestData(EcommerceLiveDetailAct.refresh);
    }

    private void handleRefresh(LiveDataState dataState, EcommerceGoods data) {
        boolean newStatus = dataState.isLiving();
        // 判断直播状态是不是变了
        if (liveActive != newStatus) {
            if (newStatus) {
                handleLiveOpen(dataState, data);
            } else {
                endLive(true);
            }
            return;
        }
        // Status unchanged: rebind only. The else branch below runs only while liveActive is
        // already false, where endLive returns at once.
        bindLiveInfo(data);
        showCpCard(data.pgcId, data.followMsg, data.unfollowMsg);
        registerPushChannel(data.pushChannel);
        getPlayerFragment().setReportInfo(getDataModel().getReportInfo());
        if (dataState.isLiving()) {
            getPlayerFragment().startLive(data);
            showProductPanel(true);
        } else {
            endLive(false);
        }
    }

    private void updateViewerCount(ViewerCount viewerCount) {
        // A count of -1 is skipped and leaves the previous text. Example: a count of 1234 is shown
        // as the text "1234" on the like button.
        if (viewerCount == null || viewerCount.getCount() == -1) {
            return;
        }
        binding.likeButton.setText(viewerCount.getCount() + "");
        binding.liveButtons.setVisibility(View.VISIBLE);
    }

    private void bindLiveInfo(EcommerceGoods data) {
        binding.titleText.setText(data.title);
        binding.anchorText.setText(getString(R.string.ecommerce_anchor, data.anchorName));
        // Visibility follows liveActive, not the data passed in, so a caller that changes
        // liveActive must do so before binding, as handleLiveOpen does.
        if (liveActive) {
            binding.liveButtons.setVisibility(View.VISIBLE);
        } else {
            binding.liveButtons.setVisibility(View.INVISIBLE);
        }
    }

    private void showCpCard(String pgcId, String followMsg, String unfollowMsg) {
        // A fresh CPViewInfo carries the follow texts on each call. The view model is built once,
        // bound to this fragment's lifecycle and given this fragment as click listener, so onClick
        // can report and run its action.
        CPViewInfo cpViewInfo = new CPViewInfo();
        cpViewInfo.pgcId = pgcId;
        cpViewInfo.followMsg = followMsg;
        cpViewInfo.unfollowMsg = unfollowMsg;
        if (cpCardView == null) {
            cpCardView = new CPFollowButtonW408H72ViewModel();
            cpCardView.initView(binding.cpContainer);
            binding.cpContainer.addView(cpCardView.getRootView());
            cpCardView.bindLifecycle(this);
            cpCardView.bindTextKeys("", UiType.UI_NORMAL, "", "");
        }
        cpCardView.bindItemInfo(buildCpItemInfo(pgcId));
        cpCardView.setOnClickListener(this);
        cpCardView.bindViewInfo(cpViewInfo);
    }

    private ItemInfo buildCpItemInfo(String pgcId) {
        // Action id 201 with the pgc_id argument becomes the item action. onClick reads the action
        // back through getItemInfo and reports "follow" only when its id is 73.
        Action action = new Action();
        action.actionId = 201;
        action.actionArgs = new HashMap<>();
        CommonUtils.putValue(action.actionArgs, "pgc_id", pgcId);
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.action = action;
        itemInfo.reportInfo = new ReportInfo();
        itemInfo.reportInfo.reportData = new HashMap<>();
        itemInfo.reportInfo.mustReport = true;
        return itemInfo;
    }

    private void initProductPanel() {
        // false forces focus into the panel once it is committed, falling back to the default
        // button if the panel's own button cannot take it.
        showProductPanel(false);
    }

    private void showProductPanel(boolean requestCardFocus) {
        // With requestCardFocus true, focus moves only when the products container already holds
        // it, so a refresh does not pull focus from elsewhere.
        boolean focused = binding.productsContainer.hasFocus();
        if (!requestCardFocus) {
            focused = true;
        }
        TVCommonLog.d(TAG, "showProductPanel() called with: requestCardFocus = [" + focused + "]");
        FragmentManager manager = getChildFragmentManager();
        ProductPanelFragment productPanelFragment = (ProductPanelFragment) manager
                .findFragmentByTag("ProductPanelFragment");
        // An existing panel is left as is: nothing is replaced and no focus is requested.
        if (productPanelFragment != null) {
            return;
        }
        ProductPanelFragment panelFragment = ProductPanelFragment.newInstance();
        // replace removes any CpListFragment in the same container, and the transaction stays off
        // the back stack, so back does not bring the previous content back.
        FragmentTransaction transaction = manager.beginTransaction().replace(R.id.products_container, panelFragment,
                "ProductPanelFragment")
                .disallowAddToBackStack()
                .setTransition(-1);
        if (focused) {
            // runOnCommit fires once the transaction has executed. The extra post defers the focus
            // request to a later main-thread message, after that commit work.
            transaction.runOnCommit(() -> postProductPanelFocus(panelFragment, requestCardFocus));
        }
        transaction.commit();
    }

    private void postProductPanelFocus(ProductPanelFragment fragment, boolean requestCardFocus) {
        binding.getRoot().post(() -> requestProductPanelFocus(fragment, requestCardFocus));
    }

    private void requestProductPanelFocus(ProductPanelFragment fragment, boolean requestCardFocus) {
        // Focus goes to the default button only when the fragment is resumed, could not focus its
        // own button, and the caller asked for a forced move (requestCardFocus false).
        if (fragment != null && fragment.isResumed() && !fragment.requestButtonFocus() && !requestCardFocus) {
            focusDefaultButton();
        }
        TVCommonLog.d(TAG, "showProductPanel: request focus ");
    }

    private void removeProductPanel() {
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentByTag("ProductPanelFragment");
        if (fragment != null && fragment.isAdded()) {
            TVCommonLog.i(TAG, "removeProductPanel: remove fragment: " + fragment);
            manager.beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Returns whether a list is shown. When there is no list, the product panel is removed and
     * false is returned. When the list is already present, only the panel is removed and focus is
     * optionally posted.
     */
    private boolean showCpList(boolean requestFocus) {
        if (!getDataModel().hasCpList()) {
            TVCommonLog.d(TAG, "showCpList " + " no CpList");
            removeProductPanel();
            return false;
        }
        FragmentManager manager = getChildFragmentManager();
        if (manager.findFragmentByTag("CpListFragment") != null) {
            removeProductPanel();
            if (requestFocus) {
                binding.getRoot().post(this::requestCpListFocus);
            }
            return true;
        }
        CpListFragment fragment = CpListFragment.newInstance();
        FragmentTransaction transaction = manager.beginTransaction().replace(R.id.products_container, fragment,
                "CpListFragment")
                .disallowAddToBackStack()
                .setTransition(-1);
        if (requestFocus) {
            // Same commit-then-post order as the product panel, so focus is requested after the
            // list fragment is in place.
            transaction.runOnCommit(this::postCpListFocus);
        }
        transaction.commit();
        return true;
    }

    private void requestCpListFocus() {
        binding.productsContainer.requestFocus();
        TVCommonLog.d(TAG, "showCpList: request focus ");
    }

    private void postCpListFocus() {
        binding.getRoot().post(this::requestCpListFocusNow);
    }

    private void requestCpListFocusNow() {
        binding.productsContainer.requestFocus();
        TVCommonLog.d(TAG, "showCpList: request focus ");
    }

    @Override
    public void onClick(View view) {
        // Only clicks inside the cp container are handled; any other view using this listener does
        // nothing.
        if (CommonUtils.isDescendant(binding.cpContainer, view)) {
            if (this.cpCardView == null) {
                TVCommonLog.w(TAG, "onClick: click cp button but empty view model");
                return;
            }
            ItemInfo itemInfo = this.cpCardView.getItemInfo();
            Action action = itemInfo == null ? null : itemInfo.action;
            // Example: an action with id 73 is reported as follow, while any other id or no action
            // is reported as pgc. An action that is missing or has id 0 is reported but not
            // started.
            reportButtonClick(Collections
                    .singletonMap("btn_name", action != null && action.actionId == 73 ?
                            "follow" : "pgc"));
            if (action != null && action.actionId != 0) {
                FrameManager.getInstance().startAction(getActivity(), action.actionId,
                        CommonUtils.toActionValueMap(action));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isPaused = this.paused;
        // After a pause the shown data may be stale, so a refresh is requested; a resume without a
        // prior pause reports the page show instead.
        if (isPaused) {
            requestRefresh();
            this.paused = false;
        } else {
            reportPageShow();
        }
        EcommerceLivePlayerFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.setReportInfo(getDataModel().getReportInfo());
            // Only after a pause: restart the stream from the model's cached goods while live, or
            // show the ended screen otherwise.
            if (isPaused) {
                if (liveActive) {
                    EcommerceGoods goods = getDataModel().getLiveInfo();
                    if (goods != null) {
                        playerFragment.startLive(goods);
                    }
                } else {
                    playerFragment.showLiveEnd();
                }
            }
        }
        // Registers again the channel dropped in onPause; an empty id returns without registering.
        registerPushChannel(pushChannel);
    }

    @Override
    public void onPause() {
        super.onPause();
        PushChannelManager.getInstance().unregister(pushChannel);
        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EcommerceLivePlayerFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.release();
        }
        getTVLifecycle().removeObserver(lifecycleObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cpCardView != null) {
            // Undoes the listener and lifecycle binding made in showCpCard.
            cpCardView.setOnClickListener(null);
            cpCardView.unbindLifecycle(this);
        }
    }

    private void requestRefresh() {
        getDataModel().requestData(EcommerceLiveDetailAct.refresh);
    }

    private void registerPushChannel(String channelId) {
        // Empty ids are ignored, so data without a channel keeps the current registration.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        // A channel that the manager already reports as registered returns before the stored id is
        // touched.
        if (PushChannelManager.getInstance().isRegistered(channelId)) {
            TVCommonLog.i(TAG, "registerPushChannel: already register: " + channelId);
            return;
        }
        // Switching channels drops the previous one first, so a change does not leave the old
        // channel registered from here.
        if (!TextUtils.equals(pushChannel, channelId)) {
            PushChannelManager.getInstance().unregister(pushChannel);
        }
        pushChannel = channelId;
        TVCommonLog.i(TAG, "registerPushChannel: pushChannel: " + pushChannel);
        if (!TextUtils.isEmpty(pushChannel)) {
            PushChannelManager.getInstance().register(pushChannel, messageCallback);
        }
    }

    /**
     * A single listener instance is passed to every register call.
     */
    private final PushMessageListener messageCallback = this::onMessage;

    private EcommerceLiveDataModel getDataModel() {
        // Inside a PlayerActivity the activity's player model is cast to this type; elsewhere an
        // activity-scoped ViewModel is used. requireActivity throws if the fragment is not
        // attached.
        if (dataModel == null) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof PlayerActivity) {
                dataModel = (EcommerceLiveDataModel) ((PlayerActivity) activity)
                        .getPlayerModel();
            } else {
                dataModel = ViewModelProviders.of(requireActivity())
                        .get(EcommerceLiveDataModel.class);
            }
        }
        return dataModel;
    }

    private Anchor getAnchor() {
        // Created once and reused; the anchor wraps the player fragment and ties it to
        // playerContainer.
        if (anchor == null) {
            EcommerceLivePlayerFragment playerFragment = getPlayerFragment();
            if (playerFragment != null) {
                final ViewAnchor anchor = new ViewAnchor(playerFragment, true);
                anchor.setAnchorView(binding.playerContainer);
                this.anchor = anchor;
            }
        }
        return anchor;
    }

    protected EcommerceLivePlayerFragment getPlayerFragment() {
        // Fetched from the lifecycle manager once. It is subscribed once to the
        // ecommerce_live_end_show sync event, which onSyncEvent turns into endLive(false).
        if (playerFragment == null) {
            playerFragment = (EcommerceLivePlayerFragment)
                    MediaPlayerLifecycleManager.getInstance().getWindowPlayerFragment(PlayerType.ecommerce_live);
            ArrayList<String> events = new ArrayList<>();
            events.add("ecommerce_live_end_show");
            playerFragment.registerSyncEvents(events, this);
        }
        return playerFragment;
    }


    private void onButtonFocusChanged(View view, boolean hasFocus) {
        // The vod button's shadow reflects the whole button row: for the other two buttons the
        // event's own flag is replaced by whether either of them holds focus.
        if (view != binding.vodButton) {
            hasFocus = binding.fullScreenButton.hasFocus() || binding.likeButton.hasFocus();
        }
        if (hasFocus) {
            binding.vodButton.setNinePatch(R.drawable.common_view_focus_shadow_normal);
        } else {
            binding.vodButton.clearNinePatch();
        }
    }

    @Override
    public SyncEventHandler.EventResult onSyncEvent(Event event) {
        // Only the registered event is handled, ending the live as finished while liveActive is
        // still true; null is returned for every event.
        if (TextUtils.equals(event.getName(), "ecommerce_live_end_show")) {
            if (liveActive) {
                endLive(false);
            }
        }
        return null;
    }

    @Override
    public Map<String, String> getPageReportInfo() {
        return getDataModel().getReportInfo();
    }

    private void onMessage(final int action, final String msg) {
        TVCommonLog.d(TAG, "onMessage() called with: action = [" + action + "], msg = [" + msg + "]");
        ThreadPoolUtils.postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread. Action 0 requests liveOpen data, 1 stops playback and
                // ends the live as finished, 2 posts a ProductRefreshEvent on the bus, and any
                // other value is ignored.
                if (action == 0) {
                    requestLiveOpen();
                } else if (action == 1) {
                    EcommerceLivePlayerFragment playerFragment = getPlayerFragment();
                    playerFragment.stopPlay();
                    endLive(false);
                } else if (action == 2) {
                    InterfaceTools.getEventBus().post(new ProductRefreshEvent());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangedEvent(AccountChangeEvent event) {
        TVCommonLog.d(TAG, "account changed, refresh page");
        requestRefresh();
    }

    /**
     * isNotFinish true keeps products and skips the liveEnd request; false also clears product
     * info and asks the model for liveEnd data. The early return makes repeated calls no-ops until
     * handleLiveOpen sets liveActive again.
     */
    private void endLive(boolean isNotFinish) {
        if (!liveActive) {
            return;
        }
        liveActive = false;
        // Read before the window is restored, so the focus logic below still knows the player was
        // full screen.
        boolean isSmall = getPlayerFragment().isFullScreen();
        binding.liveButtons.setVisibility(View.INVISIBLE);
        binding.vodButton.setFocusable(true);
        if (isSmall) {
            MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
        }
        if (!getPlayerFragment().isLiveEndShown()) {
            getPlayerFragment().showLiveEnd();
        }
        // Stops the polling that startRefresh began when the live opened.
        getDataModel().stopRefresh();
        // Focus facts are captured before showCpList swaps the container content, which can take
        // focus away from it.
        boolean isVodButtonFocused = isSmall || binding.vodButton.hasFocus();
        boolean productPanelFocused = binding.productsContainer.hasFocus();
        boolean cpFollowFocused = binding.cpContainer.hasFocus();
        // Example: an end during a refresh (isNotFinish true) asks for list focus, while a pushed
        // end asks for it only if the product panel held focus.
        boolean hasCpList = showCpList(isNotFinish || productPanelFocused);
        // 如果没焦点, 还原焦点
        if (!cpFollowFocused) {
            // Unless the follow card keeps focus, the vod button takes it when the player was full
            // screen, when it already had it, or when no list was shown to receive it.
            if (isVodButtonFocused || !hasCpList) {
                binding.vodButton.requestFocus();
            }
        }
        if (!isNotFinish) {
            clearProductInfo();
            getDataModel().requestData(EcommerceLiveDetailAct.liveEnd);
        }
        // The end is reported on every transition, finished or not.
        EcommerceReporter.reportLiveEnd(getPageReportInfo());
    }

    private void clearProductInfo() {
        // Failures are logged and swallowed, so endLive still goes on to request liveEnd data and
        // report.
        try {
            ViewModelProviders.of(requireActivity())
                    .get(ProductPanelViewModel.class).clearProductInfo();
        } catch (Exception e) {
            TVCommonLog.e(TAG, "clearProductInfo: exception", e);
        }
    }

    private void requestLiveOpen() {
        getDataModel().requestData(EcommerceLiveDetailAct.liveOpen);
    }

    private void reportPageShow() {
        // Reads the model's latest state directly; without goods nothing is reported.
        LiveDataState dataState = getDataModel().getLiveData().getValue();
        if (dataState == null || dataState.goodsHolder == null || dataState.goodsHolder.goods == null) {
            TVCommonLog.i(TAG, "reportPageShowIfNeed: empty data return!");
            return;
        }
        EcommerceGoods data = dataState.goodsHolder.goods;
        List<Map<String, String>> boxes = new ArrayList<>();
        // The follow, pgc, full-screen and like boxes are always listed. goods_card and all_goods
        // are added only for type 1 goods, as decided by the helpers below.
        boxes.add(Collections.singletonMap("btn_name", "follow"));
        boxes.add(Collections.singletonMap("btn_name", "pgc"));
        boxes.add(Collections.singletonMap("btn_name", "full_screen"));
        boxes.add(Collections.singletonMap("btn_name", "like"));

        if (hasGoodsCard(data)) {
            boxes.add(Collections.singletonMap("btn_name", "goods_card"));
        }
        if (hasAllGoods(data)) {
            boxes.add(Collections.singletonMap("btn_name", "all_goods"));
        }

        Map<String, String> vidParams = new HashMap<>();
        vidParams.put("follow_btn_status", getDataModel().isFollowed() ? "follwed" : "follow");
        vidParams.put("goods_id", getGoodsId(data));
        vidParams.put("boxes", EcommerceReporter.formatBoxes(boxes));
        EcommerceReporter.reportPageShow(getPageReportInfo(), vidParams);
    }


    /**
     * Caller params are copied first, then the follow status and goods id are put in, overriding
     * keys of the same name. Nothing is reported without goods in the model's current state.
     */
    public void reportButtonClick(Map<String, String> params) {
        Map<String, String> vidParams = new HashMap<>();
        if (params != null) {
            vidParams.putAll(params);
        }
        LiveDataState dataState = getDataModel().getLiveData().getValue();
        if (dataState == null || dataState.goodsHolder == null || dataState.goodsHolder.goods == null) {
            TVCommonLog.i(TAG, "reportButtonClick: empty data return");
            return;
        }
        EcommerceGoods data = dataState.goodsHolder.goods;
        vidParams.put("follow_btn_status", getDataModel().isFollowed() ? "follwed" : "follow");
        vidParams.put("goods_id", getGoodsId(data));
        EcommerceReporter.reportButtonClick(getPageReportInfo(), vidParams);
    }

    private String getGoodsId(EcommerceGoods data) {
        // Only type 1 goods with a focused product yield an id. Example: a selected item with id
        // 42 gives "42"; every other case gives an empty string.
        if (data.type == 1) {
            ProductPanelViewModel vm = ViewModelProviders.of(requireActivity())
                    .get(ProductPanelViewModel.class);
            if (vm != null && vm.hasFocusedProduct()) {
                GoodsItem item = vm.getSelectedProduct().get();
                if (item != null) {
                    return item.getId() + "";
                }
            }
        }
        return "";
    }

    private boolean hasGoodsCard(EcommerceGoods data) {
        // True only for type 1 goods while the product panel view model reports a focused product.
        if (data.type == 1) {
            ProductPanelViewModel vm = ViewModelProviders.of(requireActivity())
                    .get(ProductPanelViewModel.class);
            if (vm != null && vm.hasFocusedProduct()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasAllGoods(EcommerceGoods data) {
        if (data.type == 1) {
            ProductPanelViewModel vm = ViewModelProviders.of(requireActivity())
                    .get(ProductPanelViewModel.class);
            // ViewModelProviders.get creates the view model when needed and does not return null,
            // so this is true for every type 1 goods.
            return vm != null;
        }
        return false;
    }

    /**
     * Focus order when the product list closes: a visible home_list_view, else the products
     * container when a list exists, else the vod button. Without a view, nothing happens.
     */
    public void restoreFocusOnProductListClose() {
        TVCommonLog.i(TAG, "restoreFocusOnProductListClose: view: " + getView());
        if (getView() != null) {
            View homeListView = getView().findViewById(R.id.home_list_view);
            if (homeListView != null && homeListView.getVisibility() == View.VISIBLE) {
                homeListView.requestFocus();
                return;
            }
            if (getDataModel().hasCpList()) {
                binding.productsContainer.requestFocus();
            } else {
                binding.vodButton.requestFocus();
            }
        }
    }

    private void focusDefaultButton() {
        // In full screen focus is left alone; otherwise the full-screen button takes it while live
        // and the vod button once ended.
        if (getPlayerFragment().isFullScreen()) {
            return;
        }
        if (liveActive) {
            binding.fullScreenButton.requestFocus();
        } else {
            binding.vodButton.requestFocus();
        }
    }

}
