/*
 * Fetches paged channel lists over the network and turns each response into display items plus a
 * parallel list of layout slots, where each slot describes one row of the grid. Both lists are
 * then handed to the load callback. onSearch and onIndexChanged start a request whose response
 * counts as a refresh, and onStop fetches the next page from nextUrl as a tail insert. The shared
 * loaded flag lets only one request be in flight at a time, and a ticket counter lets only the
 * response to the newest request change state. On each accepted response, saveData adds the
 * grouped sections once, then the flat channels, and merges a partial last row with the new
 * channels.
 */
package com.tencent.qqlivetv.channel.datamodel;

import android.graphics.Rect;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.data.jce.videoListProto.BoxImageChannel;
import com.lanvenex.video.data.jce.videoListProto.GroupData;
import com.lanvenex.video.data.jce.videoListProto.GroupRowData;
import com.lanvenex.video.data.jce.videoListProto.ListData;
import com.lanvenex.video.data.jce.videoListProto.VideoPageRspV2;
import com.lanvenex.video.util.CommonUtils;
import com.lanvenex.video.widget.DataGroup;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.arch.util.ChannelItemUtils;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.channel.ChannelGroupSlot;
import com.tencent.qqlivetv.channel.DataAction;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.JceRequest;
import com.tencent.qqlivetv.model.provider.parser.JceDecoder;
import com.tencent.qqlivetv.model.provider.parser.ResponseParser;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用频道分组数据模型
 */
public class CommonChannelGroupDataModel extends AbstractChannelDataModel {

    private static final String TAG = "CommonChannelGroupDataModel";
    /**
     * Bumped by each request and by refresh(). A response whose own copy no longer matches is
     * ignored.
     */
    private long ticket = 0;//请求递增id

    /**
     * Becomes true once addGroupChannels has run. After that, later pages skip addGroups and the
     * default title and merge into the last layout slot instead. A refresh response resets it.
     */
    private boolean groupsStarted = false; // 是否已添加分组
    private boolean isEnd = false;// 判断是否有更多分页
    private String nextUrl = "";// 分页请求url
    private String title = "";// 默认标题
    private String url = "";// 当前请求url
    /**
     * Number of items added by addGroups, or 0 when there were no groups. getRelatedVideos and
     * findVideoIndex ignore every item before this index.
     */
    private int loadedCount = 0;// 已经加载的长度
    /**
     * Starts at -1 so that the first pre-increment gives group id 0.
     */
    private int groupIndex = -1;// 当前所在的组
    /**
     * Holds one slot per displayed row and grows across pages. It is cleared only when a refresh
     * response arrives.
     */
    private final List<ChannelGroupSlot> layoutItems = new ArrayList<>();// layout 数据
    /**
     * getItemRect returns this same Rect on every call and overwrites it each time.
     */
    private final Rect itemPadding = new Rect();
    /**
     * Running position given to flat channel items across pages. It is reset on a refresh
     * response.
     */
    private int rowIndex = 0;

    @Override
    public void onSearch(String url, boolean isRequestMore) {
        // Stored so that onIndexChanged can reissue the same query.
        this.url = url;
        // needShowLoading is passed as true, so the response is handled as a refresh and rebuilds
        // the layout state.
        requestPage(url, isRequestMore, true);
    }

    private void requestPage(String url, boolean clearBeforeLoad, boolean needShowLoading) {
        // loaded works as an in-flight flag: it is set here and cleared by both response
        // callbacks. A call made while waiting is dropped, not queued.
        if (loaded || TextUtils.isEmpty(url)) { // 正在加载或url为空
            return;
        }
        loaded = true;
        url = url.replace("get_video_list", "get_list_page");
        ChannelGroupDataRequest request = new ChannelGroupDataRequest(url);
        if (clearBeforeLoad) {
            request.setRequestMode(4);
        } else {
            request.setRequestMode(3);
        }
        // Pre-increment, so the response carries the new ticket and stays current until another
        // request or refresh() bumps it.
        ChannelGroupDataResponse response = new ChannelGroupDataResponse(++this.ticket, needShowLoading);
        InterfaceTools.netWorkService().get(request, response);
    }

    @Override
    public void onIndexChanged(int type) {
        // Reissues the last url without clearBeforeLoad, but the response is still handled as a
        // refresh.
        onSearch(url, false);
    }

