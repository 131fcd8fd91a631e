/*
 * Turns one parsed cover answer into the live values a cover page observes. setResponse is the
 * single entry point. It records the control info and, when that names a cover, the cover id. It
 * wraps the answer's videos as at most one play list and builds the header entry from the control
 * info. It then publishes the episode entries followed by the entries of every line. The episode
 * unit built along the way also supplies the live chosen position, so that value only has meaning
 * after setResponse, and only when the answer had videos.
 */
package com.tencent.qqlivetv.detail.model.page;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.BatchData;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverHeaderViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.VideoDataListViewInfo;
import com.tencent.qqlivetv.arch.observable.CoverInfo;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;
import com.tencent.qqlivetv.detail.charge.UnitVideoDataListModel;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;
import com.tencent.qqlivetv.detail.header.PicEpisodePresenter;
import com.tencent.qqlivetv.detail.header.VersionedLiveData;
import com.tencent.qqlivetv.detail.model.item.DetailItemModel;
import com.tencent.qqlivetv.model.provider.convert.JceConverter;
import com.tencent.qqlivetv.search.detail.unit.SearchItem;
import com.tencent.qqlivetv.search.detail.unit.VideoUnitAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data of one cover page: its control info, its header (built from the control info), the
 * entries of its sections (its episodes, then one per item of each line) and its play lists. The
 * page observes the live values; a chosen episode comes as its position in the play list.
 */
public class CoverPageModel {
    /**
     * Starts as the id given at construction and is replaced by the answer's cover id when that is
     * non-empty. For example, a page opened with "a" whose answer names "b" then reports "b".
     */
    private final MutableLiveData<String> coverIdData = new MutableLiveData<>();
    private final MutableLiveData<List<DetailItemModel>> itemModelsData = new MutableLiveData<>();
    private final MutableLiveData<List<DetailItemInfo>> videoDataModelsData = new MutableLiveData<>();
    /**
     * The same instance is passed into the header's CoverInfo, so it is filled before the header
     * component is built, and the header and this model share it.
     */
    private final VersionedLiveData<List<DetailItemInfo>> headerPlayLists = new VersionedLiveData<>();
    /**
     * Not final: buildEpisodeModels swaps it for the episode play list's position data. Without
     * videos it stays this initial value, which is never set.
     */
    private LiveData<Integer> chosenPositionData = new MutableLiveData<>();
    private CoverControlInfo coverControlInfo;
    private DetailItemModel headerModel;

    public CoverPageModel(String coverId) {
        coverIdData.setValue(coverId);
    }

    /** Takes a parsed answer of the cover request; must run on the main thread. */
    public void setResponse(CoverPageResponse response) {
        coverControlInfo = response.controlInfo;
        if (coverControlInfo != null && coverControlInfo.coverId != null
                && !coverControlInfo.coverId.isEmpty()) {
            coverIdData.setValue(coverControlInfo.coverId);
        }
        // Yields at most one play list, holding all of the answer's videos. A null or empty video
        // list gives an empty list rather than null.
        List<DetailItemInfo> playLists = response.videos == null || response.videos.isEmpty()
                ? Collections.<DetailItemInfo>emptyList()
                : Collections.singletonList(new DetailItemInfo(response.videos, true, false));
        headerPlayLists.setValue(playLists);
        // The header entry carries no ItemInfo. Whatever component its constructor picks is
        // overwritten just below with the header component.
        headerModel = coverControlInfo == null ? null : new DetailItemModel(null);
        if (headerModel != null) {
            headerModel.setComponent(DetailComponentFactory.create(ViewModelRegistry.getViewType(0, 126, 0),
                    new CoverInfo("cover_details_header", buildHeader(coverControlInfo), true, headerPlayLists)));
        }
        // Episodes are built first so they lead the list, and the list returned is a fresh
        // ArrayList so the line entries can be appended. For example, 3 videos plus one line of 2
        // items gives 5 entries, with the episodes at positions 0 to 2.
        List<DetailItemModel> models = buildEpisodeModels(response.videos);
        models.addAll(buildItemModels(response.lines));
        itemModelsData.setValue(models);
        // Receives the same play-list list that was given to the header.
        videoDataModelsData.setValue(playLists);
    }

    /** The header of the cover: its title, subtitle and picture; a cover that is not charged may be followed. */
    private static CoverHeaderViewInfo buildHeader(CoverControlInfo control) {
        CoverHeaderViewInfo header = new CoverHeaderViewInfo();
        header.title = control.title;
        header.desc = control.subTitle;
        header.imageUrl = control.imageUrl;
        header.caption = control.coverId;
        header.isFree = control.payStatus == 8;
        header.reportInfo = control.reportInfo;
        return header;
    }

