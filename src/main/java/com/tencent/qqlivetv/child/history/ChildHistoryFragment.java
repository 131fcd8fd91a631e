/*
 * Shows the child-mode watch history as a vertical row list. onCreateView wires a HistoryAdapter
 * to a HistoryDataSource and starts the load. Event-bus subscriptions reload the records, show a
 * toast when a cloud delete fails and track the login state. SelectionListener records the focused
 * cell, and notifyDataChange restores it after a refresh; filterSelection stops the refresh from
 * overwriting that record. A long press or the menu key opens a delete dialog whose confirm button
 * deletes the selected record, while onResume attaches a lazily built account view model to the
 * header container.
 */
package com.tencent.qqlivetv.child.history;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.databinding.ObservableRowBinding;
import com.lanvenex.video.widget.ComponentContainer;
import com.lanvenex.video.widget.PageScrollBinder;
import com.lanvenex.video.widget.RowPageScrollBinder;
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentReportInjector;
import com.tencent.qqlive.utils.DialogShowHelper;
import com.tencent.qqlivetv.arch.viewmodels.HistoryAdapter;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.RecyclerRowAdapter;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryCloudEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryRecordsEvent;
import com.tencent.qqlivetv.child.ChildHistoryAndSettingViewModel;
import com.tencent.qqlivetv.child.ChildPersonalAccountViewModel;
import com.tencent.qqlivetv.child.ChildSettingsActivity;
import com.tencent.qqlivetv.child.data.HistoryDataSource;
import com.tencent.qqlivetv.childrenblacklist.dialog.DeleteDialog;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.hometype.HomeTypeManager;
import com.tencent.qqlivetv.model.stat.history.HistoryReporter;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.widget.IPageScrollListenerHolder;
import com.tencent.qqlivetv.uikit.widget.OnPageScrollListener;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.ModelRecycledPools;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.VerticalRowView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 儿童模式的历史记录列表界面
 **/
public class ChildHistoryFragment extends ComponentContainer implements DeleteDialog.DialogListener, IPageScrollListenerHolder {
    public ObservableRowBinding binding;
    /**
     * Bound to the layout's showIcon flag in onCreateView and kept in step with account events.
     */
    private ObservableBoolean loggedInState = new ObservableBoolean();
    /**
     * Bound to the layout's showTitle flag and driven only by pageScrollListener.
     */
    private ObservableBoolean scrollOutState = new ObservableBoolean();
    /**
     * Bound to the layout's showBadge flag and set on every notifyDataChange call.
     */
    private ObservableBoolean emptyState = new ObservableBoolean();

    private HistoryAdapter historyAdapter;
    private HistoryDataSource historyDataSource;
    /**
     * Bound to rowView with this fragment as the listener holder, so page-scroll callbacks reach
     * pageScrollListener through getOnPageScrollListener.
     */
    private PageScrollBinder scrollBinder = new RowPageScrollBinder();
    public ChildHistoryAndSettingViewModel historyAndSettingViewModel;

    private ItemClickHandler itemClickHandler;
    private ItemKeyHandler itemKeyHandler;
    private SelectionListener selectionListener;

    /**
     * While true, selection callbacks caused by a refresh are ignored, so the saved line and index
     * survive until the post-layout restore.
     */
    private boolean filterSelection;
    private int lineIndexSelected, indexInLineSelected;