    @Override
    public void onStop() {
        // Loads the next page as a tail insert (refresh false) without showing loading, and only
        // while the last page reported more data.
        if (needsRefresh()) {
            TVCommonLog.i(TAG, "hasMoreGroupData mNextUrl=" + nextUrl);
            requestPage(nextUrl, false, false);
        }
    }

    @Override
    public boolean needsRefresh() {
        return !isEnd && !TextUtils.isEmpty(nextUrl);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public ArrayList<Video> getRelatedVideos(DataGroup<ChannelGroupItem> items, int index) {
        // Builds a window of at most 30 videos around index from the flat part of the list. When
        // index falls among the grouped items, the result is empty.
        ArrayList<Video> relatedVideos = new ArrayList<>();
        if (index < loadedCount) {
            return relatedVideos;
        }
        final int max = 30;
        final int min = 12;
        int size = items.getItemCount();
        // Backward pass: collects up to 29 non-title items before index. Each one is inserted at
        // the front, so the list keeps display order.
        int i = index - 1;
        while (i >= loadedCount && size > i && relatedVideos.size() < max - 1) {
            if (items.getItem(i) != null && !items.getItem(i).isTitle) {
                BoxImageChannel channel = items.getItem(i).channel;
                Video item = new Video();
                item.vid = channel.jumpInfo.value;
                item.title = channel.title;
                item.imageUrl = channel.image.url;
                item.tagText = DateUtils.format(channel.tag);
                item.extraData = channel.extraData;
                relatedVideos.add(0, item);
            }
            i--;
        }
        i = index;
        // When 11 or fewer items were found before index, the total may reach 30. Otherwise up to
        // 18 more are allowed. Example: 5 before gives limit 30, so up to 25 from index on. 29
        // before gives limit 47, so up to 18 more.
        int limit = relatedVideos.size() <= min - 1 ? max : relatedVideos
                .size() + min + 6;
        // Forward pass: starts at index itself, so the selected video is included.
        while (i < size && relatedVideos.size() < limit) {
            if (items.getItem(i) != null && !items.getItem(i).isTitle) {
                BoxImageChannel channel = items.getItem(i).channel;
                Video item = new Video();
                item.vid = channel.jumpInfo.value;
                item.title = channel.title;
                item.imageUrl = channel.image.url;
                item.tagText = DateUtils.format(channel.tag);
                item.extraData = channel.extraData;
                relatedVideos.add(item);
            }
            i++;
        }
        // Trims from the front, so the selected item and those after it stay. Example: 29 + 18 =
        // 47 drops the 17 earliest to leave 30.
        while (relatedVideos.size() > max) {
            relatedVideos.remove(0);
        }
        return relatedVideos;
    }

    @Override
    public int findVideoIndex(DataGroup<ChannelGroupItem> items, Video video) {
        int size = items.getItemCount();
        // The search starts at loadedCount, so grouped items are never matched. Title items are
        // skipped. The result is -1 when no item id equals video.vid.
        int position = loadedCount;
        while (position < size) {
            if (items.getItem(position) != null && !items.getItem(position).isTitle
                    && TextUtils.equals(items.getItem(position).id, video.vid)) {
                return position;
            }
            position++;
        }

        TVCommonLog.i(TAG, "find Video failed, return default position ");
        return -1;
    }

    @Override
    public void onKeywordChanged(String templateKeyword) {
        this.title = templateKeyword;
    }

    @Override
    public void refresh() {
        // Only invalidates the pending response and issues no new request. loaded stays set until
        // that stale response clears it.
        ++ticket;
    }

    private void saveData(ListData data) {
        // Overwritten on every page. needsRefresh reads them to decide whether onStop fetches
        // more.
        isEnd = data.isEnd;
        nextUrl = data.nextUrl;
        // items is cleared here, so afterwards it holds only this page's new items. The callback
        // delivers these as CHANGE or INSERT_TAIL.
        items.clear();

        int groupSize = 0;
        int listSize = 0;
        if (data.groups != null) {
            groupSize = data.groups.size();
        }
        if (data.channels != null) {
            listSize = data.channels.size();
        }
        // Groups are added only before any flat channels. Groups that arrive in later pages are
        // ignored.
        if (groupSize > 0 && !groupsStarted) {
            addGroups(data.groups);
        }
        if (listSize > 0) {
            addGroupChannels(data.channels, data.rowType);
        }
        TVCommonLog.i(TAG, "saveData groupSize=" + groupSize + ",listSize=" + listSize);
    }

    @Override
    protected Rect getItemRect(Integer childViewType, ChannelGroupSlot layoutSlot) {
        itemPadding.left = 50;
        itemPadding.right = 50;
        itemPadding.top = 0;
        // Rows of five columns get a bottom of -8. Titles and rows of four or three columns get
        // 32.
        itemPadding.bottom = !layoutSlot.isTitle && layoutSlot.columnCount == 5 ? -8 : 32;
        return itemPadding;
    }


    @Override
    public ChannelPageType getPageType() {
        return ChannelPageType.COMMON;
    }

    /**
     * For each group with rows, adds one title item followed by all its channels, then lays them
     * out as a title slot, full rows and a remainder slot. The column count comes from the last
     * row's rowType and is applied to the whole group. Example: 12 channels in 5 columns give two
     * full slots and a remainder slot of 2. A group with null rows still uses up a group id.
     */
    private void addGroups(ArrayList<GroupData> groups) {
        ArrayList<ChannelGroupItem> groupItems = new ArrayList<>();
        for (int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
            // One list is reused for every group, so it is cleared at the start of each.
            groupItems.clear();
            ++this.groupIndex;
            if (groups.get(groupIndex).rows != null) {
                String groupTitle = groups.get(groupIndex).title;
                groupItems.add(createTitleItem(groupTitle, this.groupIndex));
                int rowCount = groups.get(groupIndex).rows.size();
                int curColumnCount = 0;
                int itemIndex = 0;
                for (int row = 0; row < rowCount; ++row) {
                    GroupRowData rowData = groups.get(groupIndex).rows.get(row);
                    curColumnCount = getColumnCount(rowData.rowType);
                    for (BoxImageChannel channel : rowData.channels) {
                        groupItems.add(createChannelItem(channel, rowData.rowType, true, this.groupIndex, curColumnCount, itemIndex++));
                    }
                }
                ChannelGroupSlot slot = new ChannelGroupSlot();
                ChannelGroupSlot.setup(slot, true, 1, curColumnCount);
                layoutItems.add(slot);
                slot = new ChannelGroupSlot();
                ChannelGroupSlot.setup(slot, false, curColumnCount, curColumnCount);
                // The count excludes the title item.
                int size = Math.max(groupItems.size() - 1, 0);
                // curColumnCount stays 0 when a group has no rows. In that case no channel slots
                // are added, which also avoids dividing by zero. All full rows share one slot
                // object.
                for (int i = curColumnCount == 0 ? 0 : size / curColumnCount; i > 0; i--) {
                    layoutItems.add(slot);
                }
                final int remainder = curColumnCount == 0 ? 0 : size % curColumnCount;
                if (remainder != 0) {
                    slot = new ChannelGroupSlot();
                    ChannelGroupSlot.setup(slot, false, remainder, curColumnCount);
                    layoutItems.add(slot);
                }
                items.addAll(groupItems);
            }
        }
        // Runs only while no flat channels exist and items was just cleared, so this equals the
        // number of grouped items.
        loadedCount = items.size();
    }

    private void addGroupChannels(ArrayList<BoxImageChannel> channels, int rowType) {
        ArrayList<ChannelGroupItem> groupItems = new ArrayList<>();
        int curColumnCount = getColumnCount(rowType);
        boolean hasTitle = false;
        // On the first flat page after a reset, opens a new group id. The default title from
        // onKeywordChanged is shown only when grouped slots already exist.
        if (!groupsStarted) {
            ++groupIndex;
            if (layoutItems.size() > 0 && !TextUtils.isEmpty(title)) {
                hasTitle = true;
                groupItems.add(createTitleItem(title, groupIndex));
                ChannelGroupSlot slot = new ChannelGroupSlot();
                ChannelGroupSlot.setup(slot, true, 1, curColumnCount);
                layoutItems.add(slot);
            }
        }

        for (BoxImageChannel channel : channels) {
            groupItems.add(createChannelItem(channel, rowType, false, groupIndex, curColumnCount, rowIndex));
            rowIndex++;
        }

        // Counts only the channels, leaving out any title item.
        int size = Math.max(hasTitle ? groupItems.size() - 1 : groupItems.size(), 0);
        // 如果尾部不满一行，拼接至上一行
        if (groupsStarted) {
            // Pops the last slot and uses its count as the partial row. Example with 5 columns, a
            // last count of 3 and 4 new items: the row becomes full and 2 items are left. With 1
            // new item the slot becomes 4 and nothing is left.
            ChannelGroupSlot slot = layoutItems.size() == 0 ? null : layoutItems.remove(layoutItems.size() - 1);
            final int remainder = slot == null ? -1 : slot.count;
            if (remainder <=0 || size + remainder >= curColumnCount) {
                if (remainder > 0) {
                    slot = new ChannelGroupSlot();
                    ChannelGroupSlot.setup(slot, false, curColumnCount, curColumnCount);
                    layoutItems.add(slot);
                    size = size - (curColumnCount - remainder);
                }
            } else {
                ChannelGroupSlot lastSlot = slot;
                slot = new ChannelGroupSlot();
                ChannelGroupSlot.setup(slot, false, lastSlot.count + size, curColumnCount);
                layoutItems.add(slot);
                size = 0;
            }
        }

        groupsStarted = true;
        ChannelGroupSlot slot = new ChannelGroupSlot();
        ChannelGroupSlot.setup(slot, false, curColumnCount, curColumnCount);
        // Lays out the items still unplaced as full rows sharing one slot object, then a shorter
        // slot for the remainder. Example: 7 items in 5 columns give one full slot and a slot of
        // 2.
        for (int i = size / curColumnCount; i > 0; i--) {
            layoutItems.add(slot);
        }
        final int remainder = size % curColumnCount;
        if (remainder != 0) {
            slot = new ChannelGroupSlot();
            ChannelGroupSlot.setup(slot, false, remainder, curColumnCount);
            layoutItems.add(slot);
        }
        // The new items, including any title, are appended after this batch's grouped items.
        items.addAll(groupItems);
    }

    /**
     * 根据channel创建层级item
     */
    private static ChannelGroupItem createChannelItem(BoxImageChannel channel, int rowType, boolean grouped,
                                                      int groupId, int columnCount, int itemPosition) {
        // The id falls back to an empty string when jumpInfo is null, and findVideoIndex matches
        // against it.
        ChannelGroupItem item = new ChannelGroupItem();
        item.itemInfo = createItemInfo(channel, rowType, grouped);
        item.viewInfo = createPosterInfo(channel, rowType);

        item.groupId = groupId;
        item.isTitle = false;
        item.columnCount = columnCount;
        item.position = itemPosition;
        item.channel = channel;
        item.id = channel.jumpInfo == null ? "" : channel.jumpInfo.value;

        return item;
    }

    private static ChannelGroupItem createTitleItem(String titleView, int groupId) {
        // Title items get a default ItemInfo and a title view but no column count or position.
        ChannelGroupItem item = new ChannelGroupItem();
        item.itemInfo = createDefaultItemInfo();
        item.viewInfo = createTitleInfo(titleView);
        item.isTitle = true;
        item.groupId = groupId;
        return item;
    }

    private static ItemInfo createDefaultItemInfo() {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.view = new View();
        itemInfo.view.viewType = 113;
        return itemInfo;
    }

    private static TitleViewInfo createTitleInfo(String title) {
        TitleViewInfo titleViewInfo = new TitleViewInfo();
        titleViewInfo.title = title;
        titleViewInfo.style = 3;
        return titleViewInfo;
    }

    private static ItemInfo createItemInfo(BoxImageChannel channel, int rowType, boolean inGroup) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.view = new View();
        itemInfo.view.viewType = 1;
        // Extra data for voice control is built from the channel title.
        itemInfo.extraData = buildVoiceTitleParams(channel.title);
        itemInfo.action = createAction(channel);
        itemInfo.reportInfo = createReportInfo(channel, inGroup);
        // rowType 0, 1 and 2 give subViewType 9, 12 and 13. Any other rowType keeps the default.
        // getColumnCount maps the same types to 5, 4 and 3 columns.
        switch (rowType) {
            case 0:
                itemInfo.view.subViewType = 9;
                break;
            case 1:
                itemInfo.view.subViewType = 12;
                break;
            case 2:
                itemInfo.view.subViewType = 13;
                break;
        }
        return itemInfo;
    }

