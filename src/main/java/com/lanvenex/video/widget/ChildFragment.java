/*
 * Shows the "chosen" channel of the child-mode home page as a component list and keeps it in step
 * with the home data layer. onCreate builds a HomeDataAdapter, which is preloaded or new, and
 * wraps it in a HomeDataSource. onCreateView wires that source, a shared SectionLayoutCache, a
 * ComponentLayoutManager and a ChannelContentAdapter into the RecyclerView, so setViews must be
 * called first. DataListener turns source changes into section notifications and exposure reports,
 * and a full-screen error view appears only while no section exists. Row selection requests data
 * on HomeDataThread, and line exposure is tracked in reportedLines and re-checked 500 ms after
 * changes. Float-layer checks are re-posted after each key release, and EventBus events refresh
 * the channel or defer the refresh to onResume.
 */
package com.lanvenex.video.widget;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.HomeActivity;
import com.lanvenex.video.data.jce.homePageLocal.ChannelPageInfo;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ActionId;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.GroupInfo;
import com.lanvenex.video.helper.autosize.utils.ScreenUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.ViewConfig;
import com.lanvenex.video.logic.stat.TVErrorUtil;
import com.lanvenex.video.util.AccountRefreshUtils;
import com.lanvenex.video.util.MainThreadUtils;
import com.lanvenex.video.widget.component.ComponentLayoutManager;
import com.lanvenex.video.widget.component.OnChildSelectedListener;
import com.lanvenex.video.widget.component.RecyclerView;
import com.lanvenex.video.widget.component.layout.ComponentItem;
import com.lanvenex.video.widget.multi.layout.LayoutJudger;
import com.lanvenex.video.widget.timer.DelayExecutor;
import com.tencent.qqlivetv.arch.component.TitleComponent;
import com.tencent.qqlivetv.arch.home.datamgr.ChannelPageUpdate;
import com.tencent.qqlivetv.arch.home.section.SectionAdapter;
import com.tencent.qqlivetv.arch.home.datamgr.HomeDataCallback;
import com.tencent.qqlivetv.arch.home.datamgr.HomePlayListManager;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataAdapter;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataSource;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataThread;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataUtils;
import com.tencent.qqlivetv.arch.home.dataserver.SectionDataProvider;
import com.tencent.qqlivetv.arch.home.floatlayer.FloatInfo;
import com.tencent.qqlivetv.arch.home.floatlayer.FloatLayerManager;
import com.tencent.qqlivetv.arch.home.floatlayer.FloatUICallback;
import com.tencent.qqlivetv.arch.home.layout.SectionLayoutCache;
import com.tencent.qqlivetv.arch.viewmodels.CommonErrorViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ChildInfoChangedEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeDataErrorEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeLoadFinishedEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomePageResumedEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeSplashEndEvent;
import com.tencent.qqlivetv.arch.yjview.MaskInfo;
import com.tencent.qqlivetv.error.BaseErrorBtnClickListener;
import com.tencent.qqlivetv.error.BtnType;
import com.tencent.qqlivetv.error.CommonErrorView;
import com.tencent.qqlivetv.error.ErrorBtnClickListener;
import com.tencent.qqlivetv.framemgr.ActionValue;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.cache.DataCacheManager;
import com.tencent.qqlivetv.model.guide.GuideHelper;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.report.HomeReporter;
import com.tencent.qqlivetv.shortcut.ShortcutManager;
import com.tencent.qqlivetv.start.AppInitHelper;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;
import com.tencent.qqlivetv.uikit.observable.ObservableArrayList;
import com.tencent.qqlivetv.uikit.observable.ObservableChange;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.report.VideoReportUtils;
import com.tencent.qqlivetv.widget.ModelRecycledPool;
import com.tencent.qqlivetv.widget.ModelRecycledPools;
import com.tencent.qqlivetv.widget.adapter.WrappedAdapter;
import com.tencent.qqlivetv.widget.gridview.GridLayoutManager;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.ShortVideoPlayerFragment;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildFragment extends ComponentContainer implements HomeDataCallback {
    private static final int DESIGN_HEIGHT_200 = AutoDesignUtils.designpx2px(200.0f);
    private static final String TAG = "ChildFragment";
    /**
     * The latest data request posted to HomeDataThread's handler; onRowSelect removes it before
     * posting a new one, so a request that has not yet run is replaced by the newest selection.
     */
    private RowSelectRunnable rowSelectTask;
    /**
     * Obtained in onCreateView from ModelRecycledPools for this fragment and shared by the
     * RecyclerView and the content adapter.
     */
    private ModelRecycledPool recycledViewPool;
    private HomeDataAdapter dataAdapter;
    private RecyclerView recyclerView;
    private FrameLayout containerLayout;
    private ChannelContentAdapter contentAdapter;
    private InitDataRunnable initDataRunnable;
    private CommonErrorViewModel errorView;
    /**
     * Filled once in onCreate; isLineHalfInScreen uses element 1 as the screen height in pixels.
     */
    private int[] screenSize;
    private HomeDataSource dataSource;
    private RowSelectListener rowSelectListener;
    private ClickListener clickListener;
    private ComponentLayoutManager layoutManager;
    /**
     * Line index that last triggered onRowSelect. It starts at -1 so the first selection of any
     * real line (index 0 or more) fires.
     */
    private int selectedRow = -1;
    /**
     * Maps a line index to whether its exposure has been reported while it stayed visible. A
     * missing or false entry means the line may be reported again, and the map is cleared on full
     * data changes, inserts, removals and onHide.
     */
    private SparseArray<Boolean> reportedLines = new SparseArray<>();
    private boolean firstLoad = true;
    /**
     * True until the first exposure pass after a show is scheduled; onShow and onTransactions set
     * it false and onHide sets it true again, so each show schedules that first pass once.
     */
    private boolean firstShow = true;
    /**
     * Attached to the RecyclerView in onCreateView and detached in onDestroyView.
     */
    private ContentFocusHandler focusHelper = new DefaultContentFocusHandler();
    /**
     * Set when a refresh-worthy account or child-info event arrives while the fragment is not
     * resumed; onResume performs the deferred refresh and clears the flag.
     */
    private boolean pendingAccountRefresh = false;
    private boolean pendingChildInfoRefresh = false;
    /**
     * Set by onHomePageInfoError and cleared by onHomePageInfoGet. While it is set,
     * InitDataRunnable reloads the whole adapter and onResume skips the deferred refreshes.
     */
    private boolean homeDataError = false;
    /**
     * Real channel index of the last row the user selected, computed by RowSelectRunnable; -1
     * until then. It keys the play-list registration in onResume and the play list in
     * updatePlayList.
     */
    private int channelIndex = -1;
    /**
     * One cache shared by dataSource, layoutManager, contentAdapter and RowSelectListener, so that
     * all of them map adapter positions to the same lines.
     */
    private SectionLayoutCache layoutCache = new SectionLayoutCache();
    /**
     * Both are single final instances, so setCallback and removeCallbacks always refer to the same
     * objects that were posted or registered.
     */
    private final FloatCallback floatCallback = new FloatCallback();
    private final FloatCheckRunnable floatCheckRunnable = new FloatCheckRunnable();
    /**
     * Set by FloatCallback when the mask is shown or hidden and sent with every item-click report.
     */
    private boolean maskShown = false;
    private boolean maskCancelable = false;
    /**
     * Each holds the value returned by the last ChannelBackgrounds call and is passed back into
     * the next call.
     */
    private String backgroundUrl = "";
    private String backgroundCache = "";
    /**
     * True only while onChannelPageUpdate is handling an update for this channel.
     */
    private boolean inChannelUpdate = false;
    private String defaultBackground = "";
    /**
     * Read by onCreateView, to schedule the first background change, and by BackgroundRunnable, to
     * choose between changeBackgroundDrawable and pickBackground.
     */
    private boolean firstSelection = true;
    // Lets focus leave the list only at its top or at its fully loaded bottom.
    private LayoutJudger layoutJudger = new LayoutJudger() {
        @Override
        public boolean judge(View view, int direction) {
            // When recyclerView, layoutManager or dataSource is null, every direction is allowed.
            // Left and right are never blocked here.
            boolean canLeave = true;
            if (recyclerView != null && layoutManager != null && dataSource != null) {
                if (direction == View.FOCUS_UP) {
                    return layoutManager.findFirstVisiblePosition() == 0;
                }
                // Example: 20 items with the last visible item at position 17 keep focus inside,
                // and so does position 19 while hasMore is true. Only position 19 with no more
                // data lets focus move down out of the list.
                if (direction == View.FOCUS_DOWN
                        && (layoutManager.findLastVisiblePosition() != dataSource.getItemCount() - 1
                        || dataSource.hasMore())) {
                    canLeave = false;
                }
            }
            return canLeave;
        }
    };
    private ReportLinesRunnable reportLinesRunnable = new ReportLinesRunnable();
    /**
     * Handles the error view's buttons. Retry shows the list again and reruns data initialisation,
     * and Back, from either button, is passed to the activity as a back press.
     */
    private ErrorBtnClickListener errorListener = new BaseErrorBtnClickListener() {
        @Override
        protected void onLeftBtnClickedBackend(CommonErrorView view, BtnType type) {
            if (type == BtnType.BTN_RETRY) {
                showContent(true);
                // Removing before posting leaves one pending run even if Retry is pressed several
                // times.
                MainThreadUtils.removeCallbacks(initDataRunnable);
                MainThreadUtils.post(initDataRunnable);
                startLoading();
            } else if (type == BtnType.BTN_BACK) {
                goBack();
            } else {
                TVCommonLog.i(TAG, "onLeftBtnClickedBackend: unHandle:" + type);
            }
        }

        @Override
        protected void onRightBtnClickedBackend(CommonErrorView view, BtnType type) {
            if (type == BtnType.BTN_BACK) {
                goBack();
            } else {
                TVCommonLog.i(TAG, "onRightBtnClickedBackend: unHandle:" + type);
            }
        }

        private void goBack() {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    };
    /**
     * Runs changeBgRunnable after the delay from ViewConfig; scheduleBackgroundChange is the only
     * caller.
     */
    private DelayExecutor changeBgTimer = new DelayExecutor("changeBg");
    private BackgroundRunnable changeBgRunnable = new BackgroundRunnable();

    /**
     * Recomputes the page background and foreground for the "chosen" channel through
     * ChannelBackgrounds. When the adapter has channel data, the chosen URL (first flag true) is
     * either used with pickBackground together with the second URL (flag false), or replaced by
     * defaultBackground when it is empty. The foreground is always refreshed last.
     */
    private class BackgroundRunnable implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            boolean isChosen = true;
            String chosenUrl = ChannelBackgrounds.getBackgroundUrl(true, ChildFragment.this.dataAdapter, "chosen");
            TVCommonLog.i(ChildFragment.TAG, "Get Background Successful" + chosenUrl);
            // Without an adapter or without data for "chosen", isChosen becomes false, and only
            // the fallback below can change the background.
            if (ChildFragment.this.dataAdapter == null || !ChildFragment.this.dataAdapter.hasChannelData("chosen")) {
                isChosen = false;
            } else if (TextUtils.isEmpty(chosenUrl)) {
                ChildFragment.this.backgroundUrl = ChannelBackgrounds.changeBackgroundDrawable(ChildFragment.this.defaultBackground, ChildFragment.this.backgroundUrl, "chosen", ChildFragment.TAG, ChildFragment.this.mOnChangeBackgroundListener);
            } else {
                ChildFragment.this.backgroundUrl = ChannelBackgrounds.pickBackground(chosenUrl, ChannelBackgrounds.getBackgroundUrl(false, ChildFragment.this.dataAdapter, "chosen"), "chosen", ChildFragment.this.backgroundUrl, ChildFragment.TAG, ChildFragment.this.mOnChangeBackgroundListener);
            }
            TVCommonLog.i(ChildFragment.TAG, "mIsFirstSelection = " + ChildFragment.this.firstSelection);
            // The fallback runs only when a listener is set and there is no channel data. On the
            // first selection, or with an empty URL, it calls changeBackgroundDrawable directly,
            // and otherwise it picks between the two URLs as in the data branch.
            if (ChildFragment.this.mOnChangeBackgroundListener != null && !isChosen) {
                if (ChildFragment.this.firstSelection || TextUtils.isEmpty(chosenUrl)) {
                    ChildFragment.this.backgroundUrl = ChannelBackgrounds.changeBackgroundDrawable(chosenUrl, ChildFragment.this.backgroundUrl, "chosen", ChildFragment.TAG, ChildFragment.this.mOnChangeBackgroundListener);
                } else {
                    ChildFragment.this.backgroundUrl = ChannelBackgrounds.pickBackground(chosenUrl, ChannelBackgrounds.getBackgroundUrl(false, ChildFragment.this.dataAdapter, "chosen"), "chosen", ChildFragment.this.backgroundUrl, ChildFragment.TAG, ChildFragment.this.mOnChangeBackgroundListener);
                }
            }
            ChildFragment.this.backgroundCache = ChannelBackgrounds.changeForeground(false, ChildFragment.this.dataAdapter, "chosen", ChildFragment.TAG, ChildFragment.this.backgroundCache, ChildFragment.this.mOnChangeBackgroundListener);
        }
    }

    /**
     * Static and holding only a WeakReference, so a posted or delayed run does not keep the
     * fragment reachable, and a run after the fragment is collected does nothing.
     */
    private static class InitDataRunnable implements Runnable {
        WeakReference<ChildFragment> parentRef;

        public InitDataRunnable(ChildFragment parent) {
            this.parentRef = new WeakReference<>(parent);
        }

        @Override // java.lang.Runnable
        public void run() {
            ChildFragment parent = this.parentRef.get();
            if (parent != null) {
                // After a home-page error the whole adapter is reloaded. Otherwise, when no
                // section exists yet, section 0 is requested, and if sections already exist the
                // run does nothing.
                if (parent.homeDataError) {
                    TVCommonLog.i(ChildFragment.TAG, "InitDataRunnable isHomeDataError!");
                    parent.dataAdapter.reload();
                } else if (parent.dataSource.getSectionCount() == 0) {
                    parent.dataSource.requestData(0);
                }
            }
        }
    }

    /**
     * Handles item clicks from the content adapter. It reports the click with the current mask
     * state, then either scrolls back to top or starts the item's action through FrameManager.
     */
    private static class ClickListener implements SectionAdapter.OnItemClickListener {
        private WeakReference<ChildFragment> parentRef;

        public ClickListener(ChildFragment parent) {
            this.parentRef = new WeakReference<>(parent);
        }

        @Override
        public void onItemClick(com.tencent.qqlivetv.widget.RecyclerView.ViewHolder vh, int row, int col) {
            TVCommonLog.i(ChildFragment.TAG, "clicked " + row + "_" + col);
            ChildFragment parent = this.parentRef.get();
            if (parent != null) {
                HistoryViewHolder hv = (HistoryViewHolder) vh;
                Action action = hv.getViewModel().getAction();
                if (action != null) {
                    // The click report is sent only when the row resolves to a section.
                    HomeDataSource.SectionInfo rowInfo = parent.dataSource.getSection(row);
                    if (rowInfo != null) {
                        HomeReporter.reportItemClick("chosen", "", hv.getViewModel().getItemInfo(), rowInfo, action.actionId, parent.maskShown, parent.maskCancelable);
                    }
                    // ACTION_BACK_TO_TOP is handled on this page by onBackToTop and never reaches
                    // FrameManager.
                    if (action.actionId == ActionId.ACTION_BACK_TO_TOP.value()) {
                        parent.onBackToTop();
                        return;
                    }
                    ActionValueMap actionValueMap = DateUtils.toActionValueMap(action);
                    // Every action started from this page carries is_child_mode with value 1 in
                    // its value map.
                    actionValueMap.put("is_child_mode", new ActionValue(1));
                    HomeReporter.fillActionReport(actionValueMap, action.actionId, hv.getViewModel().getItemInfo(), HomeDataUtils.getGroupInfo(rowInfo).isAutoPlay);
                    FrameManager.getInstance().startAction(parent.getActivity(), action.getActionId(), actionValueMap);
                    return;
                }
                TVCommonLog.i(ChildFragment.TAG, "[framemgr] clicked " + row + "_" + col + " action = null");
            }
        }
    }

    /**
     * Runs on HomeDataThread's handler. It requests data for the selected row and, for user
     * selections, records the row's real channel index. Example: with 5 sections, rowIndex 7 logs
     * an error and skips the request, but getRealIndex is still called with 7.
     */
    private class RowSelectRunnable implements Runnable {
        private boolean isUserSelect;
        private int rowIndex;

        RowSelectRunnable(int index, boolean isUserSelect) {
            this.rowIndex = index;
            this.isUserSelect = isUserSelect;
        }

        @Override // java.lang.Runnable
        public void run() {
            if (this.rowIndex < 0 || this.rowIndex >= ChildFragment.this.dataSource.getSectionCount()) {
                TVCommonLog.e(ChildFragment.TAG, "requestData index outOfBounds return ! index=" + this.rowIndex);
            } else {
                ChildFragment.this.dataSource.requestData(this.rowIndex);
            }
            int channelIndex = ChildFragment.this.dataSource.getRealIndex(this.rowIndex);
            // channelIndex changes only for user selections whose real index is non-negative and
            // different from the stored one. Reaching real index 4 this way also shows the guide.
            if (this.isUserSelect && ChildFragment.this.channelIndex != channelIndex && channelIndex >= 0) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(ChildFragment.TAG, "onRowSelect index=" + this.rowIndex + " real_index=" + channelIndex);
                }
                ChildFragment.this.channelIndex = channelIndex;
                if (channelIndex == 4) {
                    GuideHelper.showGuide();
                }
            }
        }
    }

    private static class RowSelectListener extends OnChildSelectedListener {
        private WeakReference<ChildFragment> parentRef;

        public RowSelectListener(ChildFragment parent) {
            this.parentRef = new WeakReference<>(parent);
        }

        @Override
        public void onChildSelected(com.tencent.qqlivetv.widget.RecyclerView parent, com.tencent.qqlivetv.widget.RecyclerView.ViewHolder holder, int pos) {
            ChildFragment frame = this.parentRef.get();
            if (frame != null) {
                ComponentItem sectionItem = frame.layoutCache.getItemByPosition(pos);
                if (sectionItem != null) {
                    int lineIndex = sectionItem.getLineIndex();
                    if (frame.selectedRow != lineIndex && parent.hasFocus()) {
                        frame.selectedRow = lineIndex;
                        frame.onRowSelect(lineIndex);
                    }
                }
            }
        }
    }

    /**
     * Attaches an empty argument Bundle.
     */
    public static ChildFragment newInstance() {
        ChildFragment fragment = new ChildFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Builds the data side before any view exists. The adapter, of page type 1, gets this fragment
     * as its listener under the key "channel_id_all" with id 1, which onDestroy removes with the
     * same values. The source is then set to mode 1 with loading enabled, and the channel is
     * initialised only after DataListener is attached. The float callback is set here and set
     * again on every onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.screenSize = ScreenUtils.getScreenSize(getContext());
        this.initDataRunnable = new InitDataRunnable(this);
        this.dataAdapter = createDataAdapter(1);
        this.dataAdapter.addListener("channel_id_all", this, 1);
        this.dataSource = new HomeDataSource(this.dataAdapter, "chosen");
        this.dataSource.setMode(1);
        this.dataSource.setLoadEnabled(true);
        this.dataSource.setListener(new DataListener());
        this.clickListener = new ClickListener(this);
        this.rowSelectListener = new RowSelectListener(this);
        this.dataAdapter.initChannel("chosen");
        FloatLayerManager.getInstance().setCallback(this.floatCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Focus is refused while a HomeActivity is showing its splash or login guide, and allowed for
     * any other host. onHomeSplashEnd requests focus once the splash ends.
     */
    private boolean canFocus() {
        if (getActivity() instanceof HomeActivity) {
            boolean isShowSplash = ((HomeActivity) getActivity()).isShowSplash();
            boolean isShowLoginGuide = ((HomeActivity) getActivity()).isShowLoginGuide();
            boolean canHasFocuse = !isShowSplash && !isShowLoginGuide;
            TVCommonLog.i(TAG, "isCanFocus canHasFocuse=" + canHasFocuse + ",isShowSplash = " + isShowSplash + ",isShowLoginGuide=" + isShowLoginGuide);
            return canHasFocuse;
        }
        return true;
    }

    /**
     * Must be called before onCreateView, which dereferences recyclerView. containerLayout is the
     * parent that receives the error view.
     */
    public void setViews(RecyclerView recyclerView, FrameLayout containerLayout) {
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
    }

    /**
     * Reports focus when either the list or its container holds it; otherwise the answer comes
     * from the superclass.
     */
    @Override
    public boolean fragmentHasFocus() {
        if (this.recyclerView != null && this.recyclerView.hasFocus()) {
            return true;
        }
        if (this.containerLayout == null || !this.containerLayout.hasFocus()) {
            return super.fragmentHasFocus();
        }
        return true;
    }

    /**
     * Wires the list to the data built in onCreate. The background and foreground are cleared with
     * empty values first, and the layout manager shares layoutCache with dataSource and uses 200
     * design px of preload space and 50 design px of top padding. The content adapter is installed
     * through a WrappedAdapter with no item animator. Finally the account is refreshed, the first
     * background change may be scheduled, and the page report info is set. The list views come
     * from setViews, and this method returns null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onCreateView");
        }
        // onDestroyView unregisters, so a later onCreateView registers again. The check avoids a
        // second registration, which makes EventBus throw.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
        if (this.mOnChangeBackgroundListener != null) {
            this.mOnChangeBackgroundListener.onChangeBackground("");
            this.mOnChangeBackgroundListener.onChangeForeground("", -1);
        }
        this.recycledViewPool = ModelRecycledPools.getPool(this);
        this.dataSource.setLayoutCache(this.layoutCache);
        this.layoutManager = new ComponentLayoutManager(getContext(), this.recyclerView);
        this.layoutManager.setLayoutCache(this.layoutCache);
        this.layoutManager.setPreloadSpace(AutoDesignUtils.designpx2px(200.0f));
        this.layoutManager.setTopPadding(AutoDesignUtils.designpx2px(50.0f));
        this.contentAdapter = createAdapter(this, this.layoutCache, this.dataSource, "chosen", this.recycledViewPool, 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setRecycledViewPool(this.recycledViewPool);
        this.recyclerView.setAdapter(new WrappedAdapter(this.contentAdapter));
        this.recyclerView.setLayoutJudger(this.layoutJudger);
        this.recyclerView.setItemAnimator(null);
        // Focus is requested only when canFocus allows it; otherwise onHomeSplashEnd requests it
        // later.
        if (canFocus()) {
            this.recyclerView.requestFocus();
        }
        this.contentAdapter.setOnItemClickListener(this.clickListener);
        this.layoutManager.setOnChildSelectedListener(this.rowSelectListener);
        this.focusHelper.attach(this.recyclerView, this, this);
        UserAccountInfoServer.getInstance().getAccountManager().refresh();
        startLoading();
        if (this.mOnChangeBackgroundListener != null && this.firstSelection) {
            scheduleBackgroundChange();
        }
        VideoReportUtils.setPageReportInfo(getActivity(), VideoReportUtils.getPageReportInfo(getView()));
        return null;
    }

    /**
     * Protected factory, so an override can supply another ChannelContentAdapter built from the
     * same arguments.
     */
    protected ChannelContentAdapter createAdapter(TVLifecycleOwner componentBinder, SectionLayoutCache layoutCache, SectionDataProvider dataSource, String channelId, ModelRecycledPool recycledPool, int channelIndex) {
        return new ChannelContentAdapter(componentBinder, layoutCache, dataSource, channelId, recycledPool, channelIndex);
    }

    /**
     * Runs on the main thread when the splash ends. The list requests focus first and the error
     * view's root second, so a present error view ends up holding focus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSplashEnd(HomeSplashEndEvent event) {
        if (this.recyclerView != null) {
            this.recyclerView.requestFocus();
        }
        if (this.errorView != null && this.errorView.getRootView() != null) {
            this.errorView.getRootView().requestFocus();
        }
    }

    /**
     * Refreshes the channel with the force flag at once when the fragment is resumed and has an
     * adapter; otherwise onResume performs the refresh later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildInfoChangedEvent(ChildInfoChangedEvent event) {
        TVCommonLog.i(TAG, "onChildInfoChangeEvent" + isResumed());
        if (isResumed() && this.dataAdapter != null) {
            this.dataAdapter.refreshChannel("chosen", true);
        } else {
            this.pendingChildInfoRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangedEvent(AccountChangeEvent event) {
        TVCommonLog.i(TAG, "onAccountChangedEvent " + isResumed());
        // When the change type needs no home refresh, only the account info is updated and no
        // cache is dropped. Otherwise the channel is refreshed now, or on the next onResume.
        boolean needRemoveCache = AccountRefreshUtils.isHomeNeedRefresh("chosen", event.getChangeType());
        if (!needRemoveCache) {
            TVCommonLog.i(TAG, "onAccountChangedEvent not refresh ChildFragment, mDataAdapter = " + (this.dataAdapter == null));
            if (this.dataAdapter != null) {
                this.dataAdapter.updateAccountInfo();
                return;
            }
            return;
        }
        if (isResumed()) {
            this.dataAdapter.refreshChannel("chosen", true);
        } else {
            this.pendingAccountRefresh = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is registered under toString() in onResume and unregistered here under the same
        // key, and the pending float check is cancelled.
        HomePlayListManager.getInstance().unregisterPage(toString());
        MainThreadUtils.removeCallbacks(this.floatCheckRunnable);
    }

    /**
     * Re-installs the float callback and registers the play-list page with the current
     * channelIndex. While page info is empty or a home-data error is pending, the method returns
     * early and the pending flags stay set for a later resume. Each pending flag triggers its own
     * forced refresh before HomePageResumedEvent is posted.
     */
    @Override
    public void onResume() {
        super.onResume();
        FloatLayerManager.getInstance().setCallback(this.floatCallback);
        HomePlayListManager.getInstance().registerPage(toString(), this.dataAdapter, this.channelIndex);
        if (this.dataAdapter.isHomePageInfoEmpty() || this.homeDataError) {
            TVCommonLog.i(TAG, "onResume getHomePageInfo is null or isHomeDataError=" + this.homeDataError);
            return;
        }
        if (this.pendingChildInfoRefresh) {
            this.dataAdapter.refreshChannel("chosen", true);
            this.pendingChildInfoRefresh = false;
        }
        if (this.pendingAccountRefresh) {
            this.dataAdapter.refreshChannel("chosen", true);
            this.pendingAccountRefresh = false;
        }
        InterfaceTools.getEventBus().post(new HomePageResumedEvent(8000));
    }

    /**
     * Bridges HomeDataSource change callbacks to contentAdapter notifications. Each
     * ObservableChange sender is cast to ObservableArrayList.
     */
    private class DataListener extends HomeDataSource.ChangeListener {
        DataListener() {
        }

        @Override
        public void onChanged(ObservableChange sender) {
            onListChanged((ObservableArrayList) sender);
        }

        @Override
        public void onItemRangeChanged(ObservableChange sender, int startIndex, int updateCount) {
            onSectionsChanged((ObservableArrayList) sender, startIndex, updateCount);
        }

        @Override
        public void onItemRangeMoved(ObservableChange sender, int fromPosition, int toPosition, int count) {
            onSectionsMoved((ObservableArrayList) sender, fromPosition, toPosition, count);
        }

        @Override
        public void onTransactionsApplied(ObservableChange sender, Collection transactions) {
            onTransactions((ObservableArrayList) sender, transactions);
        }

        @Override
        public void onItemRangeRemoved(ObservableChange sender, int startIndex, int removeCount) {
            onSectionsRemoved((ObservableArrayList) sender, startIndex, removeCount);
        }

        @Override
        public void onItemRangeInserted(ObservableChange sender, int startIndex, int insertCount) {
            onSectionsInserted((ObservableArrayList) sender, startIndex, insertCount);
        }

        /**
         * A full change re-notifies the whole adapter and clears every reported line, so all
         * visible lines are reported again after the next pass. A successful load is signalled
         * only when at least one section exists.
         */
        public void onListChanged(ObservableArrayList<HomeDataSource.SectionInfo> list) {
            if (ChildFragment.this.contentAdapter != null) {
                ChildFragment.this.contentAdapter.notifyDataChanged();
                ChildFragment.this.reportedLines.clear();
                ChildFragment.this.scheduleReport();
            }
            if (ChildFragment.this.dataSource != null && ChildFragment.this.dataSource.getSectionCount() > 0) {
                ChildFragment.this.stopLoading(true);
            }
        }

        public void onTransactions(ObservableArrayList<HomeDataSource.SectionInfo> sender, Collection<ObservableChange.Transaction> transactions) {
            // Type 1 is handled as insert, 2 as remove, 3 as move and 4 as change. Other types are
            // only logged, and continue moves straight to the next transaction.
            for (ObservableChange.Transaction transaction : transactions) {
                TVCommonLog.i(ChildFragment.TAG, "Transaction type " + transaction.type + " start " + transaction.start + " count " + transaction.count + " to " + transaction.to);
                switch (transaction.type) {
                    case 1:
                        onSectionsInserted(sender, transaction.start, transaction.count);
                        continue;
                    case 2:
                        onSectionsRemoved(sender, transaction.start, transaction.count);
                        continue;
                    case 3:
                        onSectionsMoved(sender, transaction.start, transaction.to, transaction.count);
                        continue;
                    case 4:
                        onSectionsChanged(sender, transaction.start, transaction.count);
                        continue;
                }
            }
            // Any non-empty batch refreshes the player's play list. The first batch that leaves
            // sections after a show also schedules the first exposure pass.
            if (transactions.size() > 0) {
                ChildFragment.this.updatePlayList();
            }
            if (ChildFragment.this.dataSource != null && ChildFragment.this.dataSource.getSectionCount() > 0) {
                ChildFragment.this.stopLoading(true);
                if (ChildFragment.this.firstShow) {
                    ChildFragment.this.scheduleReport();
                    ChildFragment.this.firstShow = false;
                }
            }
        }

        @Override
        public void onSectionsInserted(ObservableArrayList observableArrayList, int startIndex, int insertCount) {
            // Inserts also need the RecyclerView. For inserts and removals the exposure state is
            // reset only while the page is shown, because positions after startIndex shift.
            if (ChildFragment.this.contentAdapter != null && ChildFragment.this.recyclerView != null) {
                ChildFragment.this.contentAdapter.notifySectionsInserted(startIndex, insertCount);
                if (ChildFragment.this.isShow()) {
                    ChildFragment.this.reportedLines.clear();
                    ChildFragment.this.scheduleReport();
                }
            }
        }

        @Override
        public void onSectionsRemoved(ObservableArrayList observableArrayList, int startIndex, int removeCount) {
            if (ChildFragment.this.contentAdapter != null) {
                ChildFragment.this.contentAdapter.notifySectionsRemoved(startIndex, removeCount);
                if (ChildFragment.this.isShow()) {
                    ChildFragment.this.reportedLines.clear();
                    ChildFragment.this.scheduleReport();
                }
            }
        }

        @Override
        public void onSectionsMoved(ObservableArrayList observableArrayList, int fromPosition, int toPosition, int count) {
            // Only moves toward a lower index are forwarded; when fromPosition <= toPosition
            // nothing is notified. Each step moves the section at fromPosition + i to
            // toPosition + i, so from 5 to 2 with count 3 issues 5→2, 6→3, 7→4.
            if (ChildFragment.this.contentAdapter != null && fromPosition > toPosition) {
                for (int i = 0; i < count; i++) {
                    ChildFragment.this.contentAdapter.notifySectionMoved(fromPosition + i, toPosition + i);
                }
            }
        }

        @Override
        public void onSectionsChanged(ObservableArrayList observableArrayList, int startIndex, int updateCount) {
            if (ChildFragment.this.contentAdapter != null) {
                ChildFragment.this.contentAdapter.notifySectionsChanged(startIndex, updateCount);
            }
        }

        /**
         * Only channel ids containing "chosen" are handled. The cache flag is copied into the
         * error data before loading is marked failed and the error is shown.
         */
        @Override
        public void onDataError(String channelId, TVErrorUtil.TVErrorData errData, boolean isCacheData) {
            super.onDataError(channelId, errData, isCacheData);
            if (!TextUtils.isEmpty(channelId) && channelId.contains("chosen")) {
                errData.isCache = isCacheData;
                ChildFragment.this.stopLoading(false);
                ChildFragment.this.showError(errData);
            }
        }
    }

    /**
     * Only writes a debug log.
     */
    private void startLoading() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "HomeFragment.startLoading ");
        }
    }

    /**
     * Posts HomeLoadFinishedEvent with the given result. Successes come from the DataListener
     * callbacks, and failures from onDataError and onHomePageInfoError.
     */
    private void stopLoading(boolean isSucceed) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "HomeFragment.stopLoading ");
        }
        InterfaceTools.getEventBus().post(new HomeLoadFinishedEvent(isSucceed));
    }

    /**
     * Pushes this channel's play list into the current player only while the page is shown. The
     * player must be a ShortVideoPlayerFragment in child full-short mode, ParamHelper must report
     * the same player, and the player must not be full screen. In every other case the method
     * returns without change.
     */
    public void updatePlayList() {
        AbstractPlayerFragment fragment;
        if (isShow()) {
            fragment = MediaPlayerLifecycleManager.getInstance().getCurrentPlayerFragment();
        } else {
            return;
        }
        boolean isSamePlayer = ParamHelper.isSamePlayer();
        boolean isChildFullShort = isSamePlayer && (fragment instanceof ShortVideoPlayerFragment) && ((ShortVideoPlayerFragment) fragment).isChildFullShort();
        if (fragment == null || !isChildFullShort || fragment.isFullScreen()) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "updatePlayList mFragment == null ?" + (fragment == null) + " isSamePlayer == " + isSamePlayer);
                return;
            }
            return;
        }
        ((ShortVideoPlayerFragment) fragment).setPlayList(HomePlayListManager.getInstance().getPlayList(this.channelIndex), null, true);
    }

    /**
     * Schedules an exposure pass, cancels any pending row request on HomeDataThread, and posts a
     * new request marked as a user selection.
     */
    private void onRowSelect(int index) {
        TVCommonLog.i(TAG, "HomeFrameNew::onSectionSelect ,index=" + index);
        scheduleReport();
        if (this.rowSelectTask != null) {
            HomeDataThread.getHandler().removeCallbacks(this.rowSelectTask);
            this.rowSelectTask = null;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onRowSelect index=" + index);
        }
        this.rowSelectTask = new RowSelectRunnable(index, true);
        HomeDataThread.getHandler().post(this.rowSelectTask);
    }

    /**
     * Acts only while shown and with a list. It reports back-to-top with value "2" and then
     * dispatches a down and an up KeyEvent for KEYCODE_BACK (action 0 is ACTION_DOWN, 1 is
     * ACTION_UP, keycode 4 is BACK) to the activity.
     */
    public void onBackToTop() {
        TVCommonLog.i(TAG, "onBackToTopEvent");
        if (isShow() && this.recyclerView != null) {
            HomeReporter.reportBackToTop("chosen", "2");
            scheduleReport();
            getActivity().dispatchKeyEvent(new KeyEvent(0, 4));
            getActivity().dispatchKeyEvent(new KeyEvent(1, 4));
        }
    }

    /**
     * Returns false without scrolling when there are no items, no list or laid-out children, or
     * when position 0 is a HiveView whose component is a TitleComponent. Otherwise it scrolls both
     * the adapter's channel and the list to the top, reports back-to-top with "1" and returns
     * true.
     */
    public boolean focusFirstRow() {
        if (this.contentAdapter.getItemCount() == 0) {
            return false;
        }
        if (this.recyclerView == null || this.layoutManager == null || this.layoutManager.getChildCount() <= 0) {
            return false;
        }
        View childAt = this.layoutManager.findViewByPosition(0);
        if ((childAt instanceof HiveView) && (((HiveView) childAt).getComponent() instanceof TitleComponent)) {
            return false;
        }
        this.dataAdapter.scrollChannelToTop("chosen");
        scrollToTop();
        HomeReporter.reportBackToTop("chosen", "1");
        scheduleReport();
        return true;
    }

    public void scrollToTop() {
        if (this.layoutManager != null) {
            this.layoutManager.scrollToPosition(0);
        }
    }

    /**
     * With sections already present, the error only re-notifies the adapter and the list stays.
     * The error view is bound and shown only when no section exists; it takes focus if the list
     * had it, and then the list is set to GONE.
     */
    private void showError(TVErrorUtil.TVErrorData errData) {
        if (this.dataSource.getSectionCount() != 0) {
            this.contentAdapter.notifyDataChanged();
            return;
        }
        getErrorView().setErrorData(errData);
        getErrorView().bind(this);
        getErrorView().setErrorBtnClickListener(this.errorListener);
        if (this.recyclerView != null) {
            if (this.recyclerView.hasFocus()) {
                getErrorView().requestFocus();
            }
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Unbinds a bound error view. The list becomes visible again only when hideError is true, and
     * it retakes focus only if the error view's root held focus.
     */
    private void showContent(boolean hideError) {
        boolean focusBtnError = false;
        if (this.errorView != null) {
            focusBtnError = this.errorView.getRootView().hasFocus();
            if (this.errorView.isBound()) {
                getErrorView().unbind(this);
            }
        }
        if (this.recyclerView != null && hideError) {
            this.recyclerView.setVisibility(View.VISIBLE);
            if (focusBtnError) {
                this.recyclerView.requestFocus();
            }
        }
    }

    /**
     * Creates the error view model once in containerLayout. Its root is attached only while it has
     * no parent, and on first attachment it gets match-parent params if it has none, a top margin
     * of -92 design px and INVISIBLE visibility.
     */
    private CommonErrorViewModel getErrorView() {
        if (this.errorView == null) {
            this.errorView = CommonErrorViewModel.create(this.containerLayout, 2131231429);
        }
        if (this.errorView.getRootView() != null && this.errorView.getRootView().getParent() == null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.errorView.getRootView().getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            layoutParams.topMargin = AutoDesignUtils.designpx2px(-92.0f);
            this.errorView.getRootView().setLayoutParams(layoutParams);
            this.errorView.getRootView().setVisibility(View.INVISIBLE);
            if (this.errorView.getRootView().getParent() == null) {
                this.containerLayout.addView(this.errorView.getRootView());
            }
        }
        return this.errorView;
    }

    /**
     * Unbinds and drops the error view, so the next getErrorView creates a new one. With false the
     * list is not made visible again.
     */
    private void releaseErrorView(boolean onResume) {
        showContent(onResume);
        this.errorView = null;
    }

    /**
     * A preloaded adapter is reused only in preload mode and only if it exists. Preload mode is
     * then invalidated, so later calls create new adapters. Example: the first fragment in preload
     * mode takes the preloaded adapter, and a fragment created afterwards gets a new
     * HomeDataAdapter(channelIndex, false).
     */
    protected HomeDataAdapter createDataAdapter(int channelIndex) {
        HomeDataAdapter preloadedAdapter = AppInitHelper.getInstance().getHomeDataAdapter(channelIndex);
        if (!AppInitHelper.getInstance().isInPreloadModel() || preloadedAdapter == null) {
            TVCommonLog.i(TAG, "[TimePerf] initDataMgr usr create");
            return new HomeDataAdapter(channelIndex, false);
        }
        TVCommonLog.i(TAG, "[TimePerf] initDataMgr usr preload");
        preloadedAdapter.setPageType(channelIndex);
        AppInitHelper.getInstance().invalidPreloadModel();
        return preloadedAdapter;
    }

    /**
     * Asks FloatLayerManager to check for a float layer against the current list. It is posted
     * after key releases, page info and delayFloatCheck, and removed on pause, destroy, float hide
     * and while the shortcut panel shows.
     */
    private class FloatCheckRunnable implements Runnable {
        private FloatCheckRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            FloatLayerManager.getInstance().checkFloat(ChildFragment.this.layoutManager, ChildFragment.this.recyclerView, ChildFragment.this.floatCallback);
        }
    }

    /**
     * Clears the error state and loads the channel. A null map or a map holding "chosen" refreshes
     * without force, and any other map requests the channel page. InitDataRunnable then runs 500
     * ms later, replacing any pending run, so that section 0 is requested if nothing has arrived.
     * Page and channel show reports follow, and a float check is scheduled after the manager's
     * delay.
     */
    @Override
    public void onHomePageInfoGet(boolean isEmpty) {
        TVCommonLog.i(TAG, "onHomePageInfoGet channelId=chosen");
        Map<String, ChannelPageInfo> map = this.dataAdapter.getChannelPageInfoMap();
        this.homeDataError = false;
        if (map == null || map.containsKey("chosen")) {
            this.dataAdapter.refreshChannel("chosen", false);
            TVCommonLog.i(TAG, "onHomePageInfoGet has data channelId=chosen");
        } else {
            this.dataAdapter.requestChannelPage("chosen");
        }
        MainThreadUtils.removeCallbacks(this.initDataRunnable);
        MainThreadUtils.postDelayed(this.initDataRunnable, 500);
        DataCacheManager.getInstance().prepare();
        StatUtil.setCocos2dInitFinished(true);
        Map<String, String> ext = this.dataAdapter.getReportExtras();
        HomeReporter.reportPageShow("chosen");
        HomeReporter.reportChannelShow("chosen", "", ext, this.dataAdapter.getChannelReportInfo("chosen"));
        MainThreadUtils.removeCallbacks(this.floatCheckRunnable);
        MainThreadUtils.postDelayed(this.floatCheckRunnable, FloatLayerManager.getInstance().getCheckDelay());
    }

    /**
     * Setting homeDataError makes the next InitDataRunnable reload the adapter and makes onResume
     * skip the deferred refreshes until page info arrives.
     */
    @Override
    public void onHomePageInfoError(String channelId, TVErrorUtil.TVErrorData errorData, boolean isCache) {
        this.homeDataError = true;
        InterfaceTools.getEventBus().post(new HomeDataErrorEvent());
        stopLoading(false);
        errorData.isCache = isCache;
        showError(errorData);
    }

    /**
     * These channel callbacks are left empty; section changes reach the list through DataListener
     * on dataSource.
     */
    @Override
    public void onChannelDataGet(String channelId, String errMsg) {
    }

    @Override
    public void onChannelLoadStateChanged(boolean isLoading, String channelId, String message, boolean isCache) {
    }

    @Override
    public void onChannelPageInfoError(String channelId, TVErrorUtil.TVErrorData errorData, boolean isCache) {
    }

    private class ReportLinesRunnable implements Runnable {
        private ReportLinesRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            if (ChildFragment.this.recyclerView != null) {
                int firstPosition = ChildFragment.this.layoutManager.findFirstVisiblePosition();
                int lastPosition = ChildFragment.this.layoutManager.findLastVisiblePosition();
                int firstLineIndex = ChildFragment.this.layoutManager.getLineIndex(firstPosition);
                int lastLineIndex = ChildFragment.this.layoutManager.getLineIndex(lastPosition);
                for (int lineIndex = firstLineIndex; lineIndex <= lastLineIndex; lineIndex++) {
                    boolean isInScreen = ChildFragment.this.isLineHalfInScreen(lineIndex);
                    boolean isReported = ChildFragment.this.isLineReported(lineIndex);
                    if (isInScreen && !isReported) {
                        ChildFragment.this.reportLineShow(lineIndex);
                    } else if (!isInScreen && isReported) {
                        ChildFragment.this.reportedLines.put(lineIndex, false);
                    }
                }
            }
        }
    }

    /**
     * A line with no entry counts as not reported.
     */
    private boolean isLineReported(int lineIndex) {
        return this.reportedLines.get(lineIndex, false).booleanValue();
    }

    /**
     * Uses only the line's first view. Its vertical centre in window coordinates must lie between
     * 0 and the screen height, inclusive. Example: top 1000 and height 200 give a centre of 1100,
     * which fails on a 1080-pixel-high screen. An empty adapter, a missing layout, a negative
     * start position or a view that is not laid out all give false.
     */
    private boolean isLineHalfInScreen(int lineIndex) {
        if (this.recyclerView == null || this.recyclerView.getAdapter() == null || this.recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        ComponentItem layout = this.layoutManager.getLineLayout(lineIndex);
        if (layout == null) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.e(TAG, "report layout == null " + lineIndex, new Exception());
            }
            return false;
        }
        int position = layout.getStartPosition();
        if (position < 0) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.e(TAG, "report startPosition < 0 " + lineIndex + " " + layout, new Exception());
            }
            return false;
        }
        View firstView = this.layoutManager.findViewByPosition(position);
        if (firstView == null) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.e(TAG, "view == null " + lineIndex + layout, new Exception());
            }
            return false;
        }
        int[] location = new int[2];
        firstView.getLocationInWindow(location);
        int centerY = location[1] + (firstView.getMeasuredHeight() / 2);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "isLineHalfInScreen lineIndex=" + lineIndex + ",centerY=" + centerY + ",height=" + this.screenSize[1]);
        }
        if (centerY < 0 || centerY > this.screenSize[1]) {
            return false;
        }
        return true;
    }

    /**
     * Page and channel shows are reported only when the adapter has a non-empty channel list, and
     * the first exposure pass is scheduled once per show. stopReport runs in every case.
     */
    @Override
    public void onShow() {
        TVCommonLog.i(TAG, "onShow");
        super.onShow();
        if (this.dataAdapter.getChannelList() != null && this.dataAdapter.getChannelList().size() > 0) {
            Map<String, String> ext = this.dataAdapter.getReportExtras();
            HomeReporter.reportPageShow("chosen");
            HomeReporter.reportChannelShow("chosen", "", ext, this.dataAdapter.getChannelReportInfo("chosen"));
            if (this.firstShow) {
                scheduleReport();
                this.firstShow = false;
            }
        }
        VideoReportUtils.stopReport();
    }

    /**
     * Cancels the pending exposure pass and forgets reported lines. firstShow is reset so the next
     * onShow schedules a pass again.
     */
    @Override
    public void onHide() {
        TVCommonLog.i(TAG, "onHide");
        super.onHide();
        MainThreadUtils.removeCallbacks((Runnable) this.reportLinesRunnable);
        this.reportedLines.clear();
        this.firstShow = true;
    }

    /**
     * Unregisters from EventBus, releases the source, cancels data initialisation, drops the error
     * view without showing the list, and detaches focus handling. Nulling recyclerView turns later
     * runs of ReportLinesRunnable, clearOutOfViewLines and isLineHalfInScreen into no-ops.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
        this.dataSource.release();
        MainThreadUtils.removeCallbacks(this.initDataRunnable);
        releaseErrorView(false);
        this.focusHelper.detach();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter((WrappedAdapter) null);
            this.recyclerView.setLayoutJudger((LayoutJudger) null);
            this.recyclerView = null;
        }
        if (this.errorView != null) {
            this.errorView.setErrorBtnClickListener((ErrorBtnClickListener) null);
            this.errorView = null;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onDestroyView");
        }
    }

    /**
     * Undoes onCreate. The listener is removed with the same key and id it was added with, the
     * source is destroyed with id 1, and the float callback and pending check are cleared before
     * super.
     */
    @Override
    public void onDestroy() {
        this.dataAdapter.removeListener("channel_id_all", 1);
        this.dataSource.destroy(1);
        FloatLayerManager.getInstance().setCallback((FloatUICallback) null);
        MainThreadUtils.removeCallbacks(this.floatCheckRunnable);
        super.onDestroy();
    }

    /**
     * Receives float-layer events. FloatLayerManager first supplies the focus view and report
     * info, and a float is shown as a mask only if that view is still focused. Example: when focus
     * has moved to another item before onShowFloat arrives, the views differ and the float is
     * cancelled.
     */
    private class FloatCallback implements FloatUICallback {
        private View focusView = null;
        private ReportInfo reportInfo;

        FloatCallback() {
        }

        @Override
        public void setFocusView(View view) {
            this.focusView = view;
        }

        @Override
        public void setReportInfo(ReportInfo info) {
            this.reportInfo = info;
        }

        @Override
        public void onShowFloat(FloatInfo floatInfo) {
            View curFocus = ChildFragment.this.getFocusView(ChildFragment.this.layoutManager, ChildFragment.this.recyclerView);
            TVCommonLog.i("UICallbackImpl", "onShowFloat " + floatInfo + ",mFocusView is match ? " + (this.focusView == curFocus));
            FragmentActivity activity = ChildFragment.this.getActivity();
            if (activity instanceof HomeActivity) {
                // The mask is shown only when the host is a HomeActivity, the stored view equals
                // the currently focused item and still has focus. The mask is cancelable exactly
                // when floatInfo is non-null; every other case cancels the float.
                if (this.focusView == curFocus) {
                    if (this.focusView != null && this.focusView.hasFocus()) {
                        ((HomeActivity) activity).showMask(new MaskInfo.Builder().setFocusView(this.focusView).setFloatInfo(floatInfo).build(), "chosen", this.reportInfo, floatInfo != null);
                        ChildFragment.this.maskShown = true;
                        ChildFragment.this.maskCancelable = floatInfo != null;
                        return;
                    } else {
                        FloatLayerManager.getInstance().cancelFloat();
                        TVCommonLog.i("UICallbackImpl", "onShowFloat mFocusView = " + (this.focusView == null));
                        return;
                    }
                }
            }
            FloatLayerManager.getInstance().cancelFloat();
        }

        @Override
        public void onHideFloat() {
            TVCommonLog.i("UICallbackImpl", "onHideFloat");
            MainThreadUtils.removeCallbacks(ChildFragment.this.floatCheckRunnable);
            FragmentActivity activity = ChildFragment.this.getActivity();
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).hideMask();
                ChildFragment.this.maskShown = false;
                ChildFragment.this.maskCancelable = false;
            }
        }

        @Override
        public void delayFloatCheck() {
            TVCommonLog.i("UICallbackImpl", "delayFloatCheck");
            Lifecycle lifecycle = ChildFragment.this.getLifecycle();
            // The check is re-posted when the lifecycle or its state is unknown, or when the
            // fragment is at least RESUMED. Otherwise it is skipped and only logged.
            if (lifecycle == null || lifecycle.getCurrentState() == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                MainThreadUtils.removeCallbacks(ChildFragment.this.floatCheckRunnable);
                MainThreadUtils.postDelayed(ChildFragment.this.floatCheckRunnable, FloatLayerManager.getInstance().getCheckDelay());
                return;
            }
            TVCommonLog.i("UICallbackImpl", "delayFloatCheck not resumed");
        }
    }

    /**
     * On a tab change, posts TabInfoChangedEvent with the adapter's tab list, or null without an
     * adapter. Updates with an empty channel id or "chosen" report a channel update on
     * HomeDataThread when any section was changed, added or removed, schedule a background change,
     * and clear the chosen-default-data flag.
     */
    @Override
    public void onChannelPageUpdate(ChannelPageUpdate channelPageUpdate, boolean isChildMode) {
        TVCommonLog.i(TAG, "onChannelPageUpdate " + channelPageUpdate.updateInfo);
        if (channelPageUpdate.tabChanged) {
            TVCommonLog.i(TAG, "onChannelPageUpdate " + channelPageUpdate.channelId + ",isChosenDefaultData:" + AppRuntimeEnv.get().isChosenDefaultData());
            if (this.dataAdapter != null) {
                this.dataAdapter.getChannelList();
            }
            ChannelEvents.TabInfoChangedEvent tabInfoChangeEvent = new ChannelEvents.TabInfoChangedEvent();
            tabInfoChangeEvent.channelList = this.dataAdapter == null ? null : this.dataAdapter.getTabList();
            InterfaceTools.getEventBus().post(tabInfoChangeEvent);
        }
        TVCommonLog.i(TAG, "更新的频道:" + channelPageUpdate.channelId);
        if (TextUtils.isEmpty(channelPageUpdate.channelId) || TextUtils.equals(channelPageUpdate.channelId, "chosen")) {
            this.inChannelUpdate = true;
            TVCommonLog.i(TAG, "mInChannelPageUpdate:" + this.inChannelUpdate);
            if (channelPageUpdate.changedSections.size() > 0 || channelPageUpdate.addedSections.size() > 0 || channelPageUpdate.removedSections.size() > 0) {
                Map<String, String> ext = null;
                if (this.dataAdapter != null) {
                    ext = this.dataAdapter.getReportExtras();
                }
                // ext is assigned twice, so it is copied into finalExt because a lambda may
                // capture only effectively final locals.
                Map<String, String> finalExt = ext;
                HomeDataThread.getHandler().post(() -> {
                    reportChannelShow(finalExt);
                });
            }
            if (this.mOnChangeBackgroundListener != null) {
                TVCommonLog.i(TAG, "changeBG");
                scheduleBackgroundChange();
            }
            this.inChannelUpdate = false;
            AppRuntimeEnv.get().setIsChosenDefaultData(false);
        }
    }

    private static void reportChannelShow(Map<String, String> finalExt) {
        HomeReporter.reportChannelUpdate("chosen", finalExt);
    }

    /**
     * Every key release cancels the pending float check and, unless the shortcut panel is showing,
     * posts it again, so the check runs the manager's delay after the last release. The event is
     * always passed on to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (ShortcutManager.getInstance().isShowing()) {
                MainThreadUtils.removeCallbacks(this.floatCheckRunnable);
                TVCommonLog.i(TAG, "dispatchKeyEvent KEYCODE_MENU Zshortcut isShowing");
            } else {
                MainThreadUtils.removeCallbacks(this.floatCheckRunnable);
                MainThreadUtils.postDelayed(this.floatCheckRunnable, FloatLayerManager.getInstance().getCheckDelay());
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Each call hands changeBgRunnable to changeBgTimer with ViewConfig's delay.
     */
    private void scheduleBackgroundChange() {
        TVCommonLog.isDebug();
        this.changeBgTimer.execute(this.changeBgRunnable, ViewConfig.getChangeBgTimeDelay());
    }

    /**
     * Marks lines outside the visible range as unreported, then debounces the pass. Calls less
     * than 500 ms apart cancel each other, so only the last one runs.
     */
    private void scheduleReport() {
        clearOutOfViewLines();
        MainThreadUtils.removeCallbacks((Runnable) this.reportLinesRunnable);
        MainThreadUtils.postDelayed(this.reportLinesRunnable, 500);
    }

    private void clearOutOfViewLines() {
        if (this.recyclerView != null) {
            int firstPosition = this.layoutManager.findFirstVisiblePosition();
            int lastPosition = this.layoutManager.findLastVisiblePosition();
            int firstLinIndex = this.layoutManager.getLineIndex(firstPosition);
            int lastLineIndex = this.layoutManager.getLineIndex(lastPosition);
            for (int lineIndex = 0; lineIndex < this.reportedLines.size(); lineIndex++) {
                int key = this.reportedLines.keyAt(lineIndex);
                if (key < firstLinIndex || key > lastLineIndex) {
                    this.reportedLines.put(key, false);
                }
            }
        }
    }

    /**
     * Reports one line as a JSON-like array of its visible items' report data. The line is marked
     * reported before the layout is checked, even if the layout turns out missing. Indices at or
     * above the section count, or a missing list, are only logged, and sections flagged skipReport
     * are neither marked nor reported.
     */
    private void reportLineShow(int lineIndex) {
        if (lineIndex < this.dataSource.getSectionCount() && this.recyclerView != null) {
            HomeDataSource.SectionInfo rowInfo = this.dataSource.getSection(lineIndex);
            if (rowInfo != null && !rowInfo.content.skipReport) {
                this.reportedLines.put(lineIndex, true);
                StringBuilder info = new StringBuilder();
                ComponentItem layout = this.layoutManager.getLineLayout(lineIndex);
                if (layout == null) {
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.e(TAG, "reportLineShow error layout == null " + lineIndex);
                    }
                } else {
                    int[] range = {layout.getStartPosition(), layout.getEndPosition()};
                    info.append("[");
                    // A horizontal row is one inner HorizontalGridView at the line's start
                    // position, and only its visible columns are read. Other lines read every
                    // position from start to end through the outer layout manager.
                    if (layout.isHorizontalRow()) {
                        View firstView = this.layoutManager.findViewByPosition(range[0]);
                        if (firstView instanceof HorizontalGridView) {
                            HorizontalGridView rowContent = (HorizontalGridView) firstView;
                            GridLayoutManager rowLayoutMgr = (GridLayoutManager) rowContent.getLayoutManager();
                            int colIndex = rowLayoutMgr.findFirstVisibleItemPosition();
                            int lastColIndex = rowLayoutMgr.findLastVisibleItemPosition();
                            while (colIndex <= lastColIndex) {
                                com.tencent.qqlivetv.widget.RecyclerView.ViewHolder colViewHolder = rowContent.getChildViewHolder(rowLayoutMgr.findViewByPosition(colIndex));
                                if (colViewHolder instanceof HistoryViewHolder) {
                                    appendReportInfo(info, (HistoryViewHolder) colViewHolder);
                                }
                                // A separator follows every column except the last, whether or not
                                // that column's holder added data.
                                if (colIndex != lastColIndex) {
                                    info.append(",");
                                }
                                colIndex++;
                            }
                        } else if (TVCommonLog.isDebug()) {
                            TVCommonLog.e(TAG, "view not instanceof HorizontalGridView" + lineIndex + " " + layout, new Exception());
                        }
                    } else {
                        for (int i = range[0]; i <= range[1]; i++) {
                            com.tencent.qqlivetv.widget.RecyclerView.ViewHolder rowViewHolder = this.layoutManager.getChildViewHolder(this.layoutManager.findViewByPosition(i));
                            if (rowViewHolder instanceof HistoryViewHolder) {
                                appendReportInfo(info, (HistoryViewHolder) rowViewHolder);
                            }
                            if (i != range[1]) {
                                info.append(",");
                            }
                        }
                    }
                    info.append("]");
                    GroupInfo groupInfo = HomeDataUtils.getGroupInfo(rowInfo);
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.d(TAG, "reportLineShow lineIndex=" + lineIndex);
                    }
                    HomeReporter.reportLineShow("chosen", "", groupInfo, info.toString());
                }
            }
        } else {
            TVCommonLog.e(TAG, "reportLineShow lineIndex is outOfBounds, ignore lineIndex=" + lineIndex + ", count=" + this.dataSource.getSectionCount());
        }
    }

    /**
     * Appends each ReportInfo as an object of quoted key and value pairs, separated by commas.
     * Example: infos with {a:1} and {b:2,c:3} give {"a":"1"},{"b":"2","c":"3"}. A null holder
     * appends nothing.
     */
    private static void appendReportInfo(StringBuilder info, HistoryViewHolder rowViewHolder) {
        if (rowViewHolder != null) {
            ArrayList<ReportInfo> reportInfos = rowViewHolder.getViewModel().getReportInfos();
            for (int i = 0; i < reportInfos.size(); i++) {
                info.append("{");
                int count = 0;
                ReportInfo reportInfo = reportInfos.get(i);
                for (String key : reportInfo.reportData.keySet()) {
                    count++;
                    info.append("\"");
                    info.append(key);
                    info.append("\":\"");
                    info.append(reportInfo.reportData.get(key));
                    info.append("\"");
                    if (count != reportInfo.reportData.size()) {
                        info.append(",");
                    }
                }
                info.append("}");
                if (i != reportInfos.size() - 1) {
                    info.append(",");
                }
            }
        }
    }

    /**
     * Always true for this page.
     */
    @Override
    public boolean isChildPage() {
        return true;
    }
}
