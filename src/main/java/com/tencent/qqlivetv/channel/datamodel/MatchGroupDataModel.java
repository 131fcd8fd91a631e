/*
 * Loads a match schedule as a list of day tabs and fills those tabs with match rows on demand.
 * onSearch fetches the tab list; its reply stores the calendars, derives a base url shared by all
 * match requests, and initialises the ChannelDataCursor with one slot per tab and the callback
 * that fetches match lists for batches of tab indexes. Match replies are grouped per tab by the
 * first word of each match's playTag and handed back to the cursor; the callback's onDataReady
 * then assembles rows and passes them to loadCallback with a RangeRequest. When that task returns
 * through onDataChanged, screenRange records the shown tabs, and onStart, onStop and
 * canHandleIndex read it to extend the list by one tab at either end. requestId is a generation
 * number checked by both reply classes, so refresh and new searches make older replies be ignored.
 */
package com.tencent.qqlivetv.channel.datamodel;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.match.Calendar;
import com.lanvenex.video.data.jce.match.MatchInfo;
import com.lanvenex.video.data.jce.match.MatchList;
import com.lanvenex.video.data.jce.match.MatchListRsp;
import com.lanvenex.video.data.jce.match.MatchSchedulePage;
import com.lanvenex.video.data.jce.match.MatchScheduleRsp;
import com.lanvenex.video.helper.HttpHelper;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.arch.observable.ItemLayoutInfo;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.channel.ChannelGroupSlot;
import com.tencent.qqlivetv.channel.DataAction;
import com.tencent.qqlivetv.channel.datamodel.task.AsyncDataTask;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.JceRequest;
import com.tencent.qqlivetv.model.provider.parser.JceDecoder;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MatchGroupDataModel extends AbstractChannelDataModel {
    private static final String TAG = "MatchGroupDataModel";

    /**
     * Generation number: onSearch and refresh raise it, each reply keeps the value current when it
     * was created and ignores its result if the two no longer match.
     */
    private long requestId = 0;
    /**
     * Last url passed to onSearch, reused when onIndexChanged receives 3.
     */
    private String channelUrl = "";
    private int menuIndex = 0; // current tab index
    /**
     * Calendars from the latest menu reply; a tab's position here is the index used by the cursor,
     * screenRange and the SparseArray keys.
     */
    private ArrayList<Calendar> menuList = new ArrayList<>();
    /**
     * First &-separated piece of the current tab's url that contains http, used as the base of
     * every match-list request.
     */
    private String commonUrl;
    /**
     * Set to the reply's liveIndex plus one when a live tab is loaded; stays -1 until then and is
     * what getTotalCount returns.
     */
    private int liveMatchIndex = -1;
    /**
     * First and last tab index currently shown, copied from a finished RangeRequest; -1 in both
     * until the first one finishes.
     */
    private final int[] screenRange = new int[]{-1, -1};
    private ChannelDataCursor<ChannelGroupItem, ChannelGroupSlot> dataRange = new ChannelDataCursor<>();
    /**
     * Bridge between the cursor and the network: the cursor asks for tab indexes here and gets
     * results back through onDataReady or onDataError.
     */
    private ChannelDataCursor.ChannelDataCallback dataCallback = new ChannelDataCursor.ChannelDataCallback() {
        public void requestData(List<Integer> indexList) {
            if (indexList != null && !indexList.isEmpty()) {
                // Sorting in place puts the lowest tab first, so the first and last start times
                // become the startTime and endTime of the single request.
                Collections.sort(indexList);
                List<String> symbolList = extractStartTimes(indexList);
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.i(TAG, "wren mDataCallback symbolList:" + symbolList);
                }
                MatchGroupRequest request = new MatchGroupRequest(commonUrl, symbolList);
                request.setRequestMode(3);
                // The reply keeps the index list and start times side by side so each start time
                // can be matched back to its tab.
                MatchGroupResponse response = new MatchGroupResponse(requestId, indexList, symbolList);
                InterfaceTools.netWorkService().get(request, response);
            }
        }

        @Override
        public void onDataReady(DataAction action, int menuIndex) {
            assembleGroupData(action, menuIndex);
        }

        @Override
        public void onDataError(DataAction action, int menuIndex, TVRespErrorData errorData) {
            // Only a CHANGE action is reported to errorListener; failures of other actions end
            // here without notice.
            if (action == DataAction.CHANGE && errorListener != null) {
                errorListener.onLoadError(1, 4, errorData);
            }
        }

    };

    /**
     * Collects the startTime value of each listed tab's url, in list order. Indexes outside
     * menuList, empty urls and urls without a two-part startTime piece add nothing, so the result
     * can be shorter than the input. Example: url a&startTime=100&b splits into a, startTime=100
     * and b, and 100 is added.
     */
    private List<String> extractStartTimes(List<Integer> indexList) {
        List<String> symbolList = new ArrayList<>();
        for (Integer index : indexList) {
            if (index >= 0 && index < menuList.size()) {
                String menuUrl = menuList.get(index).url;
                if (!TextUtils.isEmpty(menuUrl)) {
                    String[] paramsArray = menuUrl.split("&");
                    for (String param : paramsArray) {
                        if (!TextUtils.isEmpty(param)
                            && param.contains("startTime")) {
                            String[] startTimeString = param.split("=");
                            // A value holding another = splits into more than two parts and is
                            // skipped; the search then goes on with later pieces, and only a match
                            // stops it.
                            if (startTimeString.length == 2) {
                                symbolList.add(startTimeString[1]);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return symbolList;
    }

    /**
     * Asks the cursor to build rows for the action; it fills the two-slot range and both item
     * lists. A CHANGE with no rows is finished and reported as a load failure; a CHANGE with four
     * or fewer rows first asks the cursor for more and waits if it accepts. Otherwise the range is
     * widened to include what is shown and the rows go to loadCallback with a RangeRequest that
     * comes back through onDataChanged.
     */
    private void assembleGroupData(DataAction action, int menuIndex) {
        int[] dataRangeArray = new int[]{-1, -1};
        List<ChannelGroupItem> oldItems = new ArrayList<>();
        ArrayList<ChannelGroupSlot> newItems = new ArrayList<>();
        boolean success = dataRange.assembleData(action, menuIndex, dataRangeArray, oldItems, newItems);
        TVCommonLog.i(TAG, action.name() + " index:" + menuIndex + " assembleGroupDataList: data range=" + Arrays.toString(dataRangeArray));
        if (success && dataRangeArray[0] != -1 && dataRangeArray[1] != -1) {
            if (oldItems.isEmpty() && action == DataAction.CHANGE) {
                // finishAction is called here because no RangeRequest is created, so onDataChanged
                // will never finish this action.
                dataRange.finishAction(action);
                notifyLoadFailed();
            } else if (oldItems.size() <= 4 && action == DataAction.CHANGE && dataRange.tryFetchMore(action)) {
                TVCommonLog.d(TAG, "checkAndHandleTaskCursor not enough to show, tryFetchMore " + oldItems.size());
            } else {
                int fromIndex = mergeDataToAsyncList(menuIndex, action, dataRangeArray);
                // a full change that lands on the live tab is handled as a type-1 range
                if (liveMatchIndex >= 0 && fromIndex == 8 && action == DataAction.CHANGE && isLiveAt(menuIndex)) {
                    fromIndex = 1;
                }

                RangeRequest task = new RangeRequest(this, action, dataRangeArray, menuIndex, fromIndex, null);
                if (loadCallback != null) {
                    // getItemRect is passed as a method reference; it returns one shared Rect, so
                    // each result must be used before the next call.
                    loadCallback.onLoaded(action, oldItems, action, newItems, task, this::getItemRect);
                }
            }
        } else {
            TVCommonLog.e(TAG, "checkAndHandleTaskCursor list is null or " + Arrays.toString(dataRangeArray), new Exception());
        }
    }

    /**
     * Turns the loaded range into the range to show and picks the fromIndex code, changing the
     * array in place. INSERT_HEAD moves the end to the shown end, INSERT_TAIL moves the start to
     * the shown start, any other action keeps the range and returns 8. Example: shown [3,5], head
     * data [2,2] becomes [2,5] with 6; tail data [6,6] becomes [3,6] with 2.
     */
    private int mergeDataToAsyncList(int menuIndex, DataAction action, int[] dataRangeArray) {
        int fromIndex;
        if (action == DataAction.INSERT_HEAD) {
            // A gap between the new head and the shown start is only logged; the merge below
            // proceeds anyway.
            if (dataRangeArray[1] != screenRange[0] - 1) {
                TVCommonLog.e(TAG, "mergeDataToAsyncList: DataAction.INSERT_HEAD menuIndex & async range" + menuIndex + Arrays.toString(dataRangeArray) + " " + Arrays.toString(screenRange));
            }
            dataRangeArray[1] = screenRange[1];
            fromIndex = 6;
        } else if (action == DataAction.INSERT_TAIL) {
            if (dataRangeArray[0] != screenRange[1] + 1) {
                TVCommonLog.e(TAG, "mergeDataToAsyncList: DataAction.INSERT_TAIL menuIndex & asyncrange" + menuIndex + Arrays.toString(dataRangeArray) + " " + Arrays.toString(screenRange));
            }
            dataRangeArray[0] = screenRange[0];
            fromIndex = 2;
        } else {
            fromIndex = 8;
        }
        TVCommonLog.i(TAG, "mergeDataToAsyncList: " + action.name() + " async range:" + Arrays.toString(dataRangeArray) + " screen:" + Arrays.toString(screenRange));
        return fromIndex;
    }

    /**
     * Accepts only RangeRequests created by this model. The cursor's current task index for the
     * action must still equal the task's index; otherwise the task is stale and dropped without
     * touching screenRange.
     */
    @Override
    public void onDataChanged(AsyncDataTask task) {
        if (task instanceof RangeRequest && TextUtils.equals(task.modelTag, getTag())) {
            RangeRequest request = (RangeRequest) task;
            if (dataRange.getTaskIndex(request.action) != request.index) {
                TVCommonLog.d(TAG, "handlePreloadResponse return because " + dataRange.getTaskIndex(request.action) + " " + request.index);
                return;
            }
            TVCommonLog.d(TAG, "handlePreloadResponse success " + dataRange.getTaskIndex(request.action) + " " + request.index);
            // Only after this copy do onStart, onStop and canHandleIndex see the new shown range.
            System.arraycopy(request.range, 0, screenRange, 0, 2);
            dataRange.finishAction(request.action);
        }
    }

    /**
     * Returns false for 33 when the first tab is already shown and for 130 when the shown range
     * ends at the last tab index; every other case returns true.
     */
    @Override
    public boolean canHandleIndex(int fromIndex) {
        if (fromIndex == 33 && screenRange[0] == 0) {
            return false;
        } else if (fromIndex == 130 && screenRange[1] == menuList.size() - 1) {
            return false;
        }
        return true;
    }

    /**
     * Starts one menu request at a time: loaded stays set until its reply arrives, and each call
     * raises requestId so only the newest reply is used. Empty urls are ignored and not stored.
     */
    @Override
    public void onSearch(String url, boolean force) {
        if (!loaded && !TextUtils.isEmpty(url)) {
            channelUrl = url;
            loaded = true;
            MatchMenuRequest request = new MatchMenuRequest(url);
            request.setRequestMode(3);
            MatchMenuResponse response = new MatchMenuResponse(requestId += 1L);
            InterfaceTools.netWorkService().get(request, response);
        }
    }

    /**
     * 3 repeats the search with the stored url and 2 re-applies the current tab; other values do
     * nothing.
     */
    @Override
    public void onIndexChanged(int channelPageIndex) {
        if (channelPageIndex == 3) {
            onSearch(channelUrl, false);
        } else if (channelPageIndex == 2) {
            onFocusChanged(menuIndex);
        }
    }

    /**
     * Extends the shown list by one tab past its end, e.g. shown [2,4] of 10 tabs asks the cursor
     * to insert tab 5. Nothing is asked when the last tab is shown or nothing is shown yet.
     */
    @Override
    public void onStop() {
        if (screenRange[1] != menuList.size() - 1 && screenRange[1] >= 0) { // 尾部未拉完
            int tail = screenRange[1] + 1; // fetch 1
            boolean success = dataRange.insertTail(tail);
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "requestChannelGroupDataTail insert:" + tail + " success:" + success);
            }
        }
    }

    /**
     * Extends the shown list by one tab before its start, e.g. shown [3,5] inserts tab 2; skipped
     * when tab 0 is shown or nothing is shown.
     */
    @Override
    public void onStart() {
        if (screenRange[0] <= 0) { // 头部未拉完
            return;
        }
        int head = screenRange[0] - 1; // fetch 1
        boolean success = dataRange.insertHead(head);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "requestChannelGroupDataHead insert:" + head + " success:" + success);
        }
    }

    /**
     * Only records the row; unlike onFocusChanged it does not move the cursor. A row outside
     * menuList, such as 7 with five tabs, falls back to 0.
     */
    @Override
    public void onPageChanged(int rowIndex) {
        menuIndex = rowIndex;
        if (menuIndex < 0 || menuIndex >= menuList.size()) {
            menuIndex = 0; // reset invalid rowIndex
        }
    }

    /**
     * Clamps the row as onPageChanged does, then moves the cursor to it; with no tabs loaded the
     * cursor is left alone.
     */
    @Override
    public void onFocusChanged(int rowIndex) {
        menuIndex = rowIndex;
        if (menuIndex < 0 || menuIndex >= menuList.size()) {
            menuIndex = 0; // reset invalid rowIndex
        }
        if (menuList.isEmpty()) {
            return;
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "MatchGroup insert CHANGE index " + menuIndex);
        }
        dataRange.moveTo(menuIndex);
    }

    @Override
    public int getCurrentIndex() {
        return menuIndex;
    }

    /**
     * A tab is live when its calendar status is 1; indexes outside menuList are never live.
     */
    private boolean isLiveAt(int menuIndex) {
        return menuIndex >= 0 && menuIndex < menuList.size() && menuList.get(menuIndex).status == 1;
    }

    @Override
    public void refresh() {
        ++requestId;
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    /**
     * Fetches the tab list; the reply body decodes into a MatchScheduleRsp.
     */
    private static class MatchMenuRequest extends JceRequest {
        private String url;

        public MatchMenuRequest(String url) {
            this.url = HttpHelper.replaceHttpScheme(url);
        }

        @Override
        public Object parseJce(byte[] data) throws JceDecodeException {
            return parseSchedule(data);
        }

        public MatchSchedulePage parseSchedule(byte[] data) throws JceDecodeException {
            JceDecoder<MatchScheduleRsp> decoder = new JceDecoder<MatchScheduleRsp>(MatchScheduleRsp.class);
            MatchScheduleRsp matchTabRsp = decoder.parse(data);
            // A missing result or any nonzero ret becomes null, which MatchMenuResponse treats as
            // a failed load.
            if (matchTabRsp != null && matchTabRsp.result != null && matchTabRsp.result.ret == 0) {
                return matchTabRsp.page;
            }

            return null;
        }

        @Override
        public String makeRequestUrl() {
            return url + "" + TenVideoGlobal.getCommonUrlSuffix() + "&" + getQAS();
        }

        @Override
        public String getRequstName() {
            return "MatchChannelMenuDataRequest";
        }
    }

    private class MatchMenuResponse extends ITVResponse<MatchSchedulePage> {
        private long requestId = 0;

        public MatchMenuResponse(long requestId) {
            this.requestId = requestId;
        }

        public void onSuccess(MatchSchedulePage data, boolean fromCache) {
            // loaded is cleared before the generation check, so even a stale reply lets the next
            // onSearch run.
            loaded = false;
            if (MatchGroupDataModel.this.requestId != requestId) {
                return;
            }
            TVCommonLog.i(TAG, "MatchChannelMenuDataResponse onSuccess fromCache=" + fromCache);
            if (data != null) {
                // currentIndex has to lie inside calendars, since extractCommonUrl reads that
                // entry directly.
                menuIndex = data.currentIndex;
                menuList = data.calendars != null ? data.calendars : new ArrayList<Calendar>();
                commonUrl = extractCommonUrl();
                if (menuList == null || menuList.size() == 0) {
                    notifyLoadFailed();
                } else {
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.i("AppResponseHandler",
                                "wren MatchChannelMenuDataResponse mCurrentMenuIndex:" + menuIndex + ",mCommonUrl:" + commonUrl + ",mMatchMenuList.size():" + menuList.size());
                    }
                    // The cursor is sized to the tab count and given dataCallback, so later moveTo
                    // and insert calls can request match lists.
                    dataRange.init(menuList.size(), dataCallback, false);
                    fillMenuItems(menuList);
                    if (errorListener != null) {
                        errorListener.onLoadError(0, 1, null);
                    }
                }
            } else {
                TVCommonLog.e(TAG, "MatchChannelMenuDataResponse onSuccess empty!");
                notifyLoadFailed();
            }
        }

        @Override
        public void onFailure(final TVRespErrorData errorData) {
            loaded = false;
            if (MatchGroupDataModel.this.requestId != requestId) {
                return;
            }
            TVCommonLog.e(TAG, "MatchChannelMenuDataResponse onFailure: " + errorData);
            if (errorListener != null) {
                errorListener.onLoadError(0, 4, errorData);
            }
        }
    }

    /**
     * Shared failure report for an empty tab list, an empty menu reply and a CHANGE that produced
     * no rows.
     */
    private void notifyLoadFailed() {
        if (errorListener != null) {
            TVRespErrorData errorData = new TVRespErrorData();
            errorListener.onLoadError(1, 3, errorData);
        }
    }

    private String extractCommonUrl() {
        if (menuList != null && menuList.size() > 0) {
            String url = menuList.get(menuIndex).url;
            if (!TextUtils.isEmpty(url)) {
                String[] paramsArray = url.split("&");
                for (String param : paramsArray) {
                    if (!TextUtils.isEmpty(param) && param.contains("http")) {
                        return param;
                    }
                }
            }
        }
        return "";
    }


    /**
     * Fetches matches for a span of tabs: the base url gets startTime set to the first start time
     * and endTime to the last.
     */
    private static class MatchGroupRequest extends JceRequest {
        private String url;

        public MatchGroupRequest(String url, List<String> symbolList) {
            if (symbolList != null && symbolList.size() > 0) {
                this.url = HttpHelper.replaceHttpScheme(url) + "&startTime=" + symbolList.get(0) + "&endTime=" + symbolList.get(symbolList.size() - 1);
            }
        }

        @Override
        public Object parseJce(byte[] data) throws JceDecodeException {
            return parseMatchList(data);
        }

        public MatchList parseMatchList(byte[] data) throws JceDecodeException {
            JceDecoder<MatchListRsp> decoder = new JceDecoder<MatchListRsp>(MatchListRsp.class);
            MatchListRsp matchListRsp = decoder.parse(data);
            // Returns the match list only for ret 0; otherwise null, which MatchGroupResponse
            // treats as a failure.
            if (matchListRsp != null && matchListRsp.result != null && matchListRsp.result.ret == 0) {
                return matchListRsp.matchList;
            }
            return null;
        }

        @Override
        public String makeRequestUrl() {
            return url + "" + TenVideoGlobal.getCommonUrlSuffix() + "&" + getQAS();
        }

        @Override
        public String getRequstName() {
            return "MatchChannelGroupDataRequest";
        }
    }

    /**
     * Splits one match-list reply across the requested tabs and hands the per-tab rows to the
     * cursor.
     */
    private class MatchGroupResponse extends ITVResponse<MatchList> {
        private final long requestId;
        private final List<Integer> numbers;
        private final List<String> names;

        public MatchGroupResponse(long request, List<Integer> index, List<String> titles) {
            requestId = request;
            numbers = index;
            names = titles;
            // A size mismatch is only logged; the loops below stop at the shorter list and pair
            // entries by position.
            if (numbers == null || names == null || numbers.size() != names.size()) {
                TVCommonLog.e("AppResponseHandler", "MatchChannelGroupDataResponse params is illegal", new Exception());
            }
        }

        @Override
        public void onSuccess(MatchList data, boolean fromCache) {
            if (MatchGroupDataModel.this.requestId != requestId) {
                return;
            }
            TVCommonLog.i(TAG, "MatchChannelGroupDataResponse onSuccess fromCache=" + fromCache + " mRangOnScreen " + Arrays.toString(screenRange) + Arrays.toString(numbers.toArray()));
            if (data != null) {
                // An empty match list fails every requested tab at once, not tab by tab.
                if (data.matches == null || data.matches.size() == 0) {
                    TVCommonLog.e(TAG, "MatchChannelGroupDataResponse onSuccess " + data.matches + " treat as FAILED");
                    onGroupFailed(null);
                    return;
                }
                // 整合tab
                ArrayList<ArrayList<MatchInfo>> groupList = new ArrayList<>();
                // First pass builds one group per start time, holding matches whose playTag begins
                // with that word. Example: names A and B with tags 'A x', 'B y', 'A z' give groups
                // [A x, A z] and [B y].
                for (int i = 0; i < numbers.size() && i < names.size(); ++i) {
                    ArrayList<MatchInfo> title_tab_list = new ArrayList<>();
                    for (MatchInfo matchInfo : data.matches) {
                        if (TextUtils.isEmpty(matchInfo.playTag)) {
                            continue;
                        }
                        String[] playTag = matchInfo.playTag.split(" ");
                        if (TextUtils.equals(playTag[0], names.get(i))) {
                            title_tab_list.add(matchInfo);
                        }
                    }
                    groupList.add(title_tab_list);
                }

                SparseArray<Pair<List<ChannelGroupItem>, ArrayList<ChannelGroupSlot>>> append = new SparseArray<>();
                int def_live_index = -1;
                for (int i = 0; i < numbers.size() && i < names.size(); ++i) {
                    int number = numbers.get(i);
                    boolean isLive = isLiveAt(number);
                    String title = names.get(i);
                    // A null entry is stored first so a tab with no matching group still reaches
                    // the cursor; the later append with the same key replaces it.
                    append.append(number, null);
                    for (ArrayList<MatchInfo> matchInfos : groupList) {
                        if (matchInfos == null) {
                            continue;
                        }
                        if (matchInfos.size() <= 0) {
                            continue;
                        }
                        // The first item's tag names the group, since every item in a group shares
                        // that first word.
                        String playTagString = matchInfos.get(0).playTag;
                        if (TextUtils.isEmpty(playTagString)) {
                            continue;
                        }
                        String[] playTag = playTagString.split(" ");
                        if (TextUtils.equals(playTag[0], title)) {
                            List<ChannelGroupItem> oldItems = new ArrayList<>();
                            ArrayList<ChannelGroupSlot> newItems = new ArrayList<>();
                            fillMatchItems(number, matchInfos, isLive, oldItems, newItems);
                            append.append(number, new Pair<>(oldItems, newItems));
                            // def_live_index is not reset per tab, so once any tab matches it
                            // keeps the reply's liveIndex for later tabs too.
                            def_live_index = data.liveIndex;
                            break;
                        }
                    }
                    // Example: liveIndex 2 on a live tab makes liveMatchIndex 3.
                    if (isLive && def_live_index >= 0) { // 直播index
                        liveMatchIndex = def_live_index + 1;
                    }
                }
                // Keys arrive in ascending tab order because requestData sorted the indexes.
                dataRange.onDataLoaded(append);
            } else {
                TVCommonLog.e(TAG, "MatchChannelGroupDataResponse onSuccess resp == null! treat as FAILED");
                onGroupFailed(null);
            }
        }

        @Override
        public void onFailure(TVRespErrorData errorData) {
            if (MatchGroupDataModel.this.requestId != requestId) {
                return;
            }
            onGroupFailed(errorData);
        }

        private void onGroupFailed(TVRespErrorData errorData) {
            TVCommonLog.e(TAG, "MatchChannelGroupDataResponse onFailure: " + errorData);
            // Every tab in this request is failed together with the same error.
            dataRange.onDataFailed(numbers, errorData);
        }
    }

    /**
     * 填充各个菜单项
     */
    private void fillMenuItems(ArrayList<Calendar> menuList) {
        // The menu views are rebuilt from scratch so their order matches menuList indexes.
        observables.clear();
        for (Calendar menuItem : menuList) {
            ItemLayoutInfo itemLayoutInfo = new ItemLayoutInfo();
            itemLayoutInfo.setLeft(5);
            itemLayoutInfo.setText(menuItem.title);
            observables.add(itemLayoutInfo);
        }
    }

    @Override
    public ChannelPageType getPageType() {
        return ChannelPageType.MATCH;
    }

    @Override
    public int getTotalCount() {
        // Returns liveMatchIndex, which is -1 until a live tab has been loaded.
        return liveMatchIndex;
    }

    /**
     * One Rect reused by every getItemRect call.
     */
    private final Rect tmpRect = new Rect();
    @Override
    protected Rect getItemRect(Integer position, ChannelGroupSlot groupSlot) {
        // Title slots get top 5 and bottom 1, other slots top 0 and bottom 16; left and right are
        // always 50.
        tmpRect.left = tmpRect.right = 50;
        tmpRect.top = groupSlot.isTitle ? 5 : 0;
        tmpRect.bottom = groupSlot.isTitle ? 1 : 16;
        return tmpRect;
    }

    /**
     * Carries the action and the shown range built by assembleGroupData; onDataChanged copies
     * range into screenRange when the task comes back current.
     */
    public static class RangeRequest  extends AsyncDataTask {
        public int[] range;
        public DataAction action;

        public RangeRequest(AbstractChannelDataModel dataModel, DataAction action, int[] range, int rangeFromIndex, int fromIndex, TVRespErrorData errorData) {
            super(dataModel, rangeFromIndex, fromIndex, errorData);
            // The array reference is kept as passed, and its two values are later copied into
            // screenRange.
            this.range = range;
            this.action = action;
        }
    }
}
