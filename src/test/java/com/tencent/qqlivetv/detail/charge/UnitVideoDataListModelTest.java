/*
 * Tests the video list unit of the detail page. The line built here carries a
 * VideoDataListViewInfo serialized with JceConverter into an item's viewData, and setData turns it
 * into two adapters: index 0 lists the videos and index 1 lists the range buttons. The test's own
 * comments tie the first onDataNotified argument to the event: 4 for a selection and 3 for a
 * click. Auto play is checked through shared "shared_data.arguments", claimAsRoot and a
 * main-looper idle. A vid named by "specify_vid" wins over the "index" argument when the vid is in
 * the list.
 */
package com.tencent.qqlivetv.detail.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.BatchData;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.VideoDataListViewInfo;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.provider.convert.JceConverter;
import com.tencent.qqlivetv.search.detail.unit.VideoUnitAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The video list unit of the detail page: its paging over range buttons and the video it plays first. */
@RunWith(RobolectricTestRunner.class)
public class UnitVideoDataListModelTest {

    /** A line holding a list of ten videos (v0..v9), three range buttons and page 1 of size 4. */
    private static LineInfo line(boolean autoPlay) {
        // pageIndex 1 with pageSize 4 puts the start of the current page at video 4.
        BatchData batch = new BatchData();
        batch.pageIndex = 1;
        batch.pageSize = 4;
        batch.videos = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Video video = new Video();
            video.vid = "v" + i;
            batch.videos.add(video);
        }
        VideoDataListViewInfo viewInfo = new VideoDataListViewInfo();
        viewInfo.autoPlay = autoPlay;
        viewInfo.batchData = batch;
        // Three empty JSON entries give three range buttons. Ten videos spread four per button:
        // 0-3, 4-7 and 8-9.
        viewInfo.navItems = new ArrayList<>(Arrays.asList("{}", "{}", "{}"));

        ItemInfo item = new ItemInfo();
        item.view = new com.lanvenex.video.data.jce.tvVideoComm.View();
        // The view info travels as serialized bytes, so the model has to decode viewData just as
        // it would for a line from a response.
        item.view.viewData = new JceConverter<>(VideoDataListViewInfo.class).toBytes(viewInfo);
        GridInfo grid = new GridInfo();
        // Line, component, grid and item lists each hold exactly one entry, so the unit has a
        // single item to decode.
        grid.items = new ArrayList<>(Arrays.asList(item));
        ComponentInfo component = new ComponentInfo();
        component.grids = new ArrayList<>(Arrays.asList(grid));
        LineInfo lineInfo = new LineInfo();
        lineInfo.components = new ArrayList<>(Arrays.asList(component));
        return lineInfo;
    }

    @Test
    public void rangeButtonsFollowThePageAndTheSelectedVideo_andAClickPlaysIt() {
        UnitVideoDataListModel model = new UnitVideoDataListModel("videos");
        // setData alone builds the adapters; this test never claims the model as root.
        model.setData(line(false));

        VideoUnitAdapter videos = (VideoUnitAdapter) model.getAdapters().get(0);
        VideoUnitAdapter ranges = (VideoUnitAdapter) model.getAdapters().get(1);
        // The video adapter holds all ten videos, not just the four of the current page.
        assertEquals(10, videos.getItems().size());
        // Ten videos over three buttons: four a button. Page 1 of size 4 starts at video 4.
        assertEquals(1, ranges.getSelectedPosition());

        // Selecting video 9 moves the range to the last button (9 / 4 = 2).
        model.onDataNotified(4, 9, 0, videos);
        // Index 2 is the button for videos 8-9. A selection only moves the range; play state is
        // checked only after clicks.
        assertEquals(2, ranges.getSelectedPosition());

        // Clicking video 5 plays it: the play list moves there and only that item is marked playing.
        model.onDataNotified(3, 5, 0, videos);
        // The play list index is read only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, model.getPlaylist().getCurrentIndex());
        assertTrue(videos.getItem(5).getPlayState().isPlaying());
        model.onDataNotified(3, 6, 0, videos);
        // The second click moves the playing mark without another looper idle: item 5 is cleared
        // and item 6 is set.
        assertFalse(videos.getItem(5).getPlayState().isPlaying());
        assertTrue(videos.getItem(6).getPlayState().isPlaying());
    }

    @Test
    public void autoPlayStartsAtTheSpecifiedVideo_elseAtTheIndexArgument() {
        UnitVideoDataListModel byVid = new UnitVideoDataListModel("videos");
        ActionValueMap arguments = new ActionValueMap();
        arguments.put("specify_vid", "v7");
        arguments.put("index", 2);
        // The arguments are stored as shared data before setData, so they are already there when
        // auto play picks its start.
        byVid.putSharedData("shared_data.arguments", arguments);
        byVid.setData(line(true));
        byVid.claimAsRoot(source -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // "v7" is found at index 7, so it wins over the index argument 2.
        assertEquals(7, byVid.getPlaylist().getCurrentIndex());

        UnitVideoDataListModel byIndex = new UnitVideoDataListModel("videos");
        ActionValueMap indexOnly = new ActionValueMap();
        // No video has the vid "missing", so the start falls back to the index argument 2.
        indexOnly.put("specify_vid", "missing");
        indexOnly.put("index", 2);
        byIndex.putSharedData("shared_data.arguments", indexOnly);
        byIndex.setData(line(true));
        byIndex.claimAsRoot(source -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, byIndex.getPlaylist().getCurrentIndex());
    }
}
