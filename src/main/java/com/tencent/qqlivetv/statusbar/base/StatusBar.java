/*
 * Hosts the status bar's item views and keeps them in step with an immutable StatusBarState. State
 * edits come back through onStateUpdate, which replaces the volatile state only when the built
 * value differs and posts it to stateThrottler. onStateChanged then passes the state to the
 * tracked items and runs syncState, posting the current state again when the sync is incomplete.
 * Item views come from a shared recycled pool, and each handed-out item is tracked with its view
 * holder for the adapter. Lifecycle resume and pause, together with the hidden flag, decide
 * whether the layout is registered for exposure reporting.
 */
package com.tencent.qqlivetv.statusbar.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.widget.ComponentContainer;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.search.utils.ExposureHelper;
import com.tencent.qqlivetv.statusbar.bar.KidsStatusBarReport;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.activation.ItemActivator;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.PerformanceUtils;
import com.tencent.qqlivetv.utils.adapter.ViewHolderAdapter;
import com.tencent.qqlivetv.widget.ModelRecycledPool;
import com.tencent.qqlivetv.widget.ModelRecycledPools;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StatusBar extends StatusBarItemHost implements LifecycleObserver, View.OnLayoutChangeListener, ExposureHelper.OnExposedListener<Object> {

    /**
     * Obtained through ViewModelProviders for the container or activity; holds the hidden flag and
     * supplies the active source for item activation.
     */
    private final StatusBarViewModel viewModel;
    private final StatusBarLayout statusBarLayout;

    private final ItemActivator itemActivator = new ItemActivator();
    /**
     * Maps each item handed out by getStatusBarItem to the pooled view holder it came from;
     * attachItem and detachItem use the holder with the adapter.
     */
    private final SimpleArrayMap<StatusBarItem, HistoryViewHolder> attachedItems = new SimpleArrayMap<>();

    /**
     * Passes each posted state to onStateChanged through the observer set in the constructor; it
     * is built with a value of 100 milliseconds.
     */
    private final DetailGroupPresenter<StatusBarState> stateThrottler = new DetailGroupPresenter<>(TimeUnit.MILLISECONDS.toMillis(100));

    private final ModelRecycledPool recycledPool;

    /**
     * True between ON_RESUME and ON_PAUSE; exposure registration needs this flag and the view
     * model's shown flag.
     */
    private boolean resumed = false;

    /**
     * Filled from the adapter on the first read that returns a list; a null list is not cached, so
     * the adapter is asked again next time.
     */
    private Collection<HistoryViewHolder> cachedItems = null;

    /**
     * Values stored through putData and read back with a type check through getData.
     */
    private final Map<String, Object> extras = new ArrayMap<>();

    // 期望获得焦点的 item 的类型。
    // 这个 type 对应的 item 被挂载时，把焦点设置到它上面
    private int focusPendingType = 0;

    // 当前正在使用的状态。
    private volatile StatusBarState state;

    final StatusBarAdapterHelper adapterHelper;
    private final ViewHolderAdapter<HistoryViewHolder> adapter;

    /**
     * Posts the initial state at once so that onStateChanged runs for it. It also registers as a
     * lifecycle observer, so the container drives onPageResume and onPagePause, and as a layout
     * change listener.
     */
    StatusBar(ComponentContainer container, StatusBarLayout statusBarLayout, StatusBarState state) {
        this.state = state;

        this.statusBarLayout = statusBarLayout;
        this.recycledPool = ModelRecycledPools.getPool();
        this.viewModel = ViewModelProviders.of(container).get(StatusBarViewModel.class);
        this.adapter = new ViewHolderAdapter<>();
        this.adapterHelper = new StatusBarAdapterHelper(adapter);
        this.adapter.setCallback(this.adapterHelper);
        this.itemActivator.setActiveSource(viewModel.getActiveSource(container));

        stateThrottler.observe(container, this::onStateChanged);
        stateThrottler.post(state);

        container.getLifecycle().addObserver(this);

        this.statusBarLayout.addOnLayoutChangeListener(this);
    }

    StatusBar(TVActivity tvActivity, StatusBarLayout statusBarLayout, StatusBarState state) {
        this.state = state;

        this.statusBarLayout = statusBarLayout;
        this.recycledPool = ModelRecycledPools.getPool();

        this.viewModel = ViewModelProviders.of(tvActivity).get(StatusBarViewModel.class);

        this.adapter = new ViewHolderAdapter<>();
        this.adapterHelper = new StatusBarAdapterHelper(adapter);
        this.adapter.setCallback(this.adapterHelper);
        this.itemActivator.setActiveSource(viewModel.getActiveSource(tvActivity));

        stateThrottler.observe(tvActivity, this::onStateChanged);
        stateThrottler.post(state);

        tvActivity.getLifecycle().addObserver(this);

        this.statusBarLayout.addOnLayoutChangeListener(this);
    }

    public StatusBarState getState() {
        return state;
    }

    /**
     * Returns a builder over the current state, tied to this bar.
     */
    public StatusBarStateBuilder buildState() {
        return state.edit(this);
    }

    /**
     * The reference check comes before equals; a state equal to the current one is neither stored
     * nor posted, so no extra sync runs. The lock keeps the compare and swap together with the
     * requeue in onStateChanged.
     */
    void onStateUpdate(StatusBarStateBuilder stateBuilder) {
        StatusBarState newState = stateBuilder.build();
        synchronized (this) {
            if (state != newState && !newState.equals(state)) {
                state = newState;
                stateThrottler.post(state);
            }
        }
    }

    View getLayoutView() {
        return statusBarLayout;
    }

    /**
     * Maps the item type to a registry view type and takes a holder from the shared pool only if
     * one is already there. A pooled holder whose view model is not a StatusBarItem gives
     * DetailSingleBase.emptyItem. If the pool is empty, a prefetch of one holder is scheduled and
     * null is returned, so callers must handle null, as redirectFocus does through
     * focusPendingType.
     */
    @Override
    protected StatusBarItem getStatusBarItem(int type) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("StatusBar", "getStatusBarItem: " + "type = [" + StatusBarItemTypes.nameOf(type) + "]");
        }
        int viewType = ViewModelRegistry.getViewType(0, 23, type);

        if (recycledPool.getRecycledViewCount(viewType) > 0) {
            HistoryViewHolder raw = (HistoryViewHolder) recycledPool.onCreateViewHolder(viewType);
            StatusBarItem item = DateUtils.castOrNull((raw != null ? raw.getViewModel() : null), StatusBarItem.class);
            if (item != null) {
                // The back reference and the attachedItems entry let later attach, detach and
                // state updates find this item and its holder.
                item.getRootView().setContentDescription("type: " + type);
                item.statusBar = this;
                this.attachedItems.put(item, raw);
                TVCommonLog.i("StatusBar", "getStatusBarItem: returned");
                return item;
            } else {
                TVCommonLog.e("StatusBar", "getStatusBarItem: Wrong Implementation!");
                return DetailSingleBase.emptyItem();
            }
        } else {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.i("StatusBar", "getStatusBarItem: building");
            }
            recycledPool.schedulePrefetch(viewType, 1, true);
            return null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onPageResume() {
        TVCommonLog.i("StatusBar", "onPageResume: ");
        resumed = true;
        refresh();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPagePause() {
        TVCommonLog.i("StatusBar", "onPagePause: ");
        resumed = false;
        refresh();
    }

    /**
     * Registers the layout with ExposureHelper only while it is shown and resumed. In every other
     * case it unregisters, so pausing or hiding stops exposure callbacks.
     */
    private void refresh() {
        if (viewModel.isShown() && resumed) {
            ExposureHelper.getInstance().register(statusBarLayout, this, this);
        } else {
            ExposureHelper.getInstance().unregister(statusBarLayout);
        }
    }

    @Override
    public void onExposed(View v, Object context) {
        // The page id comes from the extras; a missing or non-String value reports an empty id.
        String pageId = getData("status_bar.key.page", String.class, "");
        KidsStatusBarReport.reportStatusBarShow(pageId);
    }

    /**
     * Tries a running item first, then a pooled one. Otherwise it stores the type, and attachItem
     * sets the focus hint when that item is attached. DevAssertion checks that it runs on the main
     * thread and that the type is in the current state.
     */
    void redirectFocus(int type) {
        TVCommonLog.i("StatusBar", "redirectFocus: " + "type = [" + type + "]");
        DevAssertion.must(this.state.contains(type));
        DevAssertion.must(PerformanceUtils.isMainThread());

        StatusBarItem item = findRunningItem(type);
        if (item != null) {
            TVCommonLog.i("StatusBar", "redirectFocus: redirect to a running item");
            statusBarLayout.setFocusHint(item.getRootView());
            return;
        }

        item = getStatusBarItem(type);
        if (item != null) {
            TVCommonLog.i("StatusBar", "redirectFocus: redirect to a recycled item");
            statusBarLayout.setFocusHint(item.getRootView());
            return;
        }

        TVCommonLog.i("StatusBar", "redirectFocus: handle this latter");
        focusPendingType = type;
    }

    /**
     * Items hear about the new state first. If another state was stored in the meantime, this one
     * is stale and sync is skipped, because onStateUpdate already posted the newer one. When
     * syncState cannot finish, the state stored at that moment is requeued under the lock.
     */
    private void onStateChanged(StatusBarState newState) {
        TVCommonLog.i("StatusBar", "onStateChanged: " + "newState = [" + newState + "]");
        if (newState == null) {
            return;
        }
        notifyStateChanged(newState);
        if (getState() != newState) {
            TVCommonLog.i("StatusBar", "onStateChanged: change again return!");
            return;
        }
        if (!syncState(newState)) {
            TVCommonLog.i("StatusBar", "onStateChanged: incomplete sync");
            synchronized (this) {
                // 我们只是没有办法完成部分的同步，放回队列
                stateThrottler.requeue(state);
            }
        }
    }

    private void notifyStateChanged(StatusBarState newState) {
        // Every tracked item receives the state, including items handed out but not yet attached.
        int count = attachedItems.size();
        for (int i = 0; i < count; i++) {
            attachedItems.keyAt(i).setStatusBarState(newState);
        }
    }

    @Override
    protected void attachItem(StatusBarItem item, StatusBarItemState itemState) {
        TVCommonLog.i("StatusBar", "attachItem: " + "type = [" + StatusBarItemTypes.nameOf(itemState.type) + "]");
        // The pending focus type is used once and cleared before the view is added.
        if (focusPendingType != 0 && itemState.type == focusPendingType) {
            focusPendingType = 0; // 只处理一次
            statusBarLayout.setFocusHint(item.getRootView());
        }
        statusBarLayout.addItemView(item.getRootView(), itemState);
        // The holder is appended at the adapter's current item count.
        HistoryViewHolder raw = attachedItems.get(item);
        if (DevAssertion.must(raw != null)) {
            adapter.add(raw, getItems().size());
        }
    }

    @Override
    protected void detachItem(StatusBarItem item) {
        TVCommonLog.i("StatusBar", "detachItem: " + "type = [" + StatusBarItemTypes.nameOf(item.getType()) + "]");
        // The holder leaves the adapter but stays in attachedItems; the entry is dropped only when
        // the item is deactivated.
        if (DevAssertion.must(attachedItems.get(item) != null)) {
            adapter.remove(attachedItems.get(item));
        }
        statusBarLayout.removeItemView(item.getRootView());
    }

    @Override
    protected void activateItem(StatusBarItem item) {
        TVCommonLog.i("StatusBar", "activateItem: " + "type = [" + StatusBarItemTypes.nameOf(item.getType()) + "]");
        itemActivator.activate(item);
    }

    @Override
    protected void deactivateItem(StatusBarItem item) {
        TVCommonLog.i("StatusBar", "deactivateItem: " + "type = [" + StatusBarItemTypes.nameOf(item.getType()) + "]");
        itemActivator.deactivate(item);
        removeItem(item);
    }

    /**
     * Removing the entry stops the item from receiving further states.
     */
    private void removeItem(StatusBarItem item) {
        HistoryViewHolder raw = attachedItems.remove(item);
    }

    public void setStyle(String runtimeData, UiType uiType, String payStatus, String usrStatus) {
        itemActivator.setStyle(runtimeData, uiType, payStatus, usrStatus);
    }

    /**
     * The hidden flag is kept in the view model, and refresh checks the exposure registration
     * again.
     */
    public void setHidden(boolean hidden) {
        viewModel.setHidden(hidden);
        refresh();
    }

    private Collection<HistoryViewHolder> getItems() {
        if (this.cachedItems == null) {
            this.cachedItems = adapter.getItems();
            if (this.cachedItems == null) {
                return Collections.emptyList();
            }
        }
        return this.cachedItems;
    }

    protected void putData(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * Returns defaultValue when the key is absent or the stored value is not an instance of type,
     * so the unchecked cast runs only on a matching value.
     */
    final <T> T getData(String key, Class<T> type, T defaultValue) {
        Object ret = extras.get(key);
        return type.isInstance(ret) ? (T) ret : defaultValue;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any layout change of the status bar layout triggers an exposure check.
        ExposureHelper.getInstance().checkExposure();
    }

}
