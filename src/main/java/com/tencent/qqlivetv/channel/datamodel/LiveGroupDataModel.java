/*
 * Loads a live schedule channel in two stages. onSearch fetches a calendar of dates. A
 * ChannelDataCursor then asks, through mDataCallback, for per-date program groups, and each batch
 * goes out as one network request. Each date's response becomes a header item plus one item per
 * program; it is handed to the cursor and assembled in assembleGroupData, which passes it to
 * loadCallback with a DataRangeResult. When that result comes back through onDataChanged,
 * rangeOnScreen is updated, and onStart/onStop use it to load the group above or below. mSeq tags
 * every request, so responses issued before refresh or a newer search are dropped.
 */
package com.tencent.qqlivetv.channel.datamodel;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.data.jce.tv_live_schedule.Calendar;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveData;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveItemInfo;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveScheduleCalendar;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveScheduleList;
import com.lanvenex.video.data.jce.tv_live_schedule.LiveScheduleRsp;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.arch.observable.ItemLayoutInfo;
import com.tencent.qqlivetv.arch.util.ChannelItemUtils;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.channel.ChannelGroupSlot;
import com.tencent.qqlivetv.channel.DataAction;
import com.tencent.qqlivetv.channel.datamodel.task.AsyncDataTask;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.JceRequest;
import com.tencent.qqlivetv.model.provider.parser.JceDecoder;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVAuthFailureError;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播频道数据：先加载日期菜单，再按日期异步加载各分组的节目数据
 */
public class LiveGroupDataModel extends AbstractChannelDataModel {
    private static final String TAG = "LiveGroupDataModel";

    /**
     * Indices into calendars of the first and last group currently shown; both are -1 until a
     * DataRangeResult is confirmed in onDataChanged.
     */
    private final int[] rangeOnScreen = new int[] {-1, -1};
    /**
     * Request generation; onSearch and refresh bump it, and every response compares its captured
     * copy against it before acting.
     */
    private long mSeq = 0;
    /**
     * Menu params kept so onIndexChanged can repeat the search.
     */
    private String menuId = "";
    private int focusIndex = 0;
    /**
     * Base URL for group requests; empty until the calendar response sets it from calendar.url.
     */
    private String channelUrl;
    private final List<ChannelGroupSlot> slots;
    private ArrayList<Calendar> calendars = new ArrayList<>();
    /**
     * Tracks which calendar indices are loaded or requested and drives the
     * CHANGE/INSERT_HEAD/INSERT_TAIL actions; sized by init once calendars arrive.
     */
    private ChannelDataCursor<ChannelGroupItem, ChannelGroupSlot> groupCursor = new ChannelDataCursor<>();
    /**
     * Bridges groupCursor to the network and to assembly: the cursor reports indices to fetch,
     * then reports data or errors per action.
     */
    private ChannelDataCursor.ChannelDataCallback mDataCallback = new ChannelDataCursor.ChannelDataCallback() {
        @Override
        public void onRequestData(List<Integer> needRequestIndex) {
            if (needRequestIndex == null || needRequestIndex.isEmpty()) {
                return;
            }
            List<String> dates = new ArrayList<>();
            // Indices outside calendars are skipped, so dates can end up shorter than
            // needRequestIndex.
            for (Integer i : needRequestIndex) {
                if (i >= 0 && i < calendars.size()) {
                    dates.add(calendars.get(i).date);
                }
            }
            LiveChannelGroupDataRequest dataRequest = new LiveChannelGroupDataRequest(
                    channelUrl, dates);

            // Captures the current mSeq rather than bumping it, so a later refresh or search
            // invalidates this group response too.
            LiveChannelGroupDataResponse dataResponse = new LiveChannelGroupDataResponse(mSeq, needRequestIndex, dates);
            InterfaceTools.netWorkService().get(dataRequest, dataResponse);
        }

        @Override
        public void onDataReady(DataAction action, int index) {
            assembleGroupData(action, index);
        }

        @Override
        public void onDataError(DataAction action, int index, TVRespErrorData tvRespErrorData) {
            // Only a failed CHANGE reaches errorListener; failed head or tail loads stay silent.
            if (action == DataAction.CHANGE) {
                if (errorListener != null) {
                    errorListener.onLoadError(1, 4, tvRespErrorData);
                }
            }
        }
    };

