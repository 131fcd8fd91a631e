/*
 * Shows a kids-mode line with two lists: recent watch history with a trailing entry into the full
 * history page on top, and a six-column grid of items taken from the line's components below. When
 * there is no history, the top list is hidden and the history entry moves to the front of the
 * bottom grid. accept() and the EventBus handler updateHistoryList() both reread history, then
 * recompute the bottom grid height and rebuild both adapters through updateLayout(). Each list's
 * ReportInfo objects are collected only after grid_idx and item_idx are written, and
 * getReportInfoList() returns them top list first. History updates that arrive while the view is
 * detached are deferred and replayed on attach.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.databinding.KidsHistoryAndMoreLineBinding;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ActionId;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CornerText;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LogoTextViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.helper.HttpHelper;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.ViewUtils;
import com.lanvenex.utils.crypto.HashUtils;
import com.tencent.qqlivetv.arch.cards.TitleModel;
import com.tencent.qqlivetv.arch.home.helper.HomeItemHelper;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataServer;
import com.tencent.qqlivetv.arch.util.BaseListAdapter;
import com.tencent.qqlivetv.arch.util.ChannelItemUtils;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryRecordsEvent;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.provider.convert.JceDecoder;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.record.utils.HistoryRecordUtils;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.adapter.ItemEventListener;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KidsHistoryAndMoreLineViewModel extends TypedItemViewModel<LineInfo> {

    private static final String TAG = "KidsHistoryAndMoreLineViewModel";
    /**
     * Replaced on every refreshHistoryRecord() call with the records returned by
     * HistoryRecordUtils; buildHistoryItems turns it into the top list.
     */
    private ArrayList<VideoInfo> historyRecords = new ArrayList<>();
    private KidsHistoryAndMoreLineBinding binding;
    private ReportInfo reportInfo;
    private LineInfo lineInfo;
    /**
     * Extra data taken from the line by HomeDataServer.getExtraData; it is attached as extraData
     * to every history item this class builds.
     */
    private Map<String, Value> lineExtras;
    /**
     * True when the last history read returned null or an empty list; it decides both the layout
     * mode and the extra row slot counted in updateBottomListHeight.
     */
    private final ObservableBoolean emptyHistory = new ObservableBoolean(false);
    /**
     * MD5 of the last history records read, or "" when there were none; comparing it with the
     * previous value tells whether history changed.
     */
    private String historyKey;
    private HistoryListAdapter topAdapter = null;
    private HistoryListAdapter bottomAdapter = null;
    private TitleModel historyTitleModel;
    private TitleModel moreTitleModel;
    /**
     * Despite its name, this holds the bottom-grid items taken from the line's components (one per
     * component), not history records.
     */
    private List<ItemInfo> historyItems = new ArrayList<>();

    /**
     * Set when a history event arrives while detached; onLifecycleAttach consumes it and runs the
     * update with a null event.
     */
    private boolean pendingHistoryUpdate;
    private boolean pendingLineBind;

    public static final String historyPosterSmallUrl = HttpHelper.getAPPRequestType()+"media.example/kt1/material/202105201044556349_history_poster_260x260.png";
    public static final String historyPosterLargeUrl = HttpHelper.getAPPRequestType()+"media.example/kt1/material/202105201150323414_history_poster_408x230.png";
    /**
     * The top and bottom lists each keep their own report list because collectReportInfos clears
     * the target list before refilling it, so a refresh of one list leaves the other intact.
     */
    private final CopyOnWriteArrayList<ReportInfo> topReportInfos = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ReportInfo> bottomReportInfos = new CopyOnWriteArrayList<>();

    @Override
    protected boolean shouldCache() {
        return true;
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.kids_history_and_more_line, parent, false);
        binding.container.setChildDrawingOrderEnabled(true);
        // 去除动画
        binding.historyList.setItemAnimator(null);
        // 取消焦点
        binding.historyList.setFocusable(false);

        // 去除动画
        binding.moreList.setItemAnimator(null);
        // 取消焦点
        binding.moreList.setFocusable(false);
        // Row spacing of 36 design px; updateBottomListHeight adds this same 36 per extra row, so
        // both values must change together.
        binding.moreList.setVerticalSpacing(AutoDesignUtils.designpx2px(36.0F));
        // 每行6个
        binding.moreList.setNumColumns(6);

        setRootView(binding.getRoot());
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder binder) {
        super.onLifecycleAttach(binder);
        // Replays a history update deferred while detached. The null event means the UI is
        // refreshed only if the history key actually changed.
        if (pendingHistoryUpdate) {
            pendingHistoryUpdate = false;
            updateHistoryList(null);
        }
        // Reruns accept() with the stored line when a line bind was deferred.
        if (pendingLineBind) {
            pendingLineBind = false;
            accept(lineInfo);
        }
    }

    @Override
    protected void onRebind() {
        super.onRebind();
        // The check keeps the same subscriber from being registered twice after repeated rebinds.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
        binding.historyList.setRecycledViewPool(getRecycledViewPool());
        binding.moreList.setRecycledViewPool(getRecycledViewPool());
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);
        binding.historyList.unbind();
        binding.moreList.unbind();
    }

    @Override
    protected void onUnbindView() {
        InterfaceTools.getEventBus().unregister(this);
        pendingHistoryUpdate = false;
        pendingLineBind = false;
        super.onUnbindView();
        binding.historyList.setAdapter(null);
        binding.moreList.setAdapter(null);
        binding.historyList.setRecycledViewPool(null);
        binding.moreList.setRecycledViewPool(null);
        lineInfo = null;
        lineExtras = null;
        reportInfo = null;
        historyItems.clear();
    }

    /**
     * Selects which of the two lazily created adapters getAdapter returns: TOP for the history
     * list, BOTTOM for the grid.
     */
    private enum ListType {
        TOP,
        BOTTOM
    }

    @Override
    public void setData(LineInfo data) {
        accept(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistoryList(HistoryRecordsEvent event) {
        if (!isAttached()) {
            pendingHistoryUpdate = true;
            return;
        }
        if (historyRecords != null) {
            historyRecords.clear();
        }
        TVCommonLog.i(TAG, " updateHistoryList: " + event);
        // refreshHistoryRecord always rereads history and updates emptyHistory. The bottom height
        // is recomputed before the layout because a switch between empty and non-empty history
        // adds or removes the entry slot in the grid.
        if (refreshHistoryRecord()) {
            // 仅在数据发生变更的情况，才局部刷新；
            updateBottomListHeight();
            updateLayout(historyItems);
        } else if (event != null && event.forceRefresh) {
            updateLayout(historyItems);
        }
    }

    @Override
    public boolean accept(LineInfo item) {
        super.accept(item);

        lineInfo = item;
        // 更新上报信息
        updateReportInfo(item);
        // 更新Line的扩展属性
        lineExtras = HomeDataServer.getExtraData(item);
        // 设置RecycledViewPool
        setupRecyclerViews();
        // 更新历史记录
        refreshHistoryRecord();
        // 更新更多内容
        historyItems = buildMoreItemList(item);
        // 更新RecyclerView高度
        updateBottomListHeight();

        // 更新UI
        updateLayout(historyItems);

        return true;
    }

    private void updateBottomListHeight(){

        // The line items count here, plus the entry prepended when history is empty.
        if (historyItems == null) {
            return;
        }

        // The extra slot matches the history entry that updateLayout prepends when history is
        // empty.
        int historyItemsSize = historyItems.size() + (emptyHistory.get() ? 1 : 0);

        // True when the count fills whole rows, so no partial row is added; a count of 0 yields 0
        // rows and a height of 0.
        boolean secondLine = (historyItemsSize % 6 == 0);
        int rowCount = (historyItemsSize / 6) + (secondLine ? 0 : 1);
        // Anything past twelve cells is cut off by the two-row height cap.
        rowCount = Math.min(2, rowCount);

        int extra = 0; // 行间距
        if (rowCount > 1) {
            int verticalSpacingDP = 36;
            extra = (rowCount - 1) * verticalSpacingDP;
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "updateBottomListHeight: " + "rowCount: " + rowCount + ", extra: " + extra);
        }

        int height = 260 * rowCount;
        ViewUtils.setLayoutHeight(binding.moreList, AutoDesignUtils.designpx2px(height + extra));
    }

    @Override
    public ArrayList<ReportInfo> getReportInfoList() {
        ArrayList<ReportInfo> reportInfoList = new ArrayList<>();
        reportInfoList.addAll(topReportInfos);
        reportInfoList.addAll(bottomReportInfos);
        TVCommonLog.d(TAG, "getReportInfos: size: " + reportInfoList.size());
        return reportInfoList;
    }

    /**
     * Clears the target before filling it, so a null or empty input leaves it empty. Items without
     * a ReportInfo are skipped, and the same ReportInfo objects are stored rather than copies.
     */
    private static void collectReportInfos(List<ReportInfo> list, List<ItemInfo> itemInfos) {
        list.clear();
        if (itemInfos == null || itemInfos.isEmpty()) {
            return;
        }
        // 必须得在这里来收集（此时才具备各种索引）
        for (ItemInfo itemInfo : itemInfos) {
            if (itemInfo != null && itemInfo.reportInfo != null) {
                list.add(itemInfo.reportInfo);
            }
        }
    }

    /**
     * Chooses between two layouts from emptyHistory. Empty history shows only the bottom grid,
     * with the history entry at its front. Otherwise the history list is shown, and the bottom
     * grid appears only if the line supplied items. The title models are created once and added as
     * child view models on first use.
     */
    private void updateLayout(List<ItemInfo> itemInfos) {
        if (emptyHistory.get()) {
            binding.historyList.setVisibility(android.view.View.GONE);
            binding.historyTitle.setVisibility(android.view.View.GONE);
            binding.moreList.setVisibility(android.view.View.VISIBLE);
            binding.moreTitle.setVisibility(android.view.View.VISIBLE);
            if (moreTitleModel == null) {
                moreTitleModel = new TitleModel();
                moreTitleModel.setFocusEnabled(false);
                moreTitleModel.initView(binding.moreTitle);
                addViewModel(moreTitleModel);
            }
            setTitle(moreTitleModel, QQLiveApplication.getAppContext().getString(R.string.more_recommend));

            // 在历史记录为空的情况下，在更多的下方的开始处，补上一个跳转播放历史的入口；
            List<ItemInfo> list = prependMoreItem(itemInfos);

            // 因为历史记录为空，更新top为空数据；
            updateTopList(null);
            // 更新bottom的数据
            updateBottomList(list);
            return;
        }
        binding.historyList.setVisibility(android.view.View.VISIBLE);
        binding.historyTitle.setVisibility(android.view.View.VISIBLE);

        if (historyTitleModel == null) {
            historyTitleModel = new TitleModel();
            historyTitleModel.setFocusEnabled(false);
            historyTitleModel.initView(binding.historyTitle);
            addViewModel(historyTitleModel);
        }
        setTitle(historyTitleModel, QQLiveApplication.getAppContext().getString(R.string.history_record));

        // Built from historyRecords on every layout pass, so each refresh makes new ItemInfo
        // objects.
        List<ItemInfo> topHistoryItems = buildHistoryItems(historyRecords);
        updateTopList(topHistoryItems);

        // With history present but no line items, the bottom grid and its title are hidden, and
        // bottomReportInfos keeps whatever it held before.
        boolean needShowMoreEntry = itemInfos != null && !itemInfos.isEmpty();
        if (!needShowMoreEntry) {
            TVCommonLog.i(TAG, "updateLayout: needShowMoreEntry: " + needShowMoreEntry);
            binding.moreList.setVisibility(android.view.View.GONE);
            binding.moreTitle.setVisibility(android.view.View.GONE);
            return;
        }
        binding.moreList.setVisibility(android.view.View.VISIBLE);
        binding.moreTitle.setVisibility(android.view.View.VISIBLE);

        if (moreTitleModel == null) {
            moreTitleModel = new TitleModel();
            moreTitleModel.setFocusEnabled(false);
            moreTitleModel.initView(binding.moreTitle);
            addViewModel(moreTitleModel);
        }
        setTitle(moreTitleModel, QQLiveApplication.getAppContext().getString(R.string.more_recommend));

        updateBottomList(itemInfos);
    }

    /**
     * Writes the indexes first, then sets the data, then collects the report infos. Collecting
     * before assignIndexes would capture ReportInfo objects without grid_idx and item_idx.
     */
    private void updateTopList(List<ItemInfo> topHistoryItems) {
        assignIndexes(topHistoryItems, 0); // 上边的列表索引为0，用于上报

        HistoryListAdapter topAdapter = getAdapter(ListType.TOP);
        topAdapter.setData(topHistoryItems);

        // 必须得在这里来收集（此时才具备各种索引）
        collectReportInfos(topReportInfos, topHistoryItems);
    }

    /**
     * Same sequence as updateTopList but with grid index 1; when history is empty, the prepended
     * entry becomes item_idx 0 here.
     */
    private void updateBottomList(List<ItemInfo> list) {
        assignIndexes(list, 1); // 下边列表索引为1，用于上报

        HistoryListAdapter bottomAdapter = getAdapter(ListType.BOTTOM);
        bottomAdapter.setData(list);

        // 必须得在这里来收集（此时才具备各种索引）
        collectReportInfos(bottomReportInfos, list);
    }

    /**
     * Writes grid_idx and the item's position in the list into each item's report data; null items
     * and items without a ReportInfo are skipped but still take up a position.
     */
    private void assignIndexes(List<ItemInfo> data, int gridIndex) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ItemInfo itemInfo = data.get(i);
            if (itemInfo == null || itemInfo.reportInfo == null) {
                continue;
            }
            DateUtils.putReportInt(itemInfo.reportInfo, "grid_idx", gridIndex);
            DateUtils.putReportInt(itemInfo.reportInfo, "item_idx", i);
        }
    }

    /**
     * Turns each history record into a poster item and appends one entry item that opens the full
     * history page. A null list gives an empty result with no entry. An empty list gives only the
     * entry, but updateLayout never reaches this case because empty history takes the other
     * branch.
     */
    private List<ItemInfo> buildHistoryItems(ArrayList<VideoInfo> videoInfoList) {
        List<ItemInfo> ret = new ArrayList<>();
        if (videoInfoList == null)return ret;
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "mergeVideoInfoAndItemInfoList");
        }
        for (int i = 0; i < videoInfoList.size(); i++) {
            ItemInfo itemInfo = createHistoryItemInfo(i, videoInfoList.get(i));
            ret.add(itemInfo);
        }
        // The trailing entry gets a copy of the line's base report data plus is_played "1". This
        // sets it apart from the entry prepended to the bottom grid when history is empty, which
        // gets "0".
        ItemInfo moreInfo = new ItemInfo();
        moreInfo.action = createMoreAction();
        moreInfo.reportInfo = new ReportInfo();
        moreInfo.reportInfo.reportData = new HashMap<>();
        if (getReportInfo() != null && getReportInfo().reportData != null) {
            moreInfo.reportInfo.reportData.putAll(getReportInfo().reportData);
        }
        moreInfo.extraData = lineExtras;
        // item_idx here equals the record count, placing the entry after the records;
        // assignIndexes writes item_idx again when the list is applied.
        moreInfo.reportInfo.reportData.put("item_idx", String.valueOf(videoInfoList.size()));
        moreInfo.reportInfo.reportData.put("jump_to", ActionId.fromValue(moreInfo.action.actionId).toString());
        moreInfo.reportInfo.reportData.put("btn_name", "history");
        moreInfo.reportInfo.reportData.put("is_played", "1");
        applyItemView(moreInfo, true);
        ret.add(moreInfo);
        return ret;
    }

    /**
     * Builds one poster item from a history record. It relies on
     * ChannelItemUtils.buildHistoryAction returning an Action whose actionArgs map is non-null,
     * since the method reads and writes that map directly.
     */
    public ItemInfo createHistoryItemInfo(int position, VideoInfo videoInfo) {

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "createHistoryItemInfo." +
                    "title=" + videoInfo.title +
                    ", episode_updated=" + videoInfo.updateInfo +
                    ", ctype=" + videoInfo.coverType +
                    ", c_publish_date=" + videoInfo.publishDate);
        }

        String recordVideoShortTitle = RecordCommonUtils.getShortTitle(videoInfo);
        String recordVideoLongTitle = RecordCommonUtils.getTitle(videoInfo, RecordCommonUtils.UnLockedTitleStyle.LONG_TITLE);

        // When RecordCommonUtils gives no short title, the record title plus a trailing space is
        // used instead.
        if (TextUtils.isEmpty(recordVideoShortTitle)) {
            recordVideoShortTitle = videoInfo.title + " ";
        }

        ItemInfo itemInfo = new ItemInfo();
        Action action = ChannelItemUtils.buildHistoryAction(videoInfo);
        String historyTitle = recordVideoShortTitle;
        String observerTitle = recordVideoLongTitle;
        PosterViewInfo poster = buildPosterViewInfo(videoInfo, historyTitle, observerTitle);

        itemInfo.action = action;
        itemInfo.view = new View();
        itemInfo.view.viewType = 1;
        itemInfo.view.subViewType = poster.posterType;
        itemInfo.view.viewData = new JceDecoder<>(PosterViewInfo.class).toBytes(poster);
        itemInfo.reportInfo = new ReportInfo();
        itemInfo.reportInfo.reportData = new HashMap<>();

        if (getReportInfo() != null && getReportInfo().reportData != null) {
            itemInfo.reportInfo.reportData.putAll(getReportInfo().reportData);
        }
        itemInfo.reportInfo.reportData.put("jump_to", ActionId.fromValue(action.actionId).toString());
        itemInfo.reportInfo.reportData.put("item_idx", String.valueOf(position)); // 索引
        itemInfo.reportInfo.reportData.put("btn_name", "history");
        itemInfo.extraData = lineExtras;

        // These arguments are read before the puts below, so the "vid" report value is the
        // action's original video_id, not the record vid that may replace it afterwards.
        Value value = action.actionArgs.get("id");
        Value value2 = action.actionArgs.get("video_id");
        Value value3 = action.actionArgs.get("competition_id");
        Value value4 = action.actionArgs.get("match_id");
        Value value5 = action.actionArgs.get("cateid");

        Value videoName = new Value();
        videoName.valueType = 3;
        videoName.strVal = historyTitle;
        action.actionArgs.put("video_name", videoName);

        Value historyEntry = new Value();
        historyEntry.valueType = 3;
        historyEntry.strVal = "homeHistoryEntry";
        action.actionArgs.put("history_entry", historyEntry);

        // Replaces video_id in the action arguments only when the record has a non-empty vid;
        // otherwise the value from buildHistoryAction stays.
        if (!TextUtils.isEmpty(videoInfo.vid)) {
            Value vid = new Value();
            vid.valueType = 3;
            vid.strVal = videoInfo.vid;
            action.actionArgs.put("video_id", vid);
        }

        // Each key is added only when its action argument exists and has non-empty strVal, so
        // report data never carries empty values for these keys.
        putReportValue(itemInfo.reportInfo, "cid", value);
        putReportValue(itemInfo.reportInfo, "vid", value2);
        putReportValue(itemInfo.reportInfo, "competition_id", value3);
        putReportValue(itemInfo.reportInfo, "match_id", value4);
        putReportValue(itemInfo.reportInfo, "cateid", value5);

        return itemInfo;
    }

    /**
     * Skips silently on a null report, empty name, null value or empty strVal; it reads only
     * strVal, regardless of valueType.
     */
    private void putReportValue(ReportInfo report, String name, Value value) {
        if (report == null || TextUtils.isEmpty(name)) return;
        if (value == null || TextUtils.isEmpty(value.strVal)) return;
        DateUtils.putReportString(report, name, value.strVal);
    }

    /**
     * Main text is the short title and secondary text the long title; a null image URL becomes "".
     * The extra text depends on coverId and coverType as described below.
     */
    private PosterViewInfo buildPosterViewInfo(VideoInfo videoInfo, String hisTitle, String obTitle) {
        final PosterViewInfo poster = new PosterViewInfo();
        poster.mainText = hisTitle;
        poster.secondaryText = obTitle;
        poster.backgroundPic = videoInfo.imageUrl == null ? "" : videoInfo.imageUrl;
        poster.posterType = 8;

        poster.textStyle = 3;

        // Records with a coverId get extra text only for the four listed cover types; other cover
        // types with a coverId get none.
        if (!TextUtils.isEmpty(videoInfo.coverId)) {
            if (TextUtils.equals(videoInfo.coverType, "2")||
                    TextUtils.equals(videoInfo.coverType, "3")||
                    TextUtils.equals(videoInfo.coverType, "10")||
                    TextUtils.equals(videoInfo.coverType, "106")) {
                // Prefers updateInfo unless it is empty or "0"; for cover type "10" it is passed
                // through RecordCommonUtils.formatDate, otherwise it is used as is.
                if (!TextUtils.isEmpty(videoInfo.updateInfo) && !TextUtils.equals(videoInfo.updateInfo, "0")) {
                    if (TextUtils.equals(videoInfo.coverType, "10")) {
                        poster.extraText = RecordCommonUtils.formatDate(videoInfo.updateInfo, "");
                    } else {
                        poster.extraText = videoInfo.updateInfo;
                    }
                }
                // Falls back to publishDate, formatted the same way, when updateInfo gave nothing.
                // Example: cover type "2" with updateInfo "0" ends up showing publishDate
                // unchanged.
                if (TextUtils.isEmpty(poster.extraText)) {
                    if (TextUtils.equals(videoInfo.coverType, "10")) {
                        poster.extraText = RecordCommonUtils.formatDate(videoInfo.publishDate, "");
                    } else {
                        poster.extraText = videoInfo.publishDate;
                    }
                }
            }
        } else {
            // Records without a coverId show their formatted record tip instead.
            poster.extraText = RecordCommonUtils.formatRecordTip(videoInfo.recordTip);
        }
        // A corner label is added only for cover types "1" and "9", and only when cornerValue is
        // neither empty nor "0".
        if (!TextUtils.isEmpty(videoInfo.cornerValue) && !TextUtils.equals(videoInfo.cornerValue, "0")) {
            if (TextUtils.equals(videoInfo.coverType, "1") || TextUtils.equals(videoInfo.coverType, "9")) {
                CornerText text = new CornerText();
                text.text = videoInfo.cornerValue;
                if (poster.cornerTexts == null) {
                    poster.cornerTexts = new ArrayList<>();
                }
                poster.cornerTexts.add(text);
            }
        }
        poster.tags = ChannelItemUtils.convertTags(videoInfo.squareTags);
        poster.ottTags = ChannelItemUtils.convertExtraTags(videoInfo.ottTagImages);
        return poster;
    }

    /**
     * Returns a new list with the history entry at index 0 and leaves the input list unchanged.
     * For a null input the result is a one-element immutable list, which is safe here because the
     * adapter only receives it.
     */
    private List<ItemInfo> prependMoreItem(List<ItemInfo> list) {
        ItemInfo moreInfo = new ItemInfo();
        // The entry's report data gets no item_idx here; assignIndexes sets it to 0 when the list
        // is applied.
        applyItemView(moreInfo, false);
        moreInfo.action = createMoreAction();
        moreInfo.reportInfo = new ReportInfo();
        moreInfo.reportInfo.reportData = new HashMap<>();
        if (getReportInfo() != null && getReportInfo().reportData != null) {
            moreInfo.reportInfo.reportData.putAll(getReportInfo().reportData);
        }
        moreInfo.reportInfo.reportData.put("jump_to", ActionId.fromValue(moreInfo.action.actionId).toString());
        moreInfo.reportInfo.reportData.put("btn_name", "history");
        moreInfo.reportInfo.reportData.put("is_played", "0");
        if (list == null) {
            return Collections.singletonList(moreInfo);
        } else {
            List<ItemInfo> copy = new ArrayList<>(list);
            copy.add(0, moreInfo);
            return copy;
        }
    }
    /**
     * A true inHistory picks the wider poster layout used after the history records, and false
     * picks the square layout used at the front of the bottom grid.
     * ChildModeHelper.isPosterEntryEnabled() decides between a plain image poster and a logo with
     * a text label.
     */
    private void applyItemView(ItemInfo itemInfo, boolean inHistory) {
        boolean history = !ChildModeHelper.isPosterEntryEnabled();
        if (inHistory) {
            bindBottomEntryView(itemInfo, history);
        } else {
            bindTopEntryView(itemInfo, history);
        }
    }

    /**
     * Square-sized variant (config keys ending 260x260); the logo branch also sets a focused logo.
     */
    private void bindTopEntryView(ItemInfo itemInfo, boolean history) {
        if (!history) {
            PosterViewInfo posterViewInfo = new PosterViewInfo();
            posterViewInfo.posterType = 200;
            posterViewInfo.backgroundPic = ConfigCenter.getInstance().getConfig("me_history_logo_260x260");
            posterViewInfo.tags = new ArrayList<>();

            itemInfo.view = new View();
            itemInfo.view.viewType = 1;
            itemInfo.view.subViewType = posterViewInfo.posterType;
            itemInfo.view.viewData = new JceDecoder<>(PosterViewInfo.class).toBytes(posterViewInfo);
        } else {
            LogoTextViewInfo viewInfo = new LogoTextViewInfo();
            viewInfo.logoTextType = 3;
            viewInfo.mainText = QQLiveApplication.getAppContext().getString(R.string.more_history_record);
            viewInfo.logoPic = ConfigCenter.getInstance().getConfig("me_history_logo_260x260");
            viewInfo.focusLogoPic = ConfigCenter.getInstance().getConfig("me_history_logo_260x260_focused");

            itemInfo.view = new View();
            itemInfo.view.viewType = 114;
            itemInfo.view.subViewType = viewInfo.logoTextType;
            itemInfo.view.viewData = new JceDecoder<>(LogoTextViewInfo.class).toBytes(viewInfo);
        }
    }

    /**
     * Wide variant (config keys ending 408x230); otherwise it mirrors bindTopEntryView.
     */
    private void bindBottomEntryView(ItemInfo itemInfo, boolean history) {
        if (!history) {
            PosterViewInfo posterViewInfo = new PosterViewInfo();
            posterViewInfo.posterType = 8;
            posterViewInfo.backgroundPic = ConfigCenter.getInstance().getConfig("me_history_logo_408x230");
            posterViewInfo.tags = new ArrayList<>();

            itemInfo.view = new View();
            itemInfo.view.viewType = 1;
            itemInfo.view.subViewType = posterViewInfo.posterType;
            itemInfo.view.viewData = new JceDecoder<>(PosterViewInfo.class).toBytes(posterViewInfo);
        } else {
            LogoTextViewInfo viewInfo = new LogoTextViewInfo();
            viewInfo.logoTextType = 6;
            viewInfo.logoPic = ConfigCenter.getInstance().getConfig("me_history_logo_408x230");
            viewInfo.focusLogoPic = ConfigCenter.getInstance().getConfig("me_history_logo_408x230_focused");
            viewInfo.mainText = QQLiveApplication.getAppContext().getString(R.string.more_history_record);

            itemInfo.view = new View();
            itemInfo.view.viewType = 114;
            itemInfo.view.subViewType = viewInfo.logoTextType;
            itemInfo.view.viewData = new JceDecoder<>(LogoTextViewInfo.class).toBytes(viewInfo);
        }
    }

    /**
     * Every history entry item shares this action, whose argument map is empty; the report data
     * derives jump_to from its id.
     */
    private Action createMoreAction() {
        Action action = new Action();
        action.actionId = 10;
        action.actionArgs = new HashMap<>();
        return action;
    }

    /**
     * Takes the base report data from the first item of the first grid of the first component
     * after HomeItemHelper.getRealItemInfo resolves it. Any missing level gives an empty
     * ReportInfo, so reportInfo is never null after accept.
     */
    private void updateReportInfo(LineInfo lineInfo) {
        if (lineInfo != null
                && lineInfo.components != null && lineInfo.components.size() > 0
                && lineInfo.components.get(0) != null
                && lineInfo.components.get(0).grids.size() > 0
                && lineInfo.components.get(0).grids.get(0) != null
                && lineInfo.components.get(0).grids.get(0).items.size() > 0) {
            ItemInfo itemInfo = HomeItemHelper.getRealItemInfo(lineInfo.components.get(0).grids.get(0).items.get(0));
            reportInfo = buildReportInfo(itemInfo);
        } else {
            reportInfo = new ReportInfo(new HashMap<>(), true);
        }
    }

    /**
     * Copies the item's report data, then drops the per-item keys so that each built item sets its
     * own index and jump target on top of this base.
     */
    private ReportInfo buildReportInfo(ItemInfo itemInfo) {
        ReportInfo resultReport = new ReportInfo(new HashMap<>(), true);
        if (itemInfo == null || itemInfo.reportInfo == null || itemInfo.reportInfo.reportData == null) {
            return resultReport;
        }
        Map<String, String> from = itemInfo.reportInfo.reportData;
        Map<String, String> to = resultReport.reportData;
        to.putAll(from);
        DateUtils.removeReportKey(resultReport, "grid_idx");
        DateUtils.removeReportKey(resultReport, "item_idx");
        DateUtils.removeReportKey(resultReport, "jump_to");
        DateUtils.removeReportKey(resultReport, "vv_report");
        return resultReport;
    }

    public ReportInfo getReportInfo() {
        return reportInfo != null ? reportInfo : null;
    }

    private void setTitle(TitleModel titleModel, String title) {
        TitleViewInfo viewInfo = new TitleViewInfo();
        viewInfo.titleType = 0;
        viewInfo.title = title;
        titleModel.updateViewData(viewInfo);
    }

    /**
     * Adapters and callbacks are attached only when a list has none, so repeated accept calls
     * reuse them. onUnbindView sets the adapters to null so the next bind attaches them again.
     */
    private void setupRecyclerViews() {
        binding.historyList.setRecycledViewPool(getRecycledViewPool());
        binding.moreList.setRecycledViewPool(getRecycledViewPool());

        ListType historyListType = ListType.TOP;
        ListType moreListType = ListType.BOTTOM;
        if (binding.historyList.getAdapter() == null) {
            binding.historyList.setAdapter(getAdapter(historyListType));
            getAdapter(historyListType).setCallback(itemEventListener);
        }

        if (binding.moreList.getAdapter() == null) {
            binding.moreList.setAdapter(getAdapter(moreListType));
            getAdapter(moreListType).setCallback(itemEventListener);
        }
    }

    /**
     * 刷新历史记录，返回记录是否发生变化
     */
    private boolean refreshHistoryRecord() {
        // Rereads history on every call, so historyRecords is replaced even when nothing changed.
        // Returns true when the content hash differs from the last one. On the very first call the
        // previous key is null and is never equal, so the result is true even for empty history.
        final String oldKey = this.historyKey;
        historyRecords = HistoryRecordUtils.getHistoryList(3, HistoryManager.HISTORY_FILTER_TYPE.NONE.ordinal());
        historyKey = buildHistoryKey(historyRecords);
        // 刷新emptyHistory
        emptyHistory.set(historyRecords == null || historyRecords.isEmpty());
        TVCommonLog.i(TAG, "refreshHistoryRecord: emptyHistory: " + emptyHistory.get());
        return !TextUtils.equals(oldKey, historyKey);
    }

    /**
     * Creates each adapter once and registers it through addAdapter; later calls return the same
     * instance.
     */
    private HistoryListAdapter getAdapter(ListType type) {
        if (type == ListType.TOP) {
            if (topAdapter == null) {
                topAdapter = new HistoryListAdapter();
                addAdapter(topAdapter);
            }
            return topAdapter;
        } else {
            if (bottomAdapter == null) {
                bottomAdapter = new HistoryListAdapter();
                addAdapter(bottomAdapter);
            }
            return bottomAdapter;
        }
    }

    /**
     * Shared by both adapters. It casts every holder to HistoryViewHolder, so the adapters must
     * create only that holder type.
     */
    private ItemEventListener itemEventListener = new ItemEventListener() {
        @Override
        public void onItemClick(RecyclerView.ViewHolder viewHolder) {
            // Points this view model at the clicked item, then fires the owner's click listener;
            // after that the base onClick also runs for the item view.
            handleItemClick(((HistoryViewHolder)viewHolder).getViewModel().getItemInfo(), ((HistoryViewHolder)viewHolder).getViewModel().getRootView());
            onClick(viewHolder.itemView);
        }

        @Override
        public void onItemFocusChange(RecyclerView.ViewHolder viewHolder, boolean hasFocus) {
            // Gaining focus points the view model at the focused item; losing focus changes
            // nothing.
            if (hasFocus) {
                adapt(((HistoryViewHolder)viewHolder).getViewModel().getItemInfo());
            }
        }

        @Override
        public boolean onItemTouch(RecyclerView.ViewHolder holder, MotionEvent event) {
            // A touch is consumed only when the item already has focus or gains it now, so touch
            // works as a focus move.
            return holder != null && (holder.itemView.hasFocus() || holder.itemView.requestFocus());
        }
    };


    /**
     * adapt must run first so the click listener sees the clicked item as this view model's
     * current data.
     */
    private void handleItemClick(ItemInfo itemInfo, android.view.View view) {
        adapt(itemInfo);
        getOnClickListener().onClick(view);
    }

    /**
     * Takes the first item of the first grid from each component, skipping components that have
     * none. A null line or one with no components gives an immutable empty list.
     */
    private List<ItemInfo> buildMoreItemList(LineInfo lineInfo) {
        if (lineInfo != null && lineInfo.components != null && !lineInfo.components.isEmpty()) {
            List<ItemInfo> list = new ArrayList<>();
            for (ComponentInfo componentInfo : lineInfo.components) {
                ItemInfo item = getFirstItem(componentInfo);
                if (item != null) {
                    list.add(item);
                }
            }
            TVCommonLog.d(TAG, "getMoreItemList: size: " + list.size());
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Returns null when the component, its grid list, the first grid or its item list is missing
     * or empty.
     */
    private ItemInfo getFirstItem(ComponentInfo componentInfo) {
        if (componentInfo == null || componentInfo.grids == null || componentInfo.grids.isEmpty()) {
            return null;
        }
        GridInfo gridInfo = componentInfo.grids.get(0);
        if (gridInfo == null || gridInfo.items == null || gridInfo.items.isEmpty()) {
            return null;
        }
        return gridInfo.items.get(0);
    }

    /**
     * Hashes the serialized bytes of every record in order, so any change in content or order
     * gives a new key. Null or empty input gives "".
     */
    private String buildHistoryKey(ArrayList<VideoInfo> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                VideoInfo vi = list.get(i);
                byte[] bytes = vi.toByteArray();
                sb.append(Arrays.toString(bytes));
            }
            try {
                return HashUtils.md5(sb.toString());
            } catch (Exception e) {
                TVCommonLog.e(TAG, "getRecordListKey: ", e);
                // A hashing failure gives "", the same key as empty history, so a change seen this
                // way may be missed.
                return "";
            }
        }
        return "";
    }

    /**
     * Adds nothing to BaseListAdapter; one instance backs each of the two lists.
     */
    private static final class HistoryListAdapter extends BaseListAdapter {

    }
}