    private static PosterViewInfo createPosterInfo(BoxImageChannel channel, int rowType) {
        // In rowType 0 the foreground image is kept only for imageType 2 or 10. In rowType 1 the
        // formatted tag is used in its place.
        PosterViewInfo info = ChannelItemUtils.createPosterViewInfo(channel);
        switch (rowType) {
            case 0:
                info.style = 3;
                info.type = 9;
                if (channel.imageType == 2 || channel.imageType == 10) {
                    break;
                }
                info.foregroundUrl = "";
                break;
            case 1:
                info.type = 12;
                info.foregroundUrl = DateUtils.format(channel.tag);
                break;
            case 2:
                info.type = 13;
                break;
        }
        return info;
    }

    private static Action createAction(BoxImageChannel channel) {
        Action action = new Action();
        action.actionArgs = new HashMap<>();
        // A jump of type 2 with a title becomes action 7, carrying the id and name as string
        // values. Otherwise actionId is parsed from jumpInfo.action: 103 passes "vid", other
        // actions pass "url" when a value exists, and an empty value leaves the arguments empty.
        if (channel.jumpInfo.type == 2 && !TextUtils.isEmpty(channel.title)) {
            action.actionId = 7;
            Value valPlayVid = new Value();
            valPlayVid.valueType = 3;
            valPlayVid.strVal = channel.jumpInfo.value;
            action.actionArgs.put("video_id", valPlayVid);

            Value valPlayTitle = new Value();
            valPlayTitle.valueType = 3;
            valPlayTitle.strVal = channel.title;
            action.actionArgs.put("video_name", valPlayTitle);
        } else {
            action.actionId = DateUtils.toInt(channel.jumpInfo.action);
            if (action.actionId == 103) {
                Value valPlayVid = new Value();
                valPlayVid.valueType = 3;
                valPlayVid.strVal = channel.jumpInfo.value;
                action.actionArgs.put("vid", valPlayVid);
            } else if (!TextUtils.isEmpty(channel.jumpInfo.value)) {
                Value valUrl = new Value();
                valUrl.valueType = 3;
                valUrl.strVal = channel.jumpInfo.value;
                action.actionArgs.put("url", valUrl);
            }
        }
        return action;
    }

