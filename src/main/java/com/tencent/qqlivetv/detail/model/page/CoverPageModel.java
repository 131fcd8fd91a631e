/*
 * Holds a cover page's state in three LiveData values plus the last control info. The constructor
 * seeds the cover id. setResponse then replaces the id only when the response carries a non-empty
 * one, rebuilds the entry list by flattening lines, components, grids and items, and sets the play
 * list value. Observers get a new list on every response, even an empty one, and setValue
 * restricts the calls to the main thread.
 */
package com.tencent.qqlivetv.detail.model.page;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;
import com.tencent.qqlivetv.detail.model.item.DetailItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data of one cover page: its control info, the entries of its sections (one per item of each
 * line) and its play lists. The page observes the three live values.
 */
public class CoverPageModel {
    /**
     * Starts as the id passed to the constructor, so observers have a value before any response
     * arrives.
     */
    private final MutableLiveData<String> coverIdData = new MutableLiveData<>();
    private final MutableLiveData<List<DetailItemModel>> itemModelsData = new MutableLiveData<>();
    private final MutableLiveData<List<DetailItemInfo>> videoDataModelsData = new MutableLiveData<>();
    private CoverControlInfo coverControlInfo;

    public CoverPageModel(String coverId) {
        coverIdData.setValue(coverId);
    }

    /** Takes a parsed answer of the cover request; must run on the main thread. */
    public void setResponse(CoverPageResponse response) {
        // Stored as given, even when null, so getCoverControlInfo always reflects the latest
        // response; a null response throws here.
        coverControlInfo = response.controlInfo;
        if (coverControlInfo != null && coverControlInfo.coverId != null
                && !coverControlInfo.coverId.isEmpty()) {
            // A null or empty id in the response keeps the id set before.
            coverIdData.setValue(coverControlInfo.coverId);
        }
        itemModelsData.setValue(buildItemModels(response.lines));
        // No videos yield an empty list rather than null; otherwise the whole video list becomes a
        // single DetailItemInfo, so this value never holds more than one element.
        if (response.videos == null || response.videos.isEmpty()) {
            videoDataModelsData.setValue(Collections.emptyList());
        } else {
            videoDataModelsData.setValue(Collections.singletonList(
                    new DetailItemInfo(response.videos, true, false)));
        }
    }

    /**
     * Walks four levels and skips a null at any of them, so a line without components adds
     * nothing; two grids of three items each give six entries, in order.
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