    /**
     * A calendar entry with status 1 is treated as a live group, which marks its items as needing
     * refresh and enables pendingIndex.
     */
    private boolean isLiveGroup(int index) {
        return index >= 0 && index < calendars.size() && calendars.get(index).status == 1;
    }

    /**
     * Set to liveIndex + 1 from a live group's response; -1 until then, and returned by
     * getTotalCount.
     */
    private  int pendingIndex = -1;

    /**
     * Fills resultItems and resultSlots in parallel: index 0 is the date header, followed by one
     * entry per program, so three programs give four items. Returns false with both lists left
     * empty when data, its items or its dateInfo are missing.
     */
    private boolean addGroupData(int menuIndex, LiveData data,
                                 boolean needRefresh,
                                 List<ChannelGroupItem> resultItems,
                                 List<ChannelGroupSlot> resultSlots) {

        resultItems.clear();
        resultSlots.clear();

        // Clearing happens before this check, so a caller reusing lists never sees stale entries
        // on a false return.
        if (data == null || data.items == null || data.items.isEmpty()
                || data.dateInfo == null) {
            return false;
        }
        ChannelGroupSlot slot = new ChannelGroupSlot();
        ChannelGroupItem item = new ChannelGroupItem();
        item.focus = createHeaderItem();
        item.select = createTitleViewInfo(data.dateInfo.title);
        item.groupId = 1;
        item.menuIndex = menuIndex;
        resultItems.add(item);
        // The header slot is set up with isHeader true, which getItemRect uses for its tighter top
        // and bottom padding.
        ChannelGroupSlot.setup(slot, true, 1, 1);
        resultSlots.add(slot);

        // 具体item
        ChannelGroupSlot itemSlot = new ChannelGroupSlot();
        // One slot instance is shared by every program item of this group, so a change to it
        // affects all of them.
        ChannelGroupSlot.setup(itemSlot, false, 1, 1);
        for (int i = 0; i < data.items.size(); i++) {
            ChannelGroupItem dataItem = new ChannelGroupItem();
            dataItem.focus = buildItemInfo(data.items.get(i), needRefresh);
            dataItem.select = ChannelItemUtils.createViewInfo(data.items.get(i));
            dataItem.groupId = 1;
            // columnId is the program's position within the date, starting at 0 after the header.
            dataItem.columnId = i;
            dataItem.menuIndex = menuIndex;
            resultItems.add(dataItem);
            resultSlots.add(itemSlot);
        }
        TVCommonLog.i(TAG, "addGroupData menuIndex:" + menuIndex + ", " + data.dateInfo.date + " size= " + data.items.size() + "+1");
        return true;
    }

    /**
     * Wraps a program into an ItemInfo with view type 138, keeping its own action and carrying
     * needRefresh in extraData under "live_need_refresh".
     */
    private ItemInfo buildItemInfo(LiveItemInfo info, boolean needRefresh) {
        ItemInfo itemInfo = new ItemInfo();

        itemInfo.view = new View();
        itemInfo.view.viewType = 138;
        itemInfo.action = info.action;

        // A missing action is replaced by an empty one, so later code can read actionArgs without
        // a null check.
        if (itemInfo.action == null) {
            itemInfo.action = new Action();
            itemInfo.action.actionArgs = new HashMap<>();
        }

        Value value = new Value();
        // valueType 4 goes with the boolean set on the next line.
        value.valueType = 4;
        value.setBoolValue(needRefresh);

        itemInfo.extraData = new HashMap<>(1);
        itemInfo.extraData.put("live_need_refresh", value);
        itemInfo.reportInfo = buildReportInfo(info);
        return itemInfo;
    }

    /**
     * Reuses the program's reportData map when present, so the jump_to entry is written into that
     * same map object; otherwise a fresh map is used.
     */
    private com.lanvenex.video.data.jce.tvVideoComm.ReportInfo buildReportInfo(LiveItemInfo info) {
        ReportInfo reportInfo = new ReportInfo();
        if (info.reportInfo != null) {
            reportInfo.reportData = info.reportInfo.reportData;
        } else {
            reportInfo.reportData = new HashMap<>();
        }
        reportInfo.reportData.put("jump_to", "ACTION_LIVEDETAIL");
        return reportInfo;
    }