    private static ReportInfo createReportInfo(BoxImageChannel channel, boolean typeGroup) {
        ReportInfo reportInfo = new ReportInfo();
        // When the channel has its own map it is reused, so the entries below are also written
        // into channel.reportData.
        if (channel.reportData != null) {
            reportInfo.reportData = channel.reportData;
        } else {
            reportInfo.reportData = new HashMap<>();
        }
        reportInfo.reportData.put("ID", channel.id);
        reportInfo.reportData.put("id", channel.id);
        reportInfo.reportData.put("id_type", String.valueOf(channel.idType));

        // jump_to depends on jumpInfo.type: 6 means topic detail, 2 means player, and any other
        // type means cover album.
        if (channel.jumpInfo.type == 6) {
            reportInfo.reportData.put("jump_to", "ACTION_TOPIC_DETAIL");
        } else if (channel.jumpInfo.type == 2) {
            reportInfo.reportData.put("jump_to", "ACTION_PLAYER");
        } else {
            reportInfo.reportData.put("jump_to", "ACTION_COVER_ALBUM");
        }
        // "1" marks items from grouped sections and "0" marks flat channels.
        if (typeGroup) {
            reportInfo.reportData.put("type", "1");
        } else {
            reportInfo.reportData.put("type", "0");
        }
        return reportInfo;
    }

