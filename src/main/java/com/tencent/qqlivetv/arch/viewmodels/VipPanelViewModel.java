/*
 * Lays out a status-bar view model on the left and a VIP button view model on the right inside one
 * frame layout, and forwards each bound item to both. Action and report info come from whichever
 * child holds focus, checking the left one first, and otherwise from this model itself. A
 * successful VipPanelInfoEvent refreshes the panel, at once if it is shown or at the next
 * lifecycle start otherwise. Showing the panel refreshes the account and queues a message pull
 * broadcast.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvenex.msg.lib.utils.MsgBroadcaster;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.arch.viewmodels.event.VipPanelInfoEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.widget.autolayout.AutoFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPanelViewModel extends ItemViewModel {
    /**
     * Both children stay null until createView runs, hence the null checks before each use.
     */
    BaseViewModel<ItemInfo> leftViewModel;
    BaseViewModel<ItemInfo> rightViewModel;
    private boolean pendingRefresh;
    /**
     * Sends a broadcast restricted to this application's package, carrying the extras cur, page
     * and isClear as set below.
     */
    private Runnable pullMessageRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent("com.lanvenex.message.center.PULL_VIP_MESSAGE");
            intent.putExtra("cur", 0);
            intent.putExtra("page", 20);
            intent.putExtra("isClear", true);
            intent.setPackage(QQLiveApplication.getApplication().getPackageName());
            MsgBroadcaster.send(QQLiveApplication.getApplication(), intent);
        }
    };

    @Override
    protected boolean accept(Object data) {
        return bindItem((ItemInfo) data);
    }

    @Override
    public void createView(ViewGroup parent) {
        AutoFrameLayout layout = new AutoFrameLayout(parent.getContext());
        // The container itself takes no focus, so focus lands on the children that getAction and
        // getReportInfo inspect.
        layout.setChildrenDrawingOrderEnabled(true);
        layout.setFocusable(false);
        layout.setFocusableInTouchMode(false);

        BaseViewModel<ItemInfo> leftViewModel = new StatusBarViewModel();
        leftViewModel.createView(layout);
        // Gravity is set only when the child's root carries FrameLayout parameters; any other root
        // is added unchanged.
        ViewGroup.LayoutParams layoutParams = leftViewModel.getRootView().getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.LEFT;
        }
        layout.addView(leftViewModel.getRootView());
        addViewModel(leftViewModel);
        this.leftViewModel = leftViewModel;

        BaseViewModel<ItemInfo> rightViewModel = new VipButtonViewModel();
        rightViewModel.createView(layout);
        ViewGroup.LayoutParams rightLayoutParams = rightViewModel.getRootView().getLayoutParams();
        if (rightLayoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) rightLayoutParams).gravity = Gravity.RIGHT;
        }
        layout.addView(rightViewModel.getRootView());
        addViewModel(rightViewModel);
        this.rightViewModel = rightViewModel;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        setRootView(layout);
    }

    protected boolean bindItem(ItemInfo item) {
        super.accept(item);
        // Any bind satisfies a refresh that the update event deferred, so the flag is cleared
        // here.
        pendingRefresh = false;
        if (leftViewModel != null) {
            leftViewModel.updateViewData(item);
        }

        if (rightViewModel != null) {
            rightViewModel.updateViewData(item);
        }
        return true;
    }

    @Override
    public Action getAction() {
        if (leftViewModel != null && leftViewModel.isFocused()) {
            return leftViewModel.getAction();
        }
        if (rightViewModel != null && rightViewModel.isFocused()) {
            return rightViewModel.getAction();
        }
        return super.getAction();
    }

    @Override
    protected void onLifecycleStop(ComponentBinder binder) {
        // Drops a pull still queued from onShowPanel so that it does not run after the stop.
        AppEventBus.getHandler().removeCallbacks(pullMessageRunnable);
    }

    @Override
    public ReportInfo getReportInfo() {
        if (leftViewModel != null && leftViewModel.isFocused()) {
            return leftViewModel.getReportInfo();
        }
        if (rightViewModel != null && rightViewModel.isFocused()) {
            return rightViewModel.getReportInfo();
        }
        return super.getReportInfo();
    }

    @Override
    public ArrayList<ReportInfo> getReportInfoList() {
        // The report infos of both children are concatenated, left first; the panel's own list is
        // not included.
        ArrayList<ReportInfo> reportInfos = new ArrayList<>();
        if (leftViewModel != null) {
            reportInfos.addAll(leftViewModel.getReportInfoList());
        }
        if (rightViewModel != null) {
            reportInfos.addAll(rightViewModel.getReportInfoList());
        }
        return reportInfos;
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // The guard keeps repeated registerEventBus calls from registering this subscriber twice,
        // which EventBus rejects.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        InterfaceTools.getEventBus().unregister(this);
    }

    @Override
    protected void onLifecycleStart(ComponentBinder binder) {
        super.onLifecycleStart(binder);
        // Replays a refresh that arrived while the view was hidden.
        if (pendingRefresh) {
            updateViewData(getData());
        }
    }

    @Override
    public void onShowPanel() {
        super.onShowPanel();
        UserAccountInfoServer.getInstance().getAccountManager().refresh();
        // Removing before posting leaves at most one pull queued, however often the panel is
        // shown.
        AppEventBus.getHandler().removeCallbacks(pullMessageRunnable);
        AppEventBus.getHandler().post(pullMessageRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipPanelInfoUpdateEvent(VipPanelInfoEvent event) {
        if (event == null)
            return;
        // Only a successful event with status 1 triggers a refresh; all other events are ignored.
        if (event.isSuccess() && 1 == event.getStatus()) {
            if (isViewShown()) {
                updateViewData(getData());
            } else {
                pendingRefresh = true;
            }
        }
    }

    @Override
    protected Class<ItemInfo> getItemClass() {
        return ItemInfo.class;
    }

    @Override
    protected boolean shouldCache() {
        return true;
    }
}
