/*
 * Home history card with two poster slots and an extra tab beside them. bindHistory, reached
 * through onUpdateUI, reads the history list for historyType and binds up to two posters. It then
 * calls setTabCount, which switches the extra tab between a list model (no history) and a grid
 * model (some history) and sets a bare or rounded background. Actions and report info come from
 * whichever child view holds focus. History, follow, trace and account events refresh the card
 * while it is bound; while it is unbound they set needsRefresh, and the refresh runs at the next
 * exposure start.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CommHistoryViewInfo;
import com.lanvenex.video.databinding.HomeHistoryW408H230MultiTabBinding;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.kit.ShapeDrawableUtil;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryRecordsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.TraceHistoryUpdateEvent;
import com.tencent.qqlivetv.arch.yjviewutils.DesignUIUtils;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;
import com.tencent.qqlivetv.report.ReportBase;
import com.tencent.qqlivetv.report.VideoReportUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHistoryW408H230MultiTabViewModel extends HistoryTabBaseViewModel {
    /**
     * History category passed to HistoryManager.getHistoryListByType.
     */
    private int historyType = 2;
    private int tabCount = 0;
    //storage view models
    public BaseViewModel firstItem;
    public BaseViewModel secondItem;
    /**
     * setTabCount replaces this whenever the needed type changes; it is null until the first bind.
     */
    public BaseViewModel extraTab;
    private HomeHistoryW408H230MultiTabBinding binding;
    private int mode;
    /**
     * List from the last full bind, kept only to compare against the next one.
     */
    private ArrayList<VideoInfo> historyList;
    private boolean needsRefresh;
    /**
     * True after a full bind; while it is set, an unchanged list ends bindHistory early. Unbinding
     * and an account change clear it, so the next bind redraws everything.
     */
    private boolean dataLoaded;

    @Override
    protected boolean onUpdateUI(Object data) {
        return bindHistory((CommHistoryViewInfo) data);
    }

    @Override
    public void createView(ViewGroup parent) {
        binding = (HomeHistoryW408H230MultiTabBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.home_history_w408_h230_multi_tab, parent, false);
        onViewBound(binding.getRoot());
        // Each poster model is created against its container and registered as a child before its
        // view is added to that container.
        binding.contentLayout.setChildDrawingOrderEnabled(true);
        firstItem = new HistoryPosterViewModel();
        firstItem.createView(binding.firstPosterContainer);
        addChildViewModel(firstItem);
        binding.firstPosterContainer.addView(firstItem.getView());
        secondItem = new HistoryPosterViewModel();
        secondItem.createView(binding.secondPosterContainer);
        addChildViewModel(secondItem);
        binding.secondPosterContainer.addView(secondItem.getView());
        setTextKeys("", "");
    }

    @Override
    public void createView(ViewGroup parent, int mode) {
        super.createView(parent, mode);
        this.mode = mode;
        // binding is dereferenced here, so the layout must already be inflated at this point.
        binding.setMode(this.mode);
        if (this.mode == 3) {
            historyType = 2;
        }
    }

    @Override
    protected boolean bindHistory(CommHistoryViewInfo historyInfo) {
        super.bindHistory(historyInfo);
        // A deferred refresh is satisfied by this bind.
        needsRefresh = false;
        ArrayList<VideoInfo> newHistoryList = HistoryManager.getHistoryListByType(historyType);
        // When RecordCommonUtils reports the lists as equal after a full bind, the posters, the
        // tab and the focus are left as they are.
        if (dataLoaded && RecordCommonUtils.isSameHistoryList(historyList, newHistoryList)) {
            return true;
        }
        historyList = newHistoryList;
        if (historyList != null) {
            // A null list skips this line and gets a count of 0 just below.
            binding.setItemCount(historyList.size());
        }
        if (historyList == null || historyList.size() == 0) {
            binding.setItemCount(0);
        } else {
            int size = historyList.size();
            // Sizes of two or more bind the second poster. Its report data gets item_idx 1 before
            // the poster is reported.
            switch (size) {
                case 1:
                    break;
                default:
                    secondItem.bindItemInfo(bindItem(newHistoryList.get(1), 1, size));
                    secondItem.setItemInfo(bindItemWithTitleStyle(newHistoryList.get(1), RecordCommonUtils.UnLockedTitleStyle.SHORT_TITLE));
                    DTReportInfo dtReportInfo = secondItem.getItemInfo() == null ? null : secondItem.getItemInfo().dtReportInfo;
                    if (dtReportInfo == null || dtReportInfo.reportData == null) {
                        break;
                    }
                    dtReportInfo.reportData.put("item_idx", String.valueOf(1));
                    VideoReportUtils.reportWithParams(secondItem.getView(), "poster", VideoReportUtils.buildModuleParams(new ReportBase(), dtReportInfo.reportData, true));
                    break;
            }
            // the first poster is bound for any non-empty list
            if (size >= 1) {
                firstItem.bindItemInfo(bindItem(newHistoryList.get(0), 0, size));
                firstItem.setItemInfo(bindItemWithTitleStyle(newHistoryList.get(0), RecordCommonUtils.UnLockedTitleStyle.SHORT_TITLE));
                DTReportInfo dtReportInfo = firstItem.getItemInfo() == null ? null : firstItem.getItemInfo().dtReportInfo;
                if (dtReportInfo != null && dtReportInfo.reportData != null) {
                    dtReportInfo.reportData.put("item_idx", String.valueOf(0));
                    VideoReportUtils.reportWithParams(firstItem.getView(), "poster", VideoReportUtils.buildModuleParams(new ReportBase(), dtReportInfo.reportData, true));
                }
            }
        }
        // Applies the count and mode bindings right away, before the focus checks below read the
        // views.
        binding.executePendingBindings();
        // If focus was inside this card, it is kept there. The extra tab takes it when it held it
        // before or when no posters are shown; otherwise the first poster does. Focus is read
        // before setTabCount, which may replace the extra tab's view.
        boolean hadFocus = hasFocus();
        boolean extraHadFocus = isExtraFocused();
        // The tab count is the full list size and is not capped at two. For example, 5 entries
        // make a grid tab whose mode applyExtraMode leaves unchanged.
        setTabCount(newHistoryList != null ? newHistoryList.size() : 0);
        if (hadFocus) {
            if (extraHadFocus || newHistoryList == null || newHistoryList.size() == 0) {
                if (extraTab.getView() != null) {
                    extraTab.getView().requestFocus();
                }
            } else if (firstItem.getView() != null) {
                firstItem.getView().requestFocus();
            }
        }
        // Applies the bindings changed during setTabCount right away.
        binding.executePendingBindings();
        dataLoaded = true;
        return true;
    }


    @Override
    public Action getAction() {
        // The poster views are dereferenced without checks, so createView must have run. When no
        // child has focus, the base action is used.
        if (firstItem.getView().isFocused()) {
            return firstItem.getAction();
        } else if (secondItem.getView().isFocused()) {
            return secondItem.getAction();
        } else if (extraTab != null && extraTab.getView() != null && extraTab.getView().isFocused()) {
            return extraTab.getAction();
        }
        return super.getAction();
    }


    @Override
    public ReportInfo getReportInfo() {
        // Uses the same focus lookup as getAction and falls back to the base report info.
        if (firstItem.getView().isFocused()) {
            return firstItem.getReportInfo();
        } else if (secondItem.getView().isFocused()) {
            return secondItem.getReportInfo();
        } else if (extraTab != null && extraTab.getView() != null && extraTab.getView().isFocused()) {
            return extraTab.getReportInfo();
        }
        return super.getReportInfo();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener goes to each current child. An extra tab created later gets the listener
        // from setTabCount instead.
        firstItem.setOnClickListener(onClickListener);
        secondItem.setOnClickListener(onClickListener);
        if (extraTab != null) {
            extraTab.setOnClickListener(onClickListener);
        }
        super.setOnClickListener(onClickListener);
    }

    @Override
    protected void onRebind() {
        super.onRebind();
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    /**
     * Refreshes the history when exposure starts if an update arrived while unbound.
     */
    @Override
    public void onExposeStart() {
        super.onExposeStart();
        if (needsRefresh) {
            // The flag is cleared even when buildHistoryInfo returns null, so that refresh is not
            // retried on later exposures.
            if (buildHistoryInfo() != null) {
                updateHistory(buildHistoryInfo());
            }
            needsRefresh = false;
        }
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        needsRefresh = false;
        dataLoaded = false;
        InterfaceTools.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryUpdateEvent(HistoryRecordsEvent histroyEvent) {
        TVCommonLog.i("HomeHistoryW408H230MultiTabViewModel", "onHistoryUpdateEvent");
        if (!isBound()) {
            needsRefresh = true;
        } else {
            if (buildHistoryInfo() != null) {
                updateHistory(buildHistoryInfo());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowHistoryUpdateEvent(FollowUpdateEvent followUpdateEvent) {
        TVCommonLog.i("HomeHistoryW408H230MultiTabViewModel", "onFollowHistoryUpdateEvent");
        if (!isBound()) {
            needsRefresh = true;
        } else {
            if (buildHistoryInfo() != null) {
                updateHistory(buildHistoryInfo());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTraceHistoryUpdateEvent(TraceHistoryUpdateEvent traceHistoryUpdateEvent) {
        TVCommonLog.i("HomeHistoryW408H230MultiTabViewModel", "onTraceHistoryUpdateEvent");
        if (!isBound()) {
            needsRefresh = true;
        } else {
            if (buildHistoryInfo() != null) {
                updateHistory(buildHistoryInfo());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangedEvent(AccountChangeEvent accountChangeEvent) {
        TVCommonLog.i("HomeHistoryW408H230MultiTabViewModel", "onAccountChangedEvent");
        // Clearing dataLoaded first makes the bind after an account switch redraw even when the
        // new list compares equal to the old one.
        dataLoaded = false;
        if (!isBound()) {
            needsRefresh = true;
        } else {
            if (buildHistoryInfo() != null) {
                updateHistory(buildHistoryInfo());
            }
        }
    }

    /**
     * A count of 0 needs a HistoryListViewModel and any positive count a HistoryGridViewModel. A
     * tab of the wrong type is removed from the children and from the container, then replaced.
     * Afterwards the tab is rebound, given the current click listener and reported as "icon", and
     * the background is set.
     */
    public void setTabCount(int count) {
        tabCount = count;
        if (count == 0) {
            if (extraTab != null) {
                // A tab that is already a list model is only rebound with historyInfo. The method
                // then returns early, so its listener, report and background stay as before.
                if (extraTab instanceof HistoryListViewModel) {
                    extraTab.bindItemInfo(getItem(count));
                    extraTab.bind(historyInfo);
                    return;
                } else {
                    removeChildViewModel(extraTab);
                    binding.extraContainer.removeView(extraTab.getView());
                    extraTab = new HistoryListViewModel();
                    extraTab.createView(binding.extraContainer);
                    addChildViewModel(extraTab);
                    binding.extraContainer.addView(extraTab.getView());
                }
            } else {
                extraTab = new HistoryListViewModel();
                extraTab.createView(binding.extraContainer);
                addChildViewModel(extraTab);
                binding.extraContainer.addView(extraTab.getView());
            }
        } else {
            if (extraTab != null && !(extraTab instanceof HistoryGridViewModel)) {
                removeChildViewModel(extraTab);
                binding.extraContainer.removeView(extraTab.getView());
                extraTab = new HistoryGridViewModel();
                extraTab.createView(binding.extraContainer);
                addChildViewModel(extraTab);
                binding.extraContainer.addView(extraTab.getView());
            } else if (extraTab == null) {
                extraTab = new HistoryGridViewModel();
                extraTab.createView(binding.extraContainer);
                addChildViewModel(extraTab);
                binding.extraContainer.addView(extraTab.getView());
            }
            // The cast holds because the branch above always leaves a grid model in extraTab.
            applyExtraMode(count, (HistoryGridViewModel) extraTab);
        }
        extraTab.bindItemInfo(getItem(count));
        extraTab.setOnClickListener(getOnClickListener());
        if (extraTab instanceof HistoryTabBaseViewModel) {
            extraTab.bind(historyInfo);
        } else if (extraTab instanceof HistoryTipViewModel) {
            extraTab.bind((Object) null);
            ((HistoryTipViewModel) extraTab).setData(buildTabInfo());
            ((HistoryTipViewModel) extraTab).setSelected(false);
        }
        // A null reportData inside dtReportInfo is passed to buildModuleParams as it is.
        DTReportInfo dtReportInfo = extraTab.getItemInfo() == null ? null : extraTab.getItemInfo().dtReportInfo;
        if (dtReportInfo != null) {
            VideoReportUtils.reportWithParams(extraTab.getView(), "icon", VideoReportUtils.buildModuleParams(new ReportBase(), dtReportInfo.reportData, true));
        }
        if (count == 0) {
            clearBackground();
        } else {
            applyRoundBackground();
        }
    }


    /**
     * A count of 1 selects extra mode 1 and a count of 2 selects mode 0; any other count keeps the
     * grid's current mode.
     */
    private void applyExtraMode(int count, HistoryGridViewModel gridViewModel) {
        if (gridViewModel == null) {
            return;
        }
        if (count == 1) {
            gridViewModel.setExtraMode(1);
        } else if (count == 2) {
            gridViewModel.setExtraMode(0);
        }
    }


    @Override
    public Boolean needsDefaultFocus() {
        return false;
    }

    /**
     * True when either poster or the extra tab view has focus. bindHistory reads this before it
     * may swap the extra tab.
     */
    public boolean hasFocus() {
        return firstItem.getView().isFocused() ||
                secondItem.getView().isFocused() ||
                isExtraFocused();
    }


    private boolean isExtraFocused() {
        return extraTab != null && extraTab.getView() != null && extraTab.getView().isFocused();
    }

    private void clearBackground() {
        if (binding != null) {
            // setBackground exists from API 16; older releases use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                binding.contentLayout.setBackground(null);
            } else {
                binding.contentLayout.setBackgroundDrawable(null);
            }
        }
    }

    private void applyRoundBackground() {
        if (binding != null) {
            // If the drawable cannot be built, the current background is kept.
            Drawable drawable = ShapeDrawableUtil.getRoundRectDrawable(RoundType.ALL, DesignUIUtils.CornerRadius.DEFAULT, DrawableGetter.getColor(R.color.ui_color_white_transparency_5));
            if (drawable == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 16) {
                binding.contentLayout.setBackground(drawable);
            } else {
                binding.contentLayout.setBackgroundDrawable(drawable);
            }
        }
    }


}