    /**
     * handleSuccess treats a null response, or one with neither groups nor channels, as empty.
     */
    private boolean hasData(ListData listData) {
        // At least one of the lists must be non-null and non-empty.
        return listData != null && ((listData.groups != null && listData.groups.size() > 0)
                || (listData.channels != null && listData.channels.size() > 0));
    }

    private int getColumnCount(int rowType) {
        // Unknown row types default to 5 columns, so this never returns 0.
        int result = 5;
        switch (rowType) {
            case 0:
                result = 5;
                break;
            case 1:
                result = 4;
                break;
            case 2:
                result = 3;
                break;
        }
        return result;
    }

    private static class ChannelGroupDataRequest extends JceRequest {

        private String url;

        @Override
        public Object parseJce(byte[] data) throws JceDecodeException {
            return parseListData(data);
        }

        public ChannelGroupDataRequest(String url) {
            this.url = url;
            setLogicTimeOutMode(2);
        }

        /**
         * Returns null when decoding throws, the response or its result is missing, or ret is
         * nonzero. handleSuccess then treats that null as empty data.
         */
        public ListData parseListData(byte[] jceData) throws JceDecodeException {
            ResponseParser jceDecoder = new JceDecoder<>(VideoPageRspV2.class);
            ListData tempData = null;
            try {
                VideoPageRspV2 response = (VideoPageRspV2) jceDecoder.parse(jceData);
                if (response != null && response.result != null && response.result.ret == 0) {
                    tempData = response.data;
                }
            } catch (Exception e) {
                TVCommonLog.e(TAG, "parseJce failed " + e.getMessage());
            }

            return tempData;
        }