    /**
     * Ensures the account page exposure is reported only once per created view; onCreateView
     * resets it.
     */
    private boolean hasLoaded = false;
    /**
     * Lets a refresh take focus only once in this fragment's life, because nothing sets it back to
     * true.
     */
    private boolean shouldRequestFocus = true;
    public ChildPersonalAccountViewModel childPage;
    /**
     * Kept so that showDeleteDialog can refuse to open a second dialog while one is showing.
     */
    private DeleteDialog deleteDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because greenrobot EventBus throws if the same subscriber registers twice.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.observable_row, container, false);
        // With no item animator, refreshed items change in place without change animations.
        binding.rowView.setItemAnimator(null);
        // Scoped to the activity, so fragments of the same activity share this instance.
        historyAndSettingViewModel = ViewModelProviders.of(getActivity()).get(ChildHistoryAndSettingViewModel.class);
        loggedInState.set(UserAccountInfoServer.getInstance().getAccountInfo().isLoggedIn());
        historyAdapter = new HistoryAdapter();
        historyAdapter.setUiType(UiType.UI_CHILD);
        historyDataSource = new HistoryDataSource(this);
        historyAdapter.setDataSource(historyDataSource);

        binding.rowView.setRecycledViewPool(ModelRecycledPools.getPool(this));
        binding.rowView.setAdapter(historyAdapter);
        binding.rowView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the running total of vertical scroll with its sign flipped, so the header
            // container moves with the list. For example, scrolls of 120 and then 30 give -150,
            // which lifts the container 150px.
            private int scrollOffset = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int offsetX, int offsetY) {
                super.onScrolled(recyclerView, offsetX, offsetY);
                scrollOffset -= offsetY;
                binding.container.setTranslationY(scrollOffset);
            }
        });
        historyDataSource.loadData();

        itemClickHandler = new ItemClickHandler(this);
        itemKeyHandler = new ItemKeyHandler(this);

        selectionListener = new SelectionListener();

        historyAdapter.setClickListener(itemClickHandler);
        historyAdapter.setLongClickListener(itemKeyHandler);
        historyAdapter.setSelectionListener(selectionListener);

        binding.setShowBadge(emptyState);
        binding.setShowIcon(loggedInState);
        binding.setShowTitle(scrollOutState);

        // Passes this fragment as the scroll-listener holder, which is how pageScrollListener gets
        // its callbacks.
        scrollBinder.bind(binding.rowView, this, this);

        // Reset so the next onResume can report exposure again for this new view.
        hasLoaded = false;
        View view = binding.getRoot();
        FragmentReportInjector.onFragmentViewCreated(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryCloudEvent(HistoryCloudEvent event) {
        // Only the delete-failure type gets a toast; every other cloud event type is ignored.
        if (TextUtils.equals(event.getType(), "HISTORY_CLOUD_DELETE_FAIL")) {
            TvBaseHelper.showToast("删除记录失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistoryRecords(HistoryRecordsEvent event) {
        // Any history-records event triggers a full reload, whatever its content.
        historyDataSource.reload();
    }

    private class SelectionListener implements HistoryAdapter.OnItemSelectedListener {

        @Override
        public void onGroupItemSelected(int position, int subPosition) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("ChildHistoryFragment", "onItemSelected groupIndex: " + position + ", indexInGroup:" + subPosition);
            }
            // Forwards the group and in-group position to the data source.
            historyDataSource.onItemSelected(position, subPosition);
        }

        @Override
        public void onItemViewSelected(RecyclerView.ViewHolder holder, int position, int subPosition, int groupIndex, int indexInGroup) {

        }

        @Override
        public void onAbsoluteItemSelected(int lineIndex, int indexInLine) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("ChildHistoryFragment", "onAbsoluteItemSelected, lineIndex:" + lineIndex + ", indexInLine:" + indexInLine
                        + ", mFilterSelection:" + filterSelection);
            }
            // Saves the absolute line and column only outside a refresh. The saved values are
            // later passed to setSelectedPositionWithSubAutoAdjust.
            if (!filterSelection) {
                lineIndexSelected = lineIndex;
                indexInLineSelected = indexInLine;
            }
        }
    }

    public void notifyDataChange(boolean isEmpty, boolean isBackToTop) {
        emptyState.set(isEmpty);
        if (!isEmpty) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("ChildHistoryFragment", "notifyDataChange isBackToTop:");
            }
            if (!isBackToTop) {
                // Set before refresh so that selection callbacks fired by the refresh cannot
                // overwrite the saved position.
                filterSelection = true;
            }
            historyAdapter.refresh();

            if (isBackToTop) {
                binding.rowView.setSelectedPositionWithSub(0, 0);
            }

            if (!isBackToTop) {
                // Deferred to the next global layout so that the refreshed rows exist before
                // selection is restored.
                binding.rowView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        filterSelection = false;
                        if (TVCommonLog.isDebug()) {
                            TVCommonLog.d("ChildHistoryFragment", "setSelectedPositionWithSubAutoAdjust, mLineIndexSelected:" + lineIndexSelected
                                    + ", mIndexInLineSelected:" + indexInLineSelected);
                        }

                        // Focus is taken only when the list has rows, lacks focus, the host
                        // activity reports the history page as visible, and focus has not been
                        // taken before. The cast requires a ChildSettingsActivity host.
                        if (binding.rowView.getChildCount() > 0
                                && !binding.rowView.hasFocus()
                                && ((ChildSettingsActivity) getActivity()).getHistoryFragmentVisible()
                                && shouldRequestFocus) {
                            binding.rowView.requestFocus();
                            shouldRequestFocus = false;
                        }
                        binding.rowView.setSelectedPositionWithSubAutoAdjust(lineIndexSelected, indexInLineSelected);
                        // The listener removes itself, so each refresh restores the selection
                        // exactly once.
                        binding.rowView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        } else {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("ChildHistoryFragment", "notifyDataChange empty");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds or reattaches the account page and binds it to this fragment.
        onVisibilityChanged(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountStatusChanged(AccountChangeEvent event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("ChildHistoryFragment", "onAccountStatusChanged() called with: event.getAccountStatus() = [" + event.getAccountStatus() + "]");
        }
        // Status 1 counts as logged in, and any other value counts as logged out.
        if (event.getAccountStatus() == 1) {
            loggedInState.set(true);
        } else {
            loggedInState.set(false);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is detached from the row view before the subscriptions and callbacks are
        // torn down.
        binding.rowView.setAdapter((VerticalRowView.Adapter) null);
        InterfaceTools.getEventBus().unregister(this);
        // Unbinds the account page bound in onVisibilityChanged and drops it.
        if (childPage != null) {
            childPage.unbindFragment(this);
            childPage = null;
        }
        if (historyAdapter != null) {
            historyAdapter.setClickListener(null);
            historyAdapter.setLongClickListener(null);
            historyAdapter.setSelectionListener(null);
            historyAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void setScrolling(boolean scrolling) {

    }

    @Override
    public OnPageScrollListener getOnPageScrollListener() {
        return pageScrollListener;
    }

    private OnPageScrollListener pageScrollListener = new OnPageScrollListener() {
        @Override
        public void onPageItemSelect(int position, boolean focused) {
            // Positions 0 to 3 always hide the title. Past 3, the title shows only when the item
            // lost focus, so position 5 shows it when unfocused and hides it when focused.
            if (position > 3) {
                scrollOutState.set(!focused);
            } else {
                scrollOutState.set(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class ItemClickHandler implements RecyclerRowAdapter.ClickCallback {
        /**
         * The activity is reached through this reference, and a click is ignored once the fragment
         * is gone or detached.
         */
        private WeakReference<ChildHistoryFragment> fragmentRef;

        public ItemClickHandler(ChildHistoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onClicked(RecyclerView.ViewHolder holder, int position, int subPosition) {
            TVCommonLog.i("ChildHistoryFragment", "onItemClick, position:" + position + ", subposition:" + subPosition);
            ChildHistoryFragment fragment = fragmentRef.get();
            FragmentActivity activity = null;
            if (fragment != null) {
                activity = fragment.getActivity();
            }
            if (activity == null) {
                return;
            }
            // Assumes the adapter only produces HistoryViewHolder instances; items without an
            // action do nothing.
            Action action = ((HistoryViewHolder) holder).getViewModel().getAction();
            if (action != null) {
                // The action id and its value map go to the frame manager, and the click is
                // reported with the current home type.
                FrameManager.getInstance().startAction(activity, action.getActionId(), DateUtils.toActionValueMap(action));
                HistoryReporter.reportHistoryItemClick(HomeTypeManager.getInstance().getCurrentType());
            }
        }
    }

    private class ItemKeyHandler implements RecyclerRowAdapter.LongClickCallback {
        private WeakReference<ChildHistoryFragment> fragmentRef;

        public ItemKeyHandler(ChildHistoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public boolean onLongClicked(RecyclerView.ViewHolder holder, int position, int subPosition) {
            // Returning false when the list is hidden or unfocused leaves the long press to
            // default handling.
            if (binding.rowView.getVisibility() == View.VISIBLE && binding.rowView.hasFocus()) {
                showDeleteDialog();
                return true;
            }
            return false;
        }
    }

    private void showDeleteDialog() {
        // A dialog that is already showing is left alone, so repeated presses do not stack
        // dialogs.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        // Paired with DialogShowHelper.onDialogDismiss in onDialogDismiss.
        DialogShowHelper.onDialogShow(getActivity(), false);
        DeleteDialog.DeleteDialogBuilder dialogBuilder = new DeleteDialog.DeleteDialogBuilder(getActivity());
        dialogBuilder.setListener(this).setMessage("将此片移除少儿观看历史");
        deleteDialog = dialogBuilder.build();
        deleteDialog.show();

        HistoryReporter.reportDeleteDialogShow(HomeTypeManager.getInstance().getCurrentType());
    }

    @Override
    public void onDialogDismiss() {
        DialogShowHelper.onDialogDismiss(getActivity());
    }

    @Override
    public void onDialogDetermine() {
        // Confirming deletes through the data source rather than the adapter.
        historyDataSource.deleteSelected();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The menu key opens the same delete dialog as a long press when the list is visible
            // and focused.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                if (binding.rowView.getVisibility() == View.VISIBLE && binding.rowView.hasFocus()) {
                    showDeleteDialog();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
            // Pressing down from outside the list moves focus into it, but only if it is visible
            // and has rows.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (binding.rowView.getVisibility() == View.VISIBLE
                        && binding.rowView.getChildCount() > 0
                        && !binding.rowView.hasFocus()) {
                    binding.rowView.requestFocus();
                    return true;
                }
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && binding.rowView.hasFocus()) {
                int index = binding.rowView.getSelectedPosition();
                // Pressing up while the selected position is 1 sends focus to the header container
                // instead of moving within the list.
                if (index == 1) {
                    binding.container.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Creates the account page once with the "childhistory" tag, inflating it against the fragment
     * root. Its root is added to the header container only while it has no parent, so repeated
     * calls never add it twice.
     */
    public ChildPersonalAccountViewModel getChildPage() {
        if (childPage == null) {
            childPage = new ChildPersonalAccountViewModel("childhistory");
            childPage.createView((ViewGroup) getView());
        }
        if (childPage != null && childPage.getRootView() != null && childPage.getRootView().getParent() == null) {
            if (binding.container != null) {
                binding.container.addView(childPage.getRootView());
            }
        }
        return childPage;
    }

    private void onVisibilityChanged(boolean visible) {
        if (getChildPage() == null) {
            return;
        }
        if (childPage != null && visible) {
            childPage.setData(null);
            childPage.bindFragment(this);
        }
        // Exposure is reported once per view, and only while the activity says the history page is
        // visible. Without stored login info, focus moves to the header container.
        if (!hasLoaded && getActivity() != null) {
            if (((ChildSettingsActivity) getActivity()).getHistoryFragmentVisible()) {
                if (childPage != null) {
                    childPage.reportExposure();
                }
                hasLoaded = true;
                if (!UserAccountInfoServer.getInstance().getAccountInfo().hasLoginInfo()) {
                    binding.container.requestFocus();
                }
            }
        }
    }

    @Override
    public void onDialogCancel() {

    }
}