    /**
     * Widens the newly loaded range to cover what is already on screen and picks a merge type: 6
     * for head, 2 for tail, 8 otherwise. With screen [3,5], a head load of [2,2] becomes [2,5]; a
     * tail load of [6,7] becomes [3,7]. A CHANGE range is returned unchanged. The array is edited
     * in place and later copied into rangeOnScreen by onDataChanged.
     */
    private int mergeToAsyncList(int menuIndex, DataAction action, int[] rangeResultIndex) {
        int type = 8;
        if (action == DataAction.INSERT_HEAD) {
            // A head load is expected to end right above the first shown group; a mismatch is only
            // logged, and the range is still widened.
            if (rangeResultIndex[1] != rangeOnScreen[0] - 1) {
                TVCommonLog.e(TAG, "mergeDataToAsyncList: DataAction.INSERT_HEAD menuIndex & async range" + menuIndex
                        + Arrays.toString(rangeResultIndex) + " " +  Arrays.toString(rangeOnScreen));
            }

            rangeResultIndex[1] = rangeOnScreen[1];
            type = 6;
        } else if (action == DataAction.INSERT_TAIL) {
            if (rangeResultIndex[0] != rangeOnScreen[1] + 1) {
                TVCommonLog.e(TAG, "mergeDataToAsyncList: DataAction.INSERT_TAIL menuIndex & async" +
                                "range" + menuIndex + Arrays.toString(rangeResultIndex) + " " +  Arrays.toString(rangeOnScreen));
            }
            rangeResultIndex[0] = rangeOnScreen[0];
            type = 2;
        }

        TVCommonLog.i(TAG, "mergeDataToAsyncList: " + action.name()
                + " async range:" + Arrays.toString(rangeResultIndex) + " screen:" + Arrays.toString(rangeOnScreen) );
        return type;
    }

    /**
     * Returns false only when focus would move past the first or last calendar group already on
     * screen; every other case lets this model handle the move.
     */
    @Override
    public boolean canHandleIndex(int index) {
        // focus up at the first group
        if (index == 33 && rangeOnScreen[0] == 0) {
            return false;
        } else if (index == 130 && rangeOnScreen[1] == calendars.size() - 1) {
            // focus down at the last group
            return false;
        }
        return true;
    }

    @Override
    public void onSearch(String params, boolean changeEnv) {
        // Skips while a calendar request is in flight or when there are no params; loaded is
        // cleared again by the menu response.
        if (loaded || TextUtils.isEmpty(params)) {
            return;
        }

        menuId = params;
        loaded = true;
        // 加载calendar
        LiveChannelMenuDataRequest request = new LiveChannelMenuDataRequest(params);
        request.setRequestMode(3);
        // Pre-incrementing mSeq makes any earlier calendar or group response stale.
        LiveChannelMenuDataResponse response = new LiveChannelMenuDataResponse(++mSeq);
        InterfaceTools.netWorkService().get(request, response);
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    /**
     * Out-of-range page indices fall back to 0, including whenever calendars is still empty.
     */
    @Override
    public void onPageChanged(int index) {
        focusIndex = index;
        if (focusIndex < 0 || focusIndex >= calendars.size()) {
            focusIndex = 0;
        }
    }

    @Override
    public void onIndexChanged(int index) {
        // Index 3 repeats the calendar search with the saved menuId; index 2 reloads the group at
        // focusIndex.
        if (index == 3) {
            onSearch(menuId, false);
        } else if (index == 2) {
            onFocusChanged(focusIndex);
        }
    }

    /**
     * Clamps the index like onPageChanged, then asks the cursor to replace the shown content with
     * that group; nothing is requested before calendars load.
     */
    @Override
    public void onFocusChanged(int index) {
        this.focusIndex = index;
        if (focusIndex < 0 || focusIndex >= calendars.size()) {
            focusIndex = 0;
        }

        if (calendars.isEmpty()) {
            return;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "LiveGroup insert CHANGE index " + focusIndex);
        }

        // The cursor answers through mDataCallback, first with onRequestData if the group is not
        // loaded, then with onDataReady.
        groupCursor.requestChange(focusIndex);
    }