    /**
     * The episodes of the play list, one entry each, in the video list unit; choosing one moves
     * the unit's play list there, and that position is handed to the page.
     */
    private List<DetailItemModel> buildEpisodeModels(ArrayList<Video> videos) {
        List<DetailItemModel> models = new ArrayList<>();
        if (videos == null || videos.isEmpty()) {
            return models;
        }
        // The videos are packed the way a line from the server carries them: serialized into one
        // item's view data, inside one grid, one component and one line. This lets the unit read
        // them through setData like any other line.
        VideoDataListViewInfo viewInfo = new VideoDataListViewInfo();
        viewInfo.batchData = new BatchData();
        viewInfo.batchData.videos = videos;
        ItemInfo item = new ItemInfo();
        item.view = new com.lanvenex.video.data.jce.tvVideoComm.View();
        item.view.viewData = new JceConverter<>(VideoDataListViewInfo.class).toBytes(viewInfo);
        GridInfo grid = new GridInfo();
        grid.items = new ArrayList<>(Collections.singletonList(item));
        ComponentInfo component = new ComponentInfo();
        component.grids = new ArrayList<>(Collections.singletonList(grid));
        LineInfo line = new LineInfo();
        line.components = new ArrayList<>(Collections.singletonList(component));

        final UnitVideoDataListModel episodes = new UnitVideoDataListModel("cover_videos");
        episodes.setData(line);
        // Claimed as root with a listener that does nothing; the page learns of chosen episodes
        // only through the position data read next.
        episodes.claimAsRoot(source -> { });
        chosenPositionData = episodes.getPlaylist().getPositionData();
        // Precondition: the unit's first adapter is its episode row; any other type makes this
        // cast throw.
        final VideoUnitAdapter row = (VideoUnitAdapter) episodes.getAdapters().get(0);
        for (SearchItem episode : row.getItems()) {
            // Each episode item must carry its Video under the "video" extra; if it is missing,
            // video is null and the field reads below throw.
            Video video = (Video) episode.getExtraData("video");
            PicEpisodePresenter.PicEpisodeInfo info = new PicEpisodePresenter.PicEpisodeInfo();
            info.title = video.title;
            info.subtitle = video.tagText;
            info.imageUrl = video.imageUrl;
            // The index is captured per episode, so each entry's click notifies the unit with its
            // own position; the third episode, for example, passes the third item's index.
            final int position = episode.getIndex();
            DetailItemModel model = new DetailItemModel(episode.getItemInfo()) {
                @Override
                public void onClick(android.content.Context context) {
                    episodes.onDataNotified(3, position, 0, row);
                }

                @Override
                public boolean handlesClick() {
                    return true;
                }
            };
            // Replaces the component built from the episode's item with the picture-episode
            // component made from info.
            model.setComponent(DetailComponentFactory.create(ViewModelRegistry.getViewType(0, 128, 0), info));
            models.add(model);
        }
        return models;
    }

    /**
     * Flattens lines, then components, then grids, then items, keeping their order and skipping
     * null containers and null items. For example, one line whose grids hold 2 and 3 items yields
     * 5 entries.
     */
    private static List<DetailItemModel> buildItemModels(List<LineInfo> lines) {
        List<DetailItemModel> models = new ArrayList<>();
        if (lines == null) {
            return models;
        }
        for (LineInfo line : lines) {
            if (line == null || line.components == null) {
                continue;
            }
            for (ComponentInfo component : line.components) {
                if (component == null || component.grids == null) {
                    continue;
                }
                for (GridInfo grid : component.grids) {
                    if (grid == null || grid.items == null) {
                        continue;
                    }
                    for (ItemInfo item : grid.items) {
                        if (item != null) {
                            models.add(new DetailItemModel(item));
                        }
                    }
                }
            }
        }
        return models;
    }

    /** The entry of the cover's header, or null when the answer had no control info. */
    public DetailItemModel getHeaderModel() {
        return headerModel;
    }

    /** The position of the episode chosen in the episodes' play list. */
    public LiveData<Integer> getChosenPositionData() {
        // Returns whichever instance is current, so read it after setResponse; a caller that took
        // it earlier keeps the replaced one.
        return chosenPositionData;
    }

    public CoverControlInfo getCoverControlInfo() {
        return coverControlInfo;
    }

    public LiveData<String> getCoverIdData() {
        return coverIdData;
    }

    public LiveData<List<DetailItemModel>> getItemModelsData() {
        return itemModelsData;
    }

    public LiveData<List<DetailItemInfo>> getVideoDataModelsData() {
        return videoDataModelsData;
    }
}
