/*
 * Home card that shows how long videos were watched today. refreshView loads a configured
 * background image, picks the title from the history state and the login status, and writes
 * is_played and total_playtime into the card's report data. bindGrid, setItemInfo and bind all
 * lead into refreshView. History and account events redraw the card at once when it is bound;
 * otherwise they mark historyDirty so that onExposeStart redraws it later. The click action is a
 * fixed action id that does not depend on the history.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.databinding.HomeChildHistoryW408H230Binding;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryRecordsEvent;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvglide.GlideTV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChildHistoryW408H230ViewModel extends StyleViewModel {
    private HomeChildHistoryW408H230Binding binding;
    /**
     * True when a history or account event came in while unbound. It is cleared on exposure and on
     * unbind.
     */
    private boolean historyDirty;

    @Override
    public void bind(Object data) {
        refreshView((ItemInfo) data);
    }

    @Override
    public void createView(ViewGroup parent) {
        binding = (HomeChildHistoryW408H230Binding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.home_child_history_w408_h230, parent, false);
        onViewBound(binding.getRoot());
    }

    @Override
    public void setItemInfo(ItemInfo itemInfo) {
        super.setItemInfo(itemInfo);
        refreshView(itemInfo);
    }

    @Override
    public void bindGrid(GridInfo gridInfo) {
        // Only the grid's first item is used, so the items list must hold at least one entry.
        setItemInfo(gridInfo.items.get(0));
    }

    public void refreshView(ItemInfo info) {
        super.bind((Object) info);
        GlideTV.into(this, ConfigCenter.getInstance().getConfig("home_children_history_background"), binding.backgroundImage);
        ArrayList<VideoInfo> list = HistoryManager.getHistoryList();
        // Emptiness is judged from the full history list, while the duration comes only from
        // today's list.
        boolean isEmpty = list == null || list.isEmpty();
        long totalWatchTime = getTodayWatchTime();
        // With no history at all, the title is a default text: one string for a logged-in account
        // and another for a guest.
        if (isEmpty) {
            if (UserAccountInfoServer.getInstance().getAccountInfo().isLogin()) {
                binding.title.setText(QQLiveApplication.getAppContext().getString(R.string.home_children_history_default_logined));
            } else {
                binding.title.setText(QQLiveApplication.getAppContext().getString(R.string.home_children_history_default));
            }
        } else {
            binding.title.setText(formatWatchDuration(totalWatchTime));
        }
        ReportInfo reportInfo = getReportInfo();
        if (reportInfo != null) {
            Map<String, String> reportMap = reportInfo.reportData;
            // A missing report map is created and stored back on the ReportInfo, so later readers
            // see the same map.
            if (reportMap == null) {
                reportMap = new HashMap();
                reportInfo.reportData = reportMap;
            }
            if (isEmpty) {
                reportMap.put("is_played", "0");
                reportMap.put("total_playtime", "0");
            } else {
                reportMap.put("is_played", "1");
                // Seconds are reported as whole minutes; for example, 5400 becomes "90".
                reportMap.put("total_playtime", String.valueOf(totalWatchTime / 60));
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        binding.focusMask.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // The base handler gets the root view rather than the view passed in.
        super.onFocusChange(getView(), hasFocus);
    }

    @Override
    protected void onRebind() {
        super.onRebind();
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        historyDirty = false;
        InterfaceTools.getEventBus().unregister(this);
    }

    @Override
    protected boolean isFocusable() {
        return true;
    }

    @Override
    public Action getAction() {
        Action action = new Action();
        action.actionId = 44;
        return action;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryUpdateEvent(HistoryRecordsEvent historyEvent) {
        TVCommonLog.i("HomeChildHistoryW408H230ViewModel", "onHistoryUpdateEvent");
        if (!isBound()) {
            historyDirty = true;
        } else {
            // A fresh, empty ItemInfo is bound, so the base class no longer holds the original
            // item; only the history state is re-read.
            refreshView(new ItemInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChange(AccountChangeEvent accountChangeEvent) {
        TVCommonLog.i("HomeChildHistoryW408H230ViewModel", "onAccountChange");
        if (!isBound()) {
            historyDirty = true;
        } else {
            refreshView(new ItemInfo());
        }
    }

    private long getTodayWatchTime() {
        ArrayList<VideoInfo> todayHistoryList = HistoryManager.getTodayHistoryList();
        long totalWatchTime = 0;
        // Positive definition values are summed and zero or negative ones are skipped. A null or
        // empty list gives 0.
        if (!(todayHistoryList == null || todayHistoryList.size() == 0)) {
            Iterator it = todayHistoryList.iterator();
            while (it.hasNext()) {
                VideoInfo videoinfo = (VideoInfo) it.next();
                if (videoinfo.definition > 0) {
                    totalWatchTime += (long) videoinfo.definition;
                }
            }
        }
        return totalWatchTime;
    }

    /**
     * Turns a total in seconds into the title. A total of zero or less gives the logged-in default
     * text, and under 30 minutes gives a separate fixed text. Larger totals get one decimal place,
     * in hours when at least an hour and otherwise in minutes.
     */
    private String formatWatchDuration(long totalWatchTime) {
        String result = QQLiveApplication.getAppContext().getString(R.string.home_children_history_default_logined);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("HomeChildHistoryW408H230ViewModel", "testdev child debug = " + totalWatchTime);
        }
        if (totalWatchTime <= 0) {
            return result;
        }
        if (totalWatchTime / 60 < 30) {
            return QQLiveApplication.getAppContext().getString(R.string.home_children_history_today);
        }
        long hours = totalWatchTime / 3600;
        String temptime = "";
        totalWatchTime -= 3600 * hours;
        long minutes = totalWatchTime / 60;
        if (hours > 0) {
            if (totalWatchTime > 0) {
                StringBuilder hourBuilder = new StringBuilder();
                hourBuilder.append(hours);
                hourBuilder.append(".");
                // The decimal digit is tenths of an hour, rounded by adding 3 minutes before
                // dividing by 6 unless that would reach 60. For example, 5400 s leaves hours 1 and
                // 1800 s, so minutes is 30 and (30+3)/6 = 5, giving "1.5". By the same steps, 3630
                // s has minutes 0 and gives "1.0".
                hourBuilder.append((minutes + 3 >= 60 ? minutes : minutes + 3) / 6);
                hourBuilder.append("小时");
                temptime = hourBuilder.toString();
            } else {
                temptime = hours + "小时";
            }
        } else if (minutes > 0) {
            long seconds = totalWatchTime - (60 * minutes);
            if (seconds > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(minutes);
                stringBuilder.append(".");
                // The same rounding is applied to seconds as tenths of a minute. For example, 1900
                // s gives minutes 31 and seconds 40, and (40+3)/6 = 7, so the result is "31.7".
                stringBuilder.append((seconds + 3 >= 60 ? seconds : seconds + 3) / 6);
                stringBuilder.append("分钟");
                temptime = stringBuilder.toString();
            } else {
                temptime = minutes + "分钟";
            }
        }
        // temptime could stay empty only if hours and minutes were both 0, and the earlier returns
        // rule that out.
        return "今天累计观看" + temptime;
    }

    @Override
    public void onExposeStart() {
        super.onExposeStart();
        if (historyDirty) {
            historyDirty = false;
            refreshView(new ItemInfo());
        }
    }
}
