/*
 * Launches the cover detail activity with an ActionValueMap that names a cover id and a vid. It
 * finds the DetailPageFragment under FT_PAGE and the DetailCoverPageFragment among that fragment's
 * children. It then hands the cover fragment's view model a CoverPageResponse that was written to
 * bytes and parsed back by JceDecoder. Before the response, the content adapter is empty.
 * Afterwards there is one row for each ItemInfo of the single grid, pageState is 0, and the
 * default video model lists v1 and v2 and plays position 1. The view is finally measured and laid
 * out at 1920 by 1080 so its children can be counted.
 */
package com.tencent.qqlivetv.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvenex.video.activity.detail.DetailBaseActivity;
import com.lanvenex.video.activity.detail.DetailCoverActivity;
import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.tencent.qqlivetv.detail.model.page.CoverPageResponse;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.provider.parser.JceDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailCoverPageFragmentTest {

    private static Video video(String vid) {
        Video video = new Video();
        video.vid = vid;
        return video;
    }

    /** The bytes the cover request gets back, parsed the way the request parses them. */
    private static CoverPageResponse parsedResponse() {
        // One line with one component and one grid of three items, plus two videos. The three
        // items become the three adapter rows asserted later.
        CoverPageResponse response = new CoverPageResponse();
        response.controlInfo = new CoverControlInfo();
        response.controlInfo.coverId = "cover1";
        response.controlInfo.title = "A Cover";
        response.controlInfo.payStatus = 8;
        GridInfo grid = new GridInfo();
        grid.items = new ArrayList<>(Arrays.asList(new ItemInfo(), new ItemInfo(), new ItemInfo()));
        ComponentInfo component = new ComponentInfo();
        component.grids = new ArrayList<>(Arrays.asList(grid));
        LineInfo line = new LineInfo();
        line.components = new ArrayList<>(Arrays.asList(component));
        response.lines = new ArrayList<>(Arrays.asList(line));
        response.videos = new ArrayList<>(Arrays.asList(video("v1"), video("v2")));
        JceDecoder<CoverPageResponse> decoder = new JceDecoder<>(CoverPageResponse.class);
        // Writing the response to bytes and parsing it back makes the test go through the decoder
        // instead of handing over the built object as is.
        return decoder.parse(decoder.toBytes(response));
    }

    @Test
    public void coverActivityShowsThePageThatBuildsItsSectionsFromCoverData() {
        ActionValueMap values = new ActionValueMap();
        values.put("id", "cover1");
        values.put("specify_vid", "v2");
        // The map travels under the activity's KEY_EXTRA_DATA extra key.
        Intent intent = new Intent().putExtra(DetailBaseActivity.KEY_EXTRA_DATA, values);
        DetailCoverActivity activity = Robolectric.buildActivity(DetailCoverActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(DetailBaseActivity.FT_PAGE);
        assertTrue(page instanceof DetailPageFragment);
        DetailCoverPageFragment cover = null;
        // The loop keeps the last matching child fragment; if none matches, cover stays null and
        // assertNotNull fails.
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof DetailCoverPageFragment) {
                cover = (DetailCoverPageFragment) child;
            }
        }
        assertNotNull(cover);
        // The intent's "id" value reaches the cover fragment as its "common_argument.cover_id"
        // argument.
        assertEquals("cover1", cover.getArguments().getString("common_argument.cover_id"));
        // No rows exist until a cover response arrives.
        assertEquals(0, cover.getContentAdapter().getItemCount());

        // The response is handed in directly with the same cover id the fragment was opened with.
        cover.getViewModel().onCoverPageResponse("cover1", parsedResponse());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, cover.getContentAdapter().getItemCount());
        assertEquals(0, cover.pageState);
        assertEquals(Arrays.asList("v1", "v2"), Arrays.asList(
                cover.getDefaultVideoDataModel().<Video>getVideoList().get(0).vid,
                cover.getDefaultVideoDataModel().<Video>getVideoList().get(1).vid));
        // The page plays at once in its small window, from the video the intent named.
        assertEquals(Integer.valueOf(1), cover.getDefaultVideoDataModel().getPlayingPositionData().getValue());
        View list = cover.getView();
        // An exact 1920 by 1080 measure and layout is done before the child count, which then
        // matches the three adapter rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        assertEquals(3, ((android.view.ViewGroup) list).getChildCount());
    }
}