        @Override
        public String makeRequestUrl() {
            // The checked url is stored back. The hv flag, the global common suffix and getQAS()
            // are appended on each call.
            this.url = CommonUtils.urlCheck(this.url);
            return this.url + "&hv=1&" + TenVideoGlobal.getCommonUrlSuffix() + "&"
                    + getQAS();
        }

        @Override
        public String getRequstName() {
            return "ChannelGroupDataRequest";
        }

    }
    private class ChannelGroupDataResponse extends ITVResponse {

        /**
         * Snapshot of the model's ticket at request time, compared when the response arrives.
         */
        private long ticket = 0;// 请求ticket
        /**
         * true means a successful response resets the layout state and is delivered as CHANGE with
         * update type 1. false means INSERT_TAIL with type 2.
         */
        private boolean refresh = true;// 是否为刷新请求

        public ChannelGroupDataResponse(long ticket, boolean refresh) {
            this.ticket = ticket;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(Object result, boolean isCacheData) {
            handleSuccess((ListData) result, isCacheData);
        }

        public void handleSuccess(ListData jceData, boolean isCacheData) {
            // Cleared before the ticket check, so a stale response still frees the model to
            // request again.
            loaded = false;
            if (ticket != CommonChannelGroupDataModel.this.ticket) {
                return;
            }

            if (loadCallback != null) {
                TVCommonLog.i(TAG, "ChannelGroupDataResponse onSuccess fromCache=" + isCacheData);
                if (hasData(jceData)) {
                    if (refresh) {
                        // Reset before saveData so that groups are added again and the slot list
                        // is rebuilt from scratch.
                        groupsStarted = false;
                        groupIndex = -1;
                        rowIndex = 0;
                        loadedCount = 0;
                        layoutItems.clear();
                    }
                    saveData(jceData);
                    // items holds only this batch, while layoutItems is the full accumulated slot
                    // list, always passed as CHANGE.
                    loadCallback.onLoaded(
                            refresh ? DataAction.CHANGE : DataAction.INSERT_TAIL, items, DataAction.CHANGE,
                            layoutItems, new DataUpdateCallback(CommonChannelGroupDataModel.this, refresh ? 1 : 2, null),
                            CommonChannelGroupDataModel.this::getItemRect);
                } else if (items.size() == 0) {
                    TVCommonLog.e(TAG, "ChannelGroupDataResponse onSuccess empty!");
                    if (errorListener != null) {
                        TVRespErrorData error = new TVRespErrorData();
                        errorListener.onLoadError(1, 3, error);
                    }
                }
            }
        }

        @Override
        public void onFailure(TVRespErrorData error) {
            TVCommonLog.e(TAG, "ChannelGroupDataResponse onFailure: " + error + " mCurTicket:"
                    + CommonChannelGroupDataModel.this.ticket + " mTicket:" + ticket + " mChannelGroupList.size():" + items.size());
            // Mirrors handleSuccess: the flag is freed first, and then only the current request
            // reports. Code 5 is used when the last batch held items, and 4 otherwise.
            loaded = false;
            if (ticket != CommonChannelGroupDataModel.this.ticket) {
                return;
            }
            if (items.size() > 0) {
                if (errorListener != null) {
                    errorListener.onLoadError(1, 5, error);
                }
            } else if (errorListener != null) {
                errorListener.onLoadError(1, 4, error);
            }
        }
    }

}
