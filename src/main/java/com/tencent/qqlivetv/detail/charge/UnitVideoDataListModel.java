/*
 * Turns one detail-page line of video data into three things: a unit of video cards, an optional
 * row of nav items that each cover a range of videos, and a playlist built from the same videos.
 * setData resolves the view info, rebuilds the video list and then builds the units. Later diffs
 * on that list re-run onItemUpdate, which refreshes the card adapter, the playlist and the playing
 * mark from one snapshot. Card and nav callbacks feed back into the nav selection, the play
 * position and the card row, and they share firstPlayPos, navStep and navSelectedPos. Binding with
 * autoplay picks a start position from the page arguments, the watch history or the page offset.
 */
package com.tencent.qqlivetv.detail.charge;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.BatchData;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.VideoDataListViewInfo;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.widget.ListSection;
import com.lanvenex.video.widget.component.model.ComponentItem;
import com.lanvenex.video.widget.component.model.ListComponentInfo;
import com.tencent.qqlivetv.detail.list.DataList;
import com.tencent.qqlivetv.detail.list.DataListListener;
import com.tencent.qqlivetv.detail.unit.DetailHelper;
import com.tencent.qqlivetv.detail.unit.DetailInfoUtils;
import com.tencent.qqlivetv.detail.unit.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.unit.base.DetailNode;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.detail.utils.UnitItemHelper;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.search.detail.SearchDetailGroup;
import com.tencent.qqlivetv.search.detail.UnitEventDispatcher.UnitCallback;
import com.tencent.qqlivetv.search.detail.unit.ItemViewModel;
import com.tencent.qqlivetv.search.detail.unit.SearchItem;
import com.tencent.qqlivetv.search.detail.unit.UnitItemHelperKt;
import com.tencent.qqlivetv.search.detail.unit.VideoUnitAdapter;
import com.tencent.qqlivetv.search.play.Playlist;
import com.tencent.qqlivetv.search.play.PlaylistImpl;
import com.tencent.qqlivetv.search.play.PlaylistSource;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class UnitVideoDataListModel extends BaseUnitModel implements SearchDetailGroup, PlaylistSource {
    private final String logTag = "UnitVideoDataListModel_" + hashCode();

    private VideoDataListViewInfo viewInfo = null;
    private LineInfo lineInfo = null;

    private VideoUnitAdapter videoAdapter = null;
    private VideoUnitAdapter navAdapter = null;
    /**
     * Units returned by getAdapters: the video adapter first, then the nav adapter when it is
     * shown. buildUnits rebuilds this list each time.
     */
    private final List<SearchItem> adapters = new ArrayList<>();
    private final List<ComponentItem> components = new ArrayList<>();

    /**
     * Videos per nav item. Starts at 3 and is recomputed in buildUnits whenever the nav row is
     * shown.
     */
    private int navStep = 3;
    private DataList<Video> videoList = null;
    private com.tencent.qqlivetv.search.play.PlaylistImpl player = null;
    /**
     * Maps list videos into player videos for the playlist, and carries the report info and pay
     * action set on this model.
     */
    private final VideoDataCache videoCache = new VideoDataCache();

    private final UnitItemHelper itemHelper = new com.tencent.qqlivetv.detail.utils.UnitItemHelper(this);

    private SearchItem playingItem = null;
    /**
     * Position and card currently marked as playing; -1 with a null item means no card is marked.
     */
    private int playingPos = -1;

    private ReportInfo reportInfo = null;

    /**
     * Last video position passed to updateNavSelection. Stays -1 until buildUnits or a card
     * selection sets it, and serves as the fallback start in initFirstPlay.
     */
    private int firstPlayPos = -1;
    /**
     * Index of the nav item last selected or focused; lets updateNavSelection skip re-selecting
     * the same nav item.
     */
    private int navSelectedPos = -1;

    /**
     * Callbacks are kept as fields and passed to unitManager.addUnit when each adapter is created.
     */
    private final UnitCallback itemCallback = this::onItemCallback;
    private final UnitCallback navCallback = this::onNavCallback;

    public UnitVideoDataListModel(String eventName) {
        super(eventName);
    }

    /**
     * Rebuilds everything from the line, then notifies listeners once.
     */
    public void setData(LineInfo lineInfo) {
        TVCommonLog.i(logTag, "setData:");
        applyData(lineInfo, DetailHelper.getViewInfo(DetailHelper.getItemInfo(lineInfo), VideoDataListViewInfo.class));
        notifyDataChanged();
    }

    /**
     * Order matters here. Report info must reach the cache and item helper before updateVideoList
     * converts the items, and buildUnits needs the video adapter and videoList that
     * updateVideoList leaves behind.
     */
    private void applyData(LineInfo lineInfo, VideoDataListViewInfo vViewInfo) {
        viewInfo = vViewInfo;
        this.lineInfo = lineInfo;
        reportInfo = viewInfo == null ? null : viewInfo.reportInfo;
        videoCache.setReportInfo(reportInfo);
        itemHelper.setReportInfo(reportInfo);

        updateVideoList(vViewInfo);
        buildUnits(lineInfo, vViewInfo);
    }

    /**
     * The nav row joins the adapters only when at least one video card exists.
     */
    private void buildUnits(LineInfo lineInfo, VideoDataListViewInfo vViewInfo) {
        adapters.clear();
        components.clear();
        int videoCount = 0;
        if (videoAdapter != null) {
            videoCount = videoAdapter.getItems().size();
            TVCommonLog.i(logTag, "setData: video count is " + videoCount);
            adapters.add(videoAdapter);
        }

        updateNavUnit(vViewInfo);
        if (navAdapter != null && videoCount > 0) {
            adapters.add(navAdapter);
            int navCount = navAdapter.getItems().size();
            TVCommonLog.i(logTag, "setData: nav count is " + navCount);
            // number of videos covered by one nav item, rounded up, at least 3
            navStep = Math.max(3, videoCount / navCount + (videoCount % navCount == 0 ? 0 : 1));
            TVCommonLog.i(logTag, "setData: nav step is " + navStep);
        }

        // Runs only while no position has been chosen: the page offset, page index times page
        // size, becomes the initial selection. For example, index 2 and size 30 give video 60.
        if (viewInfo != null && firstPlayPos == -1) {
            BatchData batchData = viewInfo.batchData;
            updateNavSelection(DetailInfoUtils.getPageIndex(batchData)
                    * DetailInfoUtils.getPageSize(batchData));
        }

        if (!adapters.isEmpty()) {
            // One spacing section spans all adapters, 16 design px apart. Without a line, the
            // component falls back to 90 design px side margins.
            ListSection spacing = new ListSection(adapters.size(), AutoDesignUtils.designpx2px(16));
            spacing.setVerticalSpacing(AutoDesignUtils.designpx2px(16));

            ListComponentInfo wc = new ListComponentInfo(
                    false, adapters.size(), Collections.singletonList(spacing), 0, 0, -1, -2);
            if (lineInfo != null) {
                DetailHelper.applyLineInfo(lineInfo, wc);
            } else {
                wc.setMarginStart(AutoDesignUtils.designpx2px(90));
                wc.setMarginEnd(AutoDesignUtils.designpx2px(90));
            }

            components.add(wc);
        }
    }

    @Override
    protected void onBind(DetailNode detailNode) {
        super.onBind(detailNode);

        // Autoplay only: requestPlay is issued first, and then initFirstPlay moves the playlist to
        // the chosen start.
        final VideoDataListViewInfo vInfo = viewInfo;
        if (vInfo != null && vInfo.autoPlay) {
            requestPlay();
            initFirstPlay(vInfo);
        }
        // The pay action is looked up on every bind and handed to the cache, which fills it into
        // cached videos that have no action.
        setPayAction();
    }

    private void setPayAction() {
        final Action action = observeSharedValue("shared_data.page_pay_action", null, Action.class);
        videoCache.setAction(action);
    }

    /**
     * Picks the start in priority order: the vid from the arguments, then an explicit index, then
     * the watch-history vid for the cover, then firstPlayPos. Without arguments it keeps
     * firstPlayPos.
     */
    private void initFirstPlay(VideoDataListViewInfo vInfo) {
        TVCommonLog.i(logTag, "initFirstPlay: init play " + getNode());
        int pos = firstPlayPos;

        final ActionValueMap arguments = getSharedValue("shared_data.arguments", null, ActionValueMap.class);
        if (arguments != null && !DevAssertion.mustNot(player == null)) {
            final List<com.lanvenex.video.data.jce.Video> videos = player.getVideos();
            final String vid = DateUtils.getString(arguments, "specify_vid", "video_id");
            int index = FollowStateUtils.indexOfVid(vid, videos);
            if (index < 0) {
                // Integer.MIN_VALUE is the default, so a missing index falls through to the
                // history lookup just as a negative one does.
                index = DateUtils.getInt(arguments, Integer.MIN_VALUE, "index", "episode_idx");
                if (index < 0) {
                    final VideoInfo historyInfo = HistoryManager.getHistory(getCoverId(vInfo));
                    if (historyInfo != null && !TextUtils.isEmpty(historyInfo.vid)) {
                        index = FollowStateUtils.indexOfVid(historyInfo.vid, videos);
                        // A history vid that is not in the playlist also falls back to
                        // firstPlayPos.
                        if (index < 0) {
                            index = pos;
                        }
                    } else {
                        index = pos;
                    }
                }
            }
            pos = index;
        }

        TVCommonLog.i(logTag, "initFirstPlay: " + pos);
        setCurrentPosition(pos);
    }

    /**
     * Tries the shared cover_id first, then the batch extra cover_id, then cid. The result may
     * still be empty.
     */
    private String getCoverId(VideoDataListViewInfo vInfo) {
        String coverId = getSharedValue("shared_data.cover_id", null, String.class);
        if (!TextUtils.isEmpty(coverId)) {
            return coverId;
        }

        coverId = DetailInfoUtils.getExtraValue(vInfo.batchData, "cover_id");
        if (!TextUtils.isEmpty(coverId)) {
            return coverId;
        }

        coverId = DetailInfoUtils.getExtraValue(vInfo.batchData, "cid");
        return coverId;
    }

    /**
     * Moves diffListener from the old list to the new one, so diffs from a replaced list stop
     * triggering updates, then refreshes the items once.
     */
    private void updateVideoList(VideoDataListViewInfo vInfo) {
        final DataList<Video> list = vInfo == null ? null : FollowStateUtils.createVideoList(vInfo);
        if (videoList != null) {
            videoList.removeListener(diffListener);
        }
        videoList = list;
        if (videoList != null) {
            videoList.addListener(diffListener);
        }

        onItemUpdate();
    }

    /**
     * Only onDiffFinished acts; the range callbacks just log.
     */
    private final DataListListener diffListener = new DataListListener() {
        @Override
        public void onInserted(int start, int count) {
            TVCommonLog.i("VideoHeaderDataModel.Diff", "onInserted: " + start + ", " + count);
        }

        @Override
        public void onRemoved(int start, int count) {
            TVCommonLog.i("VideoHeaderDataModel.Diff", "onRemoved: " + start + ", " + count);
        }

        @Override
        public void onChanged(int start, int count) {
            TVCommonLog.i("VideoHeaderDataModel.Diff", "onChanged: " + start + ", " + count);
        }

        @Override
        public void onDiffFinished() {
            DevAssertion.assertDataThread();
            // The adapter list depends on whether the video adapter exists. So units are rebuilt
            // and listeners notified only when that adapter appears or disappears; other changes
            // already went into the adapters.
            boolean hadVideos = videoAdapter != null;
            onItemUpdate();
            if (hadVideos != (videoAdapter != null)) {
                buildUnits(lineInfo, viewInfo);
                notifyDataChanged();
            }
        }
    };

    private void onItemUpdate() {
        TVCommonLog.i(logTag, "onItemUpdate: ");

        // One snapshot is shared by the card update and the playlist update.
        DataList<Video> vList = videoList == null ? null : videoList.snapshot();

        updateVideoUnit(vList);
        updatePlayer(vList);
        // Re-marks the playing card from the playlist index, or passes -1 when there is no
        // playlist.
        updatePlayingPos(player == null ? -1 : player.getCurrentIndex());
    }

    /**
     * An empty or missing list removes the video unit. Otherwise the adapter is created once and
     * afterwards only given new data.
     */
    private void updateVideoUnit(DataList<Video> vList) {
        if (vList == null || vList.isEmpty()) {
            if (videoAdapter != null) {
                unitManager.removeUnit(videoAdapter);
                videoAdapter = null;
            }
            return;
        }

        if (viewInfo != null && viewInfo.pageInfo != null) {
            itemHelper.setPageContext(viewInfo.pageInfo.pageContext);
        }
        // Each video is mapped through itemHelper, which carries the page context and the report
        // info set earlier.
        DataList dataList = vList.map(itemHelper);
        UnitItemHelperKt.setupItems(dataList);

        if (videoAdapter == null) {
            VideoUnitAdapter adapter = new VideoUnitAdapter(this, dataList);
            adapter.setPadding(0, 0, AutoDesignUtils.designpx2px(90), 0);
            adapter.setLayoutSize(-1, -2);
            adapter.setItemSpacing(AutoDesignUtils.designpx2px(16));
            adapter.setFocusLoopEnabled(false);
            adapter.setFocusMemoryEnabled(false);
            unitManager.addUnit(videoAdapter = adapter, itemCallback);
        } else {
            videoAdapter.setData(dataList);
        }

        videoAdapter.setReportInfo(reportInfo);
    }

    /**
     * The playlist is rebuilt from videos mapped through videoCache, reusing the existing player
     * through createOrRebind. An empty list drops the player, and notifyUpdate(9) fires in both
     * cases.
     */
    private void updatePlayer(DataList<Video> vList) {
        if (vList == null || vList.isEmpty()) {
            player = null;
        } else {
            final DataList dataList = vList.map(videoCache);
            final PlaylistImpl.PlaylistImplBuilder builder = new PlaylistImpl.PlaylistImplBuilder(dataList);
            if (viewInfo != null && viewInfo.pageInfo != null) {
                builder.setPageContext(viewInfo.pageInfo.pageContext);
            }
            builder.setSourceList(vList);
            player = PlaylistImpl.createOrRebind(player, this, builder);
        }

        notifyUpdate(9);
    }

    /**
     * Nav items show only when the view info has them and the video list is non-empty; otherwise
     * the nav unit is removed.
     */
    private void updateNavUnit(VideoDataListViewInfo vInfo) {
        if (vInfo == null || vInfo.navItems == null || vInfo.navItems.isEmpty()
                || videoList == null || videoList.isEmpty()) {
            if (navAdapter != null) {
                unitManager.removeUnit(navAdapter);
                navAdapter = null;
            }
            return;
        }

        final List<SearchItem> items = buildItems(this, vInfo);
        UnitItemHelperKt.setupSizes((Collection<SearchItem>) items);
        UnitItemHelperKt.setupFocus(items);
        UnitItemHelperKt.setupItems(items);
        if (navAdapter == null) {
            VideoUnitAdapter adapter = new VideoUnitAdapter(this, items);
            adapter.setPadding(0, 0, AutoDesignUtils.designpx2px(90), 0);
            adapter.setItemSpacing(AutoDesignUtils.designpx2px(48));
            adapter.setFocusLoopEnabled(false);
            adapter.setFocusMemoryEnabled(false);
            unitManager.addUnit(navAdapter = adapter, navCallback);
        } else {
            navAdapter.setData(items);
        }
    }

    /**
     * Parses each nav JSON into an item with text size 32 and a small button size. Each item's
     * index is its position in the result.
     */
    private static List<SearchItem> buildItems(BaseUnitModel model, VideoDataListViewInfo vInfo) {
        final List<SearchItem> result = new ArrayList<>();
        if (vInfo != null && vInfo.navItems != null) {
            for (String json : vInfo.navItems) {
                final ItemInfo info = FollowStateUtils.parseItemInfo(json);
                DateUtils.putValue(info, "extra_data.text_size", 32);
                DateUtils.putStringValue(info, "extra_data.button_size", "extra_data.button_size.value.small");

                SearchItem item = new ItemViewModel(model, info);
                item.setIndex(result.size());
                result.add(item);
            }
        }

        return result;
    }

    @Override
    public List<SearchItem> getAdapters() {
        return adapters;
    }

    @Override
    public List<ComponentItem> getComponents() {
        return components;
    }

    /**
     * navPos is a video position. It is stored as firstPlayPos, mapped to the nav item covering
     * it, and then forwarded to the video list. With navStep 4 and 3 nav items, video 7 selects
     * item 1 and video 20 clamps to item 2.
     */
    private void updateNavSelection(int navPos) {
        firstPlayPos = navPos;
        if (navAdapter != null) {
            int navCount = navAdapter.getItems().size();
            int pos = Math.min(navPos / navStep, navCount - 1);
            // If no holder is found, navSelectedPos stays unchanged, so a later call tries again.
            if (pos != navSelectedPos) {
                UnitItemHelperKt holder = navAdapter.findHolder(pos);
                if (holder != null) {
                    holder.setSelected(true);
                    holder.select(pos);
                    navSelectedPos = pos;
                }
            }
        }

        notifyPosition(navPos);
    }

    /**
     * Here navPos is a nav index. The card row is moved to the range that index covers, unless
     * that range already holds firstPlayPos; navSelectedPos is updated either way.
     */
    private void updateNavFocus(int navPos) {
        navSelectedPos = navPos;
        if (videoAdapter == null) {
            return;
        }

        int videoCount = videoAdapter.getItems().size();
        if (videoCount <= 0) {
            return;
        }

        // With navStep 4 and 10 videos, nav item 1 covers 4..7, and nav item 2 covers 8..11,
        // clamped to 8..9.
        int start = navPos * navStep;
        int end = start + navStep - 1;
        start = Math.min(start, videoCount - 1);
        end = Math.min(end, videoCount - 1);

        if (start <= firstPlayPos && firstPlayPos <= end) {
            return;
        }

        // first range scrolls to its start, last range to its end, others to the middle
        if (start == 0) {
            end = Math.min(start, videoCount - 1);
        } else if (end == videoCount - 1) {
            // keep the end of the last range
        } else {
            // For the range 4..7 the target is (4 + 7) >> 1 = 5. For 8..9 the end is the last
            // video, so the target is 9.
            end = Math.min((start + end) >> 1, videoCount - 1);
        }
        // The card at the target is selected unless it already equals firstPlayPos.
        if (end != firstPlayPos) {
            UnitItemHelperKt holder = videoAdapter.findHolder(end);
            if (holder != null) {
                holder.select(end);
            }
        }
    }

    @Override
    public Playlist getPlaylist() {
        return player;
    }

    @Override
    public long getSourceId() {
        return getNode().getId();
    }

    /**
     * Negative positions, including -1, and positions past the end are ignored.
     */
    @Override
    public void notifyPosition(int position) {
        if (videoList != null && position >= 0 && position < videoList.size()) {
            videoList.select(position);
        }
    }

    /**
     * Moves the playlist to the position and asks to play only when the playlist accepted it and
     * the position is valid. It then re-marks the playing card.
     */
    @Override
    public void setCurrentPosition(int position) {
        TVCommonLog.i(logTag, "setPosition: " + position);

        notifyPosition(position);

        if (player != null) {
            // Observer state is read before setPosition. notifyUpdate(9) fires when there were no
            // observers or the position is -1.
            boolean hasPlayer = player.hasObservers();

            if (player.setPosition(position, true)) {
                if (player.hasValidPosition()) {
                    requestPlay();
                }
            }

            if (!hasPlayer || position == -1) {
                notifyUpdate(9);
            }
        }

        updatePlayingPos(position);
    }

    /**
     * The same position on the same card means nothing to do. Otherwise the old card stops playing
     * and the new card, if any, is marked at pos; with no adapter, no card is marked.
     */
    private void updatePlayingPos(int pos) {
        TVCommonLog.i(logTag, "setUnitPlayingPos: " + pos);
        SearchItem targetItem = null;

        if (playingPos == pos) {
            targetItem = videoAdapter == null ? null : videoAdapter.getItem(pos);
            if (targetItem == playingItem) {
                return;
            }
        }

        if (targetItem == null) {
            targetItem = videoAdapter == null ? null : videoAdapter.getItem(pos);
        }

        SearchItem oldItem = playingItem;
        if (oldItem != null && oldItem != targetItem) {
            oldItem.getPlayState().setPlaying(false);
        }

        playingPos = pos;
        playingItem = targetItem;

        if (targetItem != null && oldItem != targetItem) {
            targetItem.getPlayState().setPlayingPosition(pos);
            targetItem.getPlayState().setPlaying(true);
        }
    }

    /**
     * Action codes are matched as numbers, and the log text names 4 a selection, 3 a click and 10
     * an exposure. A selection updates the nav row and firstPlayPos, a click moves playback there,
     * and an exposure only logs.
     */
    private void onItemCallback(int action, int unitPos, int pos, SearchItem item) {
        if (action == 4) {
            if (DevAssertion.must(unitPos > -1) && pos > -1) {
                TVCommonLog.i(logTag, "onCallbackNotified: video selected on " + pos);
                updateNavSelection(pos);
            }
            return;
        }

        if (action == 3) {
            if (DevAssertion.must(unitPos > -1) && pos > -1) {
                TVCommonLog.i(logTag, "onCallbackNotified: video clicked on " + pos);
                setCurrentPosition(pos);
            }
            return;
        }

        if (action == 10) {
            if (DevAssertion.must(unitPos > -1) && pos > -1) {
                TVCommonLog.i(logTag, "onCallbackNotified: video exposed on " + pos);
            }
            return;
        }
    }

    /**
     * Only action 5, logged as nav focus, is handled: it moves the card row to the focused nav
     * item's range.
     */
    private void onNavCallback(int action, int navPos, int pos, SearchItem item) {
        if (action == 5 && DevAssertion.must(navPos > -1) && pos > -1) {
            TVCommonLog.i(logTag, "onCallbackNotified: nav focused on " + pos);
            updateNavFocus(pos);
        }
    }
}
