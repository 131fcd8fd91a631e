/*
 * Shows a full-screen chooser of branch options for interactive videos and jumps to the option
 * picked. After an interactive video is prepared, a main-thread handler polls once per second for
 * the interact node that matches the playback position. When a node matches, playback may be
 * paused. In full screen the node's config items fill a horizontal grid, polling stops, and a
 * countdown may start. A click, or the end of the countdown through autoPlayRunnable, reaches
 * notifyPlayNode, which picks an item from pendingInteract and posts a jump_interact_node action.
 * Stop, error and openPlay events, and window-type changes, reset, hide or restore this shared
 * state.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.ui.node.NodeLayer;
import com.lanvenex.video.widget.CountDownProgressBar;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.list.callback.OnListUpdatedCallback;
import com.tencent.qqlivetv.arch.list.update.ListUpdateListener;
import com.tencent.qqlivetv.arch.util.DiffListAdapter;
import com.tencent.qqlivetv.arch.util.RecyclerViewBinder;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.push.util.ObjectHelper;
import com.tencent.qqlivetv.search.utils.SearchCardFactory;
import com.tencent.qqlivetv.search.utils.card.CardLayouts;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.tvplayer.PlayerEventReporter;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.InteractDataManager;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractConfigItem;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractNode;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.utils.adapter.ViewHolderCallback;
import com.tencent.qqlivetv.widget.HorizontalScrollGridView;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.PrivateLifecycle;
import com.tencent.qqlivetv.windowplayer.module.ui.view.InteractNodeChooseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InteractNodeChoosePresenter extends BasePresenter2<InteractNodeChooseView> {

    /**
     * Created lazily from mView by getLifecycle and registered with the adapter, so the adapter
     * follows this view's lifecycle.
     */
    private PrivateLifecycle lifecycle = null;
    /**
     * Built lazily by getNodeAdapter and set to null in hide, so the next use finds the grid
     * again.
     */
    private HorizontalGridView gridView = null;
    /**
     * Created and bound to gridView in getNodeAdapter; hide unregisters and unbinds it before
     * dropping it.
     */
    private NodeChooseAdappter adapter = null;
    /**
     * Overwritten by each poll and read by getInteractItems, isChooseActive and
     * reportNodeSelected.
     */
    private InteractNode currentInteract = null;
    private InteractNode pendingInteract = null;//下一个需要展示的交互数据，用以自动播发和默认跳转使用
    /**
     * Set true when updateUi shows the choices, and cleared by notifyPlayNode, reset events and
     * onExit; it decides whether a return to full screen restores the chooser.
     */
    private boolean chooseShown = false;
    /**
     * Milliseconds left before auto-play; 0 means no countdown. Leaving full screen mid-countdown
     * reduces it to the remaining time.
     */
    private int countdownMs = 0;
    /**
     * Synced clock reading taken when the bar starts, used to measure the elapsed countdown.
     */
    private long countdownStartTime = 0;

    public InteractNodeChoosePresenter(PlayerType type, PlayerManager2 playerManager) {
        super(type, playerManager);
    }

    @Override
    public void createView() {
        setViewStubId(2131362096);
    }


    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        // These five events reach onEvent2; only prepared starts polling, and the other events
        // reset state.
        final ArrayList<String> events = new ArrayList<String>();
        events.add("openPlay");
        events.add("prepared");
        events.add("interact_info_update");
        events.add("stop");
        events.add("error");
        getEventBus().addEventListener(events, this);
        chooseShown = false;
    }

    @Override
    public PlayerEventListener.EventResult onEvent2(Event event) {
        // Polling starts only for interactive videos; other videos never reach
        // findCurrentInteract.
        if (TextUtils.equals(event.getName(), "prepared")) {
            Video video = (Video) getCurrentVideo();
            if (video != null && video.isInteractive) {
                handler.sendEmptyMessage(MESSAGE_START_POLL);
            }
        } else if (TextUtils.equals(event.getName(), "stop")
                || TextUtils.equals(event.getName(), "error")
                || TextUtils.equals(event.getName(), "openPlay")) {
            // A stopped, failed or newly opened playback discards the chooser: it is hidden, its
            // pending auto-jump is cancelled, the countdown is cleared and polling ends.
            if (mView != null && isViewVisible()) {
                hideView();
            }
            handler.removeCallbacks(autoPlayRunnable);
            chooseShown = false;
            countdownMs = 0;
            stopPolling();
        }
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        stopPolling();
        chooseShown = false;
    }

    public boolean isChooseActive() {
        // True only while the chooser is shown for a node that paused playback;
        // InteractSmallTipsPresenter uses it to avoid resuming during a choice.
        return chooseShown && currentInteract != null && currentInteract.config != null && currentInteract.config.needPause;
    }

    public boolean isChooseShowing() {
        return chooseShown;
    }

    /**
     * Static lookup through the lifecycle manager; it gives false when no presenter of this class
     * is registered.
     */
    public static boolean isNodeChooseShowing() {
        AbstractModulePresenter presenter = MediaPlayerLifecycleManager.getInstance().findModulePresenter(InteractNodeChoosePresenter.class);
        if (presenter instanceof InteractNodeChoosePresenter) {
            return ((InteractNodeChoosePresenter) presenter).isChooseShowing();
        }
        return false;
    }

    /**
     * The stop code is one above the start code, so the two messages stay distinct.
     */
    private static final int MESSAGE_START_POLL = 256;
    private static final int MESSAGE_STOP_POLL = MESSAGE_START_POLL + 1;
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Removing pollRunnable first prevents duplicate queued polls. The message then
                // re-sends itself after 1000 ms, so polling repeats every second until the stop
                // message removes both the runnable and the message.
                case MESSAGE_START_POLL:
                    handler.removeCallbacks(pollRunnable);
                    handler.post(pollRunnable);
                    handler.sendEmptyMessageDelayed(MESSAGE_START_POLL, 1000);
                    break;
                case MESSAGE_STOP_POLL:
                    handler.removeCallbacks(pollRunnable);
                    handler.removeMessages(MESSAGE_START_POLL);
                    break;
            }
            return false;
        }
    });
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each poll replaces currentInteract, including with null when no node matches the
            // current time.
            currentInteract = findCurrentInteract();
            if (currentInteract != null) {
                // While the chooser is already visible, the poll does nothing, so the shown
                // choices are not rebuilt.
                if (isViewVisible()) {
                    TVCommonLog.d(TAG, "polling isShowing");
                    return;
                }
                handler.post(this::pollUpdate);
            } else {
                TVCommonLog.d(TAG, "mCurrentInteract is null");
            }
        }

        private void pollUpdate() {
            // Playback is paused only when the node's config asks for it, and this happens even
            // outside full screen.
            if (currentInteract != null && currentInteract.config != null && currentInteract.config.needPause && mPlayerMgr != null) {
                ((MediaPlayerManager) mPlayerMgr).pause();
            }
            // The UI is built only in full screen, and polling stops only then. In a small window
            // polling continues, so a later switch to full screen still finds the node.
            if (mIsFull) {
                updateUi();
                stopPolling();
            } else {
                TVCommonLog.e(TAG, "polling updateUI is not full");
            }
        }
    };

    /**
     * Returns the interact node whose time window contains the playback position, or null. Times
     * are whole seconds, and the last matching node in the list wins.
     */
    private InteractNode findCurrentInteract() {
        ArrayList<InteractNode> list = InteractDataManager.getInstance().getInteractNodes();
        if (list == null || list.isEmpty()) {
            return null;
        }

        int currentPositionSec = 0;
        int remainingTime = 0;
        int videoTailSec = 0;
        // A parse failure leaves the variables not yet assigned at 0. A NumberFormatException from
        // a non-numeric tail length inside getRemainingTime is also caught here.
        try {
            currentPositionSec = Integer.parseInt(String.valueOf(getCurrentPositionSec()));
            remainingTime = Integer.parseInt(String.valueOf(getRemainingTime()));

            if (getCurrentVideo() != null) {
                videoTailSec = Integer.parseInt(((Video) getCurrentVideo()).getTailTime());
            }
        } catch (NumberFormatException e) {
        }

        InteractNode result = null;
        for (InteractNode item : list) {
            int beginTime = Math.round(item.startTime);
            // A start of 0 marks an end-of-video node, and the method returns at once. For
            // example, remaining 5 s gives null, while remaining 2 s returns this node without
            // checking later ones.
            if (beginTime == 0) {
                if (remainingTime > 3) {
                    return null;
                } else {
                    return item;
                }
            }
            // For example, begin 120 and duration 10 match positions 120 through 130.
            if (beginTime > 0) {//正向时间戳
                if ((currentPositionSec < beginTime || currentPositionSec > beginTime + item.duration)) {
                    continue;
                }
            } else {//负向的（负数）
                // A negative start counts back from the tail. For example, begin -30 with tail 100
                // gives 70, and remaining times 70 through 70+duration match.
                int realBeginTimeNow = beginTime + videoTailSec;
                if ((remainingTime < realBeginTimeNow || remainingTime > realBeginTimeNow + item.duration)) {
                    continue;
                }
            }

            result = item;
        }
        return result;
    }

    @Override
    public void hide() {
        // Dropping the adapter and grid here forces getNodeAdapter to rebind a fresh adapter the
        // next time the chooser is shown.
        super.hide();
        if (adapter != null) {
            adapter.unregisterLifecycle(getLifecycle());
            RecyclerViewBinder.Builder.unbind(gridView);
            adapter = null;
        }
        if (gridView != null) {
            gridView = null;
        }
    }

    private void stopPolling() {
        // Stopping goes through the message queue, so it takes effect after any poll messages
        // already queued.
        handler.sendEmptyMessage(MESSAGE_STOP_POLL);
    }

    private void updateUi() {
        // A visible chooser is never refilled, so a repeated call cannot reset the selection or
        // the countdown.
        if (isViewVisible()) {
            return;
        }
        List<InteractConfigItem> items = getInteractItems();
        if (items == null || items.isEmpty()) {
            TVCommonLog.e(TAG, "updateUI data empty");
            return;
        }
        // The view must exist before mView.getViewById and getNodeAdapter below dereference it.
        if (!mViewCreated || mView == null) {
            show();
        }
        pendingInteract = currentInteract;
        // A null node still shows here, but the title and countdown steps below handle a null node
        // without using it.
        if (pendingInteract == null || pendingInteract.needShow()) {
            // The nine listed overlays are hidden first so they do not sit over the chooser or
            // take its focus.
            hideConflictingPresenters();
            if (mView != null) {
                mView.setVisibility(View.VISIBLE);
            }
            chooseShown = true;
            stopPolling();
            // Setting data triggers resetGridSelection through the binder's update callback, and
            // the selection is also set to 0 directly below.
            getNodeAdapter().setData(items);

            if (gridView != null) {
                gridView.requestFocus();
                gridView.setSelectedPosition(0);
            }
            TVCompatTextView title = (TVCompatTextView) mView.getViewById(R.id.title);
            TVCompatTextView second = (TVCompatTextView) mView.getViewById(R.id.auto_play_seconds);
            CountDownProgressBar count_down_progress = (CountDownProgressBar) mView.getViewById(R.id.count_down_bar);
            if (pendingInteract != null && title != null) {
                title.setText(pendingInteract.title);
            }
            if (pendingInteract == null || pendingInteract.duration == 0) {
                countdownMs = 0;
                if (second != null) {
                    second.setVisibility(View.GONE);
                }
                if (count_down_progress != null) {
                    count_down_progress.setVisibility(View.GONE);
                }
                PlayerEventReporter.reportNodeShow(false);
            } else {
                // Durations of 1000 or more are treated as milliseconds and smaller ones as
                // seconds. For example, 8000 stays 8000, and 5 becomes 5000.
                countdownMs = pendingInteract.duration / 1000 > 0 ? pendingInteract.duration : pendingInteract.duration * 1000;
                if (countdownMs > 0) {
                    startCountDown(countdownMs);
                    // autoPlayRunnable runs notifyPlayNode(-1) when the countdown expires,
                    // choosing the default option.
                    handler.postDelayed(autoPlayRunnable, countdownMs);
                }
                PlayerEventReporter.reportNodeShow(true);
            }
        } else {
            // A node that must not be shown is passed on at once with its first option.
            TVCommonLog.i(TAG, "updateUI no need show");
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
            notifyPlayNode(0);
        }
    }

    private void startCountDown(int time) {
        // A zero time leaves the bar and seconds label hidden.
        if (mView == null || time == 0) {
            return;
        }
        CountDownProgressBar count_down_progress = (CountDownProgressBar) mView.getViewById(R.id.count_down_bar);
        if (count_down_progress != null) {
            count_down_progress.setVisibility(View.VISIBLE);
            count_down_progress.start(time);
            // The start time is recorded only when the bar exists, and onWindowTypeChanged
            // measures elapsed time from it.
            countdownStartTime = TimeAlignManager.getInstance().getCurrentTimeSync();
        }

        TVCompatTextView second = (TVCompatTextView) mView.getViewById(R.id.auto_play_seconds);
        if (second != null) {
            second.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);
        // Non-interactive videos only hide the view. Leaving full screen saves the countdown, and
        // returning to full screen restores the chooser.
        Video video = (Video) getCurrentVideo();
        if (video != null && !video.isInteractive) {
            hideView();
        } else if (!mIsFull && isViewVisible()) {
            // For example, countdownMs 10000 with 4000 ms elapsed leaves 6000 ms, and that
            // remainder restarts on return to full screen.
            long currentTime = TimeAlignManager.getInstance().getCurrentTimeSync();
            long newCountdownMs = currentTime - countdownStartTime;
            if (newCountdownMs < countdownMs) {//有倒计时需要暂停一下
                if (mView != null) {
                    CountDownProgressBar count_down_progress = (CountDownProgressBar) mView.getViewById(R.id.count_down_bar);
                    if (count_down_progress != null) {
                        count_down_progress.pause();
                    }
                    handler.removeCallbacks(autoPlayRunnable);
                }
                // countdownMs changes only when the countdown was still running; otherwise it
                // keeps its old value.
                countdownMs -= newCountdownMs;
            }
            hideView();
        } else if (mIsFull && chooseShown) {
            if (mView != null) {
                mView.setVisibility(View.VISIBLE);
                if (gridView != null) {
                    // Focus is requested after the grid's pending layout, once it is visible
                    // again.
                    gridView.post(this::requestGridFocus);
                }

                if (countdownMs > 0) {
                    startCountDown(countdownMs);
                    handler.postDelayed(autoPlayRunnable, countdownMs);
                }
            }
        }
    }

    private void requestGridFocus(){
        gridView.requestFocus();
    }


    private void reportNodeSelected(int position) {
        // Reports only positions inside currentInteract's item list. The report marks auto-play
        // when the node has a countdown, and gives an empty option id for a null item.
        if (currentInteract != null && currentInteract.config != null && position >= 0 && position < currentInteract.config.items.size()) {
            InteractConfigItem item = currentInteract.config.items.get(position);
            boolean autoPlay = currentInteract != null && currentInteract.duration != 0;
            String options = item != null ? item.id : "";
            PlayerEventReporter.reportNodeClick(autoPlay, position, options);
        }
    }

    /**
     * Passing -1 selects the default item, or the first item when none is marked default.
     */
    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            TVCommonLog.i(TAG, "notifyPlayNode default");
            notifyPlayNode(-1);
        }
    };


    @Override
    protected boolean canRequestFocus() {
        // Focus is granted only to a shown, visible, full-screen chooser whose view already holds
        // focus or gains it now.
        return chooseShown && isViewVisible() && mIsFull && mView != null && (mView.hasFocus() || mView.requestFocus());
    }

    private void notifyPlayNode(int position) {
        // Cleared before validation, so even invalid data ends the choosing state.
        chooseShown = false;
        if (pendingInteract == null || pendingInteract.config == null || pendingInteract.config.items == null || pendingInteract.config.items.isEmpty()) {
            TVCommonLog.e(TAG, "notifyPlayNode invalid data");
            return;
        }

        // Only the upper bound is checked; -1 is handled below as the default choice.
        if (position >= pendingInteract.config.items.size()) {
            TVCommonLog.e(TAG, "notifyPlayNode invalid position: " + position + ", size: " + pendingInteract.config.items.size());
            return;
        }
        //默认跳转, 找到默认跳转项，没有的话默认第一个跳转
        InteractConfigItem interactConfigItem;
        if (position == -1) {
            interactConfigItem = null;
            for (InteractConfigItem item : pendingInteract.config.items) {
                if (item != null && item.isDefault) {
                    interactConfigItem = item;
                    break;
                }
            }
            if (interactConfigItem == null) {
                interactConfigItem = pendingInteract.config.items.get(0);
            }
        } else {
            // For example, position 2 of a three-item list selects the third item.
            interactConfigItem = pendingInteract.config.items.get(position);
        }

        if (interactConfigItem == null) {
            TVCommonLog.e(TAG, "notifyPlayNode invalid interactConfigItem");
            return;
        }

        //确保数据里面删除
        getNodeAdapter().setData(Collections.<InteractConfigItem>emptyList());
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
        String nextNodeId = interactConfigItem.nextNodeId;
        // The chosen item travels with the action on the event bus; this presenter does not switch
        // the video itself.
        PlayerUtils.sendAction(mEventBus, "jump_interact_node",
                interactConfigItem);
        TVCommonLog.i(TAG, "notifyPlayNode " + nextNodeId);
        // Cleared after the jump, so another call finds no data and only logs an error.
        pendingInteract = null;
    }

    private List<InteractConfigItem> getInteractItems() {
        // Returns the live config list of currentInteract, which also becomes the adapter's data.
        if (currentInteract == null) {
            return null;
        }
        if (currentInteract.config != null && currentInteract.config.items != null) {
            return currentInteract.config.items;
        } else {
            TVCommonLog.e(TAG, "getItemLists interactConfig invalid");
            return null;
        }
    }

    /**
     * Integer division truncates, so 12999 ms gives 12 s. It is 0 when there is no player or
     * video.
     */
    private long getCurrentPositionSec() {
        return mPlayerMgr != null && mPlayerMgr.getPlayInfo() != null && mPlayerMgr.getPlayInfo().getVideo() != null ? mPlayerMgr.getPlayInfo().getCurrentPosition() / 1000 : 0;
    }

    private long getRemainingTime() {
        long timeUntilEndOfVideoNowsec = 0;
        if (mPlayerMgr != null && mPlayerMgr.getPlayInfo() != null && mPlayerMgr.getPlayInfo().getVideo() != null) {
            boolean isNeedTailLength = PlayerUtils.isTailLengthEnabled(ApplicationConfig.getAppContext());
            long getCurrentPositionsec = mPlayerMgr.getPlayInfo().getCurrentPosition() / 1000;
            long getCurrentDuration = mPlayerMgr.getDuration();
            // For example, a duration of 600000 ms at 550 s gives 50 s, and with tail length
            // enabled a tailLength of 20 leaves 30 s.
            timeUntilEndOfVideoNowsec = (getCurrentDuration / 1000) - getCurrentPositionsec;
            // When the position is past the end, the value is clamped to 0 and the tail is not
            // subtracted.
            if (timeUntilEndOfVideoNowsec < 0) {
                TVCommonLog.e(TAG, "getTimeUntilEndOfVideoNow getCurrentDuration : " + getCurrentDuration);
                isNeedTailLength = false;
                timeUntilEndOfVideoNowsec = 0;
            }
            if (isNeedTailLength) {
                String mTailLength = ((Video) mPlayerMgr.getPlayInfo().getVideo()).tailLength;
                if (!TextUtils.isEmpty(mTailLength)) {
                    long secondsLong = Long.valueOf(mTailLength);
                    timeUntilEndOfVideoNowsec = timeUntilEndOfVideoNowsec - secondsLong;
                }
            }
        }
        return timeUntilEndOfVideoNowsec;
    }

    /**
     * Created once from mView and reused across adapters.
     */
    private PrivateLifecycle getLifecycle() {
        if (lifecycle == null) {
            lifecycle = PrivateLifecycle.create(mView);
        }
        return lifecycle;
    }

    /**
     * mView must be non-null here; the grid gets 90 design pixels of extra layout space and no
     * item animations.
     */
    private NodeChooseAdappter getNodeAdapter() {
        if (gridView == null) {
            gridView = (HorizontalScrollGridView) mView.getViewById(R.id.node_choose_view);
            gridView.setExtraLayoutSpace(AutoDesignUtils.designpx2px(30.0f * 3));
            gridView.setItemAnimator(null);
        }
        if (adapter == null) {
            adapter = new NodeChooseAdappter();
            // The binder attaches the adapter to the grid with a cache size of 3 and calls
            // resetGridSelection after each list update.
            new RecyclerViewBinder.Builder<>(gridView, adapter)
                    .adapter((RecyclerView.Adapter) adapter)
                    .tag("node_choose_view")
                    .cacheSize(3)
                    .updateCallback((OnListUpdatedCallback<Object>) this::resetGridSelection)
                    .build();
            adapter.registerLifecycle(getLifecycle());
            adapter.setCallback(new NodeButtonCallback());
            // Clicks are handled by NodeButtonCallback.
            adapter.setSelectable(false);
        }
        return adapter;
    }

    /**
     * Moves the selection back to the first option after each data update.
     */
    private void resetGridSelection(List<?> items, ListUpdateListener listener, boolean diff, Object data) {
        if (gridView != null) {
            gridView.setSelectedPosition(0);
        }
    }

    /**
     * Each listed presenter is hidden only if it exists and its view is visible.
     */
    private void hideConflictingPresenters() {
        Class[] presenterClasses = new Class[9];
        presenterClasses[0] = MenuViewPresenter.class;
        presenterClasses[1] = StatusRollPresenter.class;
        presenterClasses[2] = PauseViewPresenter.class;
        presenterClasses[3] = AiMagicGuideViewPresenter.class;
        presenterClasses[4] = AiMagicViewPresenter.class;
        presenterClasses[5] = StoryTreeGuidePresenter.class;
        presenterClasses[6] = PrePlayInfoPresenter.class;
        presenterClasses[7] = PlaySpeedTipsPresenter.class;
        presenterClasses[8] = PreviewViewPresenter.class;
        for (Class presenterClass : presenterClasses) {
            AbstractModulePresenter presenter = getModulePresenter(presenterClass);
            if (presenter != null && presenter.isViewVisible()) {
                presenter.hideView();
            }
        }
    }

    private final class NodeButtonCallback extends ViewHolderCallback {
        @Override
        public void onClick(RecyclerView.ViewHolder holder) {
            super.onClick(holder);
            if (holder != null) {
                // The chooser is hidden first. A click while the data manager has no nodes then
                // jumps nowhere.
                hideView();
                ArrayList<InteractNode> videoNodeList = InteractDataManager.getInstance().getInteractNodes();
                if (videoNodeList == null || videoNodeList.isEmpty()) {
                    return;
                }
                // The adapter position indexes into pendingInteract's items in notifyPlayNode and
                // into currentInteract's items in reportNodeSelected.
                int position = holder.getAdapterPosition();
                notifyPlayNode(position);
                reportNodeSelected(position);
            }
        }

        @Override
        public void onFocusChange(RecyclerView.ViewHolder holder, boolean isSelected) {
            super.onFocusChange(holder, isSelected);
        }
    }

    /**
     * Diff adapter that turns each config item into one fixed-size text button card.
     */
    public static class NodeChooseAdappter extends DiffListAdapter {

        @Override
        public long getItemId(int position, Object item) {
            return getNodeId(position, (InteractConfigItem) item);
        }

        @Override
        public boolean areContentsTheSame(Object o1, Object o2) {
            return isSameContent((InteractConfigItem) o1, (InteractConfigItem) o2);
        }

        @Override
        public int getItemViewType(int position, Object item) {
            return getNodeType(position, (InteractConfigItem) item);
        }

        @Override
        protected Object createNodeItem(int position, Object item) {
            return createNodeData(position, (InteractConfigItem) item);
        }

        public long getNodeId(int position, InteractConfigItem item) {
            // Uses the hash of the item id as a stable id, and the position for a null item.
            return item != null ? ObjectHelper.hash(item.id) : position;
        }

        public boolean isSameContent(InteractConfigItem o1, InteractConfigItem o2) {
            // Two nulls compare equal; one null never equals a non-null item.
            if (o1 == null || o2 == null) {
                return o1 == o2;
            }

            return TextUtils.equals(o1.title, o2.title) && TextUtils.equals(o1.id, o2.id);
        }

        protected Object createNodeData(int position, InteractConfigItem item) {
            return buildNodeItem(position, item);
        }

        private SearchCard buildNodeItem(int position, InteractConfigItem item) {
            if (item == null) {
                return null;
            }
            String title = item.title;
            // A 404 by 96 card with a gray background, a separate focus background, and 36-size
            // text ellipsized at the end, with anim set to 1.02.
            return (SearchCard) ((SearchCard) new SearchCard(404, 96,
                    Arrays.asList(
                            NodeLayer.background(SearchCardFactory.createDrawable(R.drawable.common_96_button_gray, 404, 96)),
                            NodeLayer.focusBackground(SearchCardFactory.createDrawable(R.drawable.common_96_button_normal, 404, 96)),
                            NodeLayer.text(CardLayouts.text(title, 404, 96, 36, 2131034429, 404, TextUtils.TruncateAt.END),
                                    CardLayouts.textColors(2131034429, 2131034429, 2131034429, true))))
                    .anim(1.02f))
                    .create();
        }

        /**
         * Every item uses the same view type.
         */
        public int getNodeType(int position, InteractConfigItem item) {
            return 2;
        }

    }

    private static final String TAG = "InteractNodeChoosePresenter";

}