    @Override
    public int getCurrentIndex() {
        return focusIndex;
    }

    /**
     * Requests the group just above the shown range; a start of 0 means the first date is already
     * shown, and -1 means nothing is shown yet.
     */
    @Override
    public void onStart() {
        if (rangeOnScreen[0] <= 0) {
            return;
        }
        final int index = rangeOnScreen[0] - 1;
        boolean success = groupCursor.requestHead(index);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "requestChannelGroupDataHead insert:" + index + " success:" + success);
        }
    }

    /**
     * Requests the group just below the shown range unless the last date is already shown or
     * nothing is shown yet.
     */
    @Override
    public void onStop() {
        if (rangeOnScreen[1] == calendars.size() - 1
                || rangeOnScreen[1] < 0) {
            return;
        }

        final int index = rangeOnScreen[1] + 1;
        boolean success = groupCursor.requestTail(index);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "requestChannelGroupDataTail insert:" + index + " success:" + success);
        }
    }

    /**
     * Carries the action and widened range of one assembly through loadCallback and back into
     * onDataChanged, where it becomes rangeOnScreen.
     */
    public static class DataRangeResult extends AsyncDataTask {
        public int[] range;
        public DataAction action;

        public DataRangeResult(AbstractChannelDataModel model, DataAction action, int[] range, int dataIndex, int type, TVRespErrorData errorData) {
            super(model, dataIndex, type, errorData);
            this.range = range;
            this.action = action;
        }

    }

    /**
     * Fetches the date calendar; the URL passed in is the menu params from onSearch.
     */
    private static class LiveChannelMenuDataRequest extends JceRequest {
        private String channelUrl;


        public LiveChannelMenuDataRequest(String url) {
            channelUrl = url;
        }

        /**
         * A response that decodes to null or carries a nonzero ret yields null, which
         * handleCalendar reports as an error.
         */
        public LiveScheduleCalendar parseCalendar(byte[] bytes) throws JceDecodeException {
            LiveScheduleRsp rsp = new JceDecoder<>(LiveScheduleRsp.class).parse(bytes);
            if (rsp == null || rsp.result == null || rsp.result.ret != 0) {
                return null;
            }
            return rsp.calendar;
        }

        @Override
        public Object parseJce(byte[] data) throws JceDecodeException {
            return parseCalendar(data);
        }

        @Override
        public String makeRequestUrl() {
            // The menu URL is extended with hv=1, the common suffix and getQAS(), each joined by
            // "&".
            return channelUrl + "&hv=1&" + TenVideoGlobal.getCommonUrlSuffix() + "&" + getQAS();
        }

        @Override
        public String getRequstName() {
            return "LiveChannelMenuDataRequest";
        }
    }

    /**
     * Handles the calendar reply; its own mSeq shadows the outer field and holds the generation
     * this request was issued with.
     */
    private class LiveChannelMenuDataResponse extends ITVResponse<LiveScheduleCalendar> {
        private long mSeq = 0;

        public LiveChannelMenuDataResponse(long seq) {
            mSeq = seq;
        }

        @Override
        public void onSuccess(LiveScheduleCalendar calendar, boolean isEnd) {
            handleCalendar(calendar, isEnd);
        }

        @Override
        public void onFailure(TVRespErrorData errorData) {
            // loaded is cleared before the staleness check, so even an outdated failure lets
            // onSearch run again.
            loaded = false;
            if (LiveGroupDataModel.this.mSeq != mSeq) {
                return;
            }
            TVCommonLog.e(TAG, "LiveChannelMenuDataResponse onFailure: " + errorData);
            if (errorListener != null) {
                errorListener.onLoadError(0, 4, errorData);
            }
        }

        /**
         * Resets loaded, drops stale replies, then stores the URL, calendars and a clamped
         * focusIndex. It prepares the cursor and menu items, and reports code 1 to errorListener
         * on success.
         */
        public void handleCalendar(LiveScheduleCalendar calendar, boolean isEnd) {
            loaded = false;
            if (LiveGroupDataModel.this.mSeq != mSeq) {
                return;
            }

            TVCommonLog.i(TAG, "LiveChannelMenuDataResponse onSuccess fromCache=" + isEnd);
            if (calendar == null) {
                TVCommonLog.e(TAG, "LiveChannelMenuDataResponse onSuccess empty!");
                notifyError();
                return;
            }

            channelUrl = calendar.url;

            focusIndex = calendar.focusIndex;
            // A missing calendar list becomes an empty list, so the next check reports it through
            // notifyError.
            calendars = calendar.calendars != null ? calendar.calendars : new ArrayList<Calendar>();

            if (calendars == null || focusIndex < 0
                    || focusIndex >= calendars.size()) {
                focusIndex = 0;
            }
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("AppResponseHandler", "LiveChannelMenuDataResponse onSuccess: focus_index:"
                        + calendar.focusIndex + "final Index:" + focusIndex);
            }

            if (calendars == null || calendars.size() == 0) {
                notifyError();
                return;
            }

            // The cursor is sized to the number of dates before any group request can be made;
            // onFocusChanged depends on this.
            groupCursor.init(calendars.size(), mDataCallback, true);

            // Rebuilds the date menu, one ItemLayoutInfo per calendar title, in calendar order.
            updateCalendarItems(calendars);
            if (errorListener != null) {
                errorListener.onLoadError(0, 1, null);
            }
        }
    }

    /**
     * 直播大组request
     * 多个日期用";"隔开
     *
     */
    private static class LiveChannelGroupDataRequest extends JceRequest {
        private String requestDates = "";
        private String baseUrl;


        /**
         * Joins the dates with a trailing ";", so ["d1","d2"] becomes "d1;d2;"; a null list leaves
         * requestDates empty.
         */
        public LiveChannelGroupDataRequest(String url, List<String> dates) {
            baseUrl = url;
            if (dates != null) {
                StringBuilder groupIds = new StringBuilder();
                for (String group : dates) {
                    groupIds.append(group).append(";");
                }
                requestDates = groupIds.toString();
            }
            setMethod(1);
            setRequestMode(3);
        }

        public LiveScheduleList parseSchedule(byte[] bytes) throws JceDecodeException {
            LiveScheduleRsp rsp = new JceDecoder<>(LiveScheduleRsp.class).parse(bytes);
            if (rsp == null || rsp.result == null || rsp.result.ret != 0) {
                return null;
            }
            return rsp.scheduleList;
        }

        @Override
        public Object parseJce(byte[] data) throws JceDecodeException {
            return parseSchedule(data);
        }

        /**
         * The joined dates are sent as the req_dates parameter; the URL itself does not name them.
         */
        @Override
        public Map<String, String> getParams() throws TVAuthFailureError {
            HashMap<String, String> map = new HashMap<>();
            map.put("req_dates", requestDates);
            return map;
        }

        @Override
        public String makeRequestUrl() {
            return baseUrl + "&hv=1&" + TenVideoGlobal.getCommonUrlSuffix() + "&" + getQAS();
        }

        @Override
        public String getRequstName() {
            return "LiveChannelGroupDataRequest";
        }
    }

    /**
     * Matches returned schedules back to the cursor indices that were requested, pairing
     * rangeIndex and needRequestDates by position.
     */
    private class LiveChannelGroupDataResponse extends ITVResponse<LiveScheduleList> {
        private long mSeq = 0;
        private final List<Integer> rangeIndex;
        private final List<String> needRequestDates;

        public LiveChannelGroupDataResponse(long seq, List<Integer> rangeIndex, List<String> dates) {
            mSeq = seq;
            this.rangeIndex = rangeIndex;
            this.needRequestDates = dates;
            // A size mismatch is only logged with a stack trace; handleSchedule walks just the
            // shorter of the two lists.
            if (rangeIndex == null || needRequestDates == null || rangeIndex.size() != needRequestDates.size()) {
                TVCommonLog.e("AppResponseHandler", "LiveChannelGroupDataResponse params is illegal", new Exception());
            }
        }

        @Override
        public void onSuccess(LiveScheduleList liveScheduleList, boolean isEnd) {
            handleSchedule(liveScheduleList, isEnd);
        }

        /**
         * Drops stale replies. A null schedule or an empty liveDataList is handed to
         * handleFailure, so the cursor gets an error for every requested index.
         */
        public void handleSchedule( LiveScheduleList schedule, boolean isEnd) {
            if (LiveGroupDataModel.this.mSeq != mSeq) {
                return;
            }
            TVCommonLog.i(TAG, "LiveChannelGroupDataResponse onSuccess fromCache=" + isEnd
                    + " mRangOnScreen " + Arrays.toString(rangeOnScreen) + Arrays.toString(rangeIndex.toArray()));
            if (schedule != null) {
                if (schedule.liveDataList == null
                        || schedule.liveDataList.size() == 0) {
                    TVCommonLog.e(TAG, "LiveChannelGroupDataResponse onSuccess "
                            + schedule.liveDataList + " treat as FAILED");
                    handleFailure(null);
                    return;
                }

                SparseArray<Pair<List<ChannelGroupItem>, List<ChannelGroupSlot>>> existGroupData = new SparseArray<>();
                int effectIndex = -1;
                // 遍历返回结果，需要的数据加入
                for (int i = 0; i < rangeIndex.size()
                        && i < needRequestDates.size(); i++) {
                    int index = rangeIndex.get(i);
                    boolean needRefresh = isLiveGroup(index);
                    String date = needRequestDates.get(i);
                    // Each requested index is first entered with null, so a date missing from the
                    // reply still reaches the cursor as an empty entry.
                    existGroupData.append(index, null);
                    for (LiveData group : schedule.liveDataList) {
                        // Dates are matched by exact string; the first LiveData with that date
                        // wins.
                        if (group.dateInfo != null && TextUtils.equals(group.dateInfo.date, date)) {
                            List<ChannelGroupItem> resultItems = new ArrayList<>();
                            List<ChannelGroupSlot> resultSlots = new ArrayList<>();
                            addGroupData(index, group, needRefresh, resultItems, resultSlots);
                            // SparseArray.append with an existing key falls back to put, so this
                            // replaces the null entered above.
                            existGroupData.append(index, new Pair<>(resultItems, resultSlots));
                            // effectIndex is declared outside the loop and keeps its last matched
                            // value across later dates.
                            effectIndex = group.liveIndex;
                            break;
                        }
                    }

                    // For a live group with a known liveIndex, pendingIndex points one past it;
                    // liveIndex 2 gives 3.
                    if (needRefresh && effectIndex >= 0) {
                        pendingIndex = effectIndex + 1;
                    }
                }

               // All requested indices go to the cursor in one call, which in turn reports
               // readiness through mDataCallback.
               groupCursor.putData(existGroupData);
            } else {
                TVCommonLog.e(TAG, "LiveChannelGroupDataResponse onSuccess resp == null! treat as FAILED");
                handleFailure(null);
            }
        }

        @Override
        public void onFailure(TVRespErrorData errorData) {
            if (LiveGroupDataModel.this.mSeq != mSeq) {
                return;
            }
            handleFailure(errorData);
        }

        /**
         * Marks every index of this request as failed, whether the cause was the network or an
         * empty reply.
         */
        private void handleFailure(TVRespErrorData errorData) {
            TVCommonLog.e(TAG, "MatchChannelGroupDataResponse onFailure: " + errorData);
            groupCursor.putError(rangeIndex, errorData);
        }
    }

    /**
     * Accepts only this model's DataRangeResult, and only if it still matches the cursor's current
     * index for that action; older results are ignored.
     */
    @Override
    public void onDataChanged(AsyncDataTask dataTask) {
        if (dataTask instanceof DataRangeResult && TextUtils.equals(dataTask.modelTag, getTag())) {
            DataRangeResult dataRangeResult = (DataRangeResult) dataTask;
            if (groupCursor.getActionIndex(dataRangeResult.action) != dataRangeResult.dataIndex) {
                TVCommonLog.d(TAG, "handlePreloadResponse return because " + groupCursor.getActionIndex(dataRangeResult.action) + " " + dataRangeResult.dataIndex);
                return;
            }

            TVCommonLog.d(TAG, "handlePreloadResponse success " + groupCursor.getActionIndex(dataRangeResult.action) + " " + dataRangeResult.dataIndex);
            // Only here does rangeOnScreen change, taking the widened range built by
            // mergeToAsyncList.
            System.arraycopy(dataRangeResult.range, 0, rangeOnScreen,0, 2);
            // Releasing the action lets the cursor start its next request of that kind.
            groupCursor.release(dataRangeResult.action);
        }
    }

    /**
     * Bumping mSeq makes all in-flight responses stale without resending anything.
     */
    @Override
    public void refresh() {
        ++mSeq;
    }



    /**
     * Collects items and slots for the action from the cursor and passes them to loadCallback with
     * merge type and range. It reports an error if a CHANGE yields nothing, and waits when four or
     * fewer items can be shown and the cursor can fetch more.
     */
    private void assembleGroupData(DataAction action, int index) {
        int[] range = new int[] {-1, -1};
        List<ChannelGroupItem> tmpList = new ArrayList<>();
        List<ChannelGroupSlot> tmpSlots = new ArrayList<>();
        boolean success = groupCursor
                .assemble(action, index, range, tmpList, tmpSlots);

        TVCommonLog.i(TAG, action.name() + " index:" + index
                + " assembleGroupDataList: data range=" + Arrays.toString(range));
        // On assembly failure nothing is released or reported beyond the log.
        if (!success || range[0] == -1 || range[1] == -1) {
            TVCommonLog.e(TAG, "checkAndHandleTaskCursor list is null or " + Arrays.toString(range), new Exception());
            return;
        }
        // An empty CHANGE releases the cursor action before reporting, so a later focus change can
        // request again.
        if (tmpList.isEmpty() && action == DataAction.CHANGE) {
            groupCursor.release(action);
            notifyError();
            return;
        }

        // too few items to fill the screen, try to fetch more
        if (tmpList.size() <= 4 && action == DataAction.CHANGE && groupCursor.tryFetchMore(action)) {
            // tryFetchMore returning true means more data is coming and this call ends here; if it
            // returns false, the few items are shown anyway.
            TVCommonLog.d(TAG, "checkAndHandleTaskCursor not enough to show, tryFetchMore " + tmpList.size());
            return;
        }

        int mergeType = mergeToAsyncList(index, action, range);
        // For a CHANGE on a live group, once pendingIndex is set, merge type 8 is replaced by 1.
        if (pendingIndex >= 0 && mergeType == 8 && action == DataAction.CHANGE && isLiveGroup(index)) {
            mergeType = 1;
        }

        DataRangeResult result = new DataRangeResult(this, action, range, index, mergeType, null);

        if (loadCallback != null) {
            // getItemRect is passed as the per-item padding provider for the delivered slots.
            loadCallback.onLoaded(action, tmpList, action, tmpSlots, result, this::getItemRect);
        }
    }

    /**
     * Reports code 3 with an empty error object; used for a missing or empty calendar and for an
     * empty CHANGE.
     */
    private void notifyError() {
        if (errorListener != null) {
            errorListener.onLoadError(1, 3,
                    new TVRespErrorData());
        }
    }

    /**
     * Replaces all observables with one entry per date, each with left 5 and the calendar title.
     */
    private void updateCalendarItems(ArrayList<Calendar> calendars) {
       observables.clear();
       for (Calendar calendar : calendars) {
           ItemLayoutInfo info = new ItemLayoutInfo();
           info.setLeft(5);
           info.setText(calendar.title);
           observables.add(info);
       }
    }

    /**
     * Returns pendingIndex rather than a count of dates: -1 until a live group's response sets it.
     */
    @Override
    public int getTotalCount() {
        return pendingIndex;
    }

    /**
     * One Rect is reused for every call, so callers see its values change on the next call.
     */
    private final Rect paddingRect = new Rect();
    /**
     * Headers get top 5 and bottom 1; program items get top 0 and bottom 16; both use 50 on the
     * left and right.
     */
    @Override
    protected Rect getItemRect(Integer index, ChannelGroupSlot slot) {
        paddingRect.left = 50;
        paddingRect.right = 50;
        paddingRect.top = slot.isHeader ? 5 : 0;
        paddingRect.bottom = slot.isHeader ? 1 : 16;
        return paddingRect;
    }

    @Override
    public ChannelPageType getPageType() {
        return ChannelPageType.LIVE;
    }

    public LiveGroupDataModel() {
        slots = new ArrayList<>();
    }
}
