/*
 * Drives a DetailHeaderTinyPlayViewModel under Robolectric. Each case builds a host activity,
 * creates the header's view under a FrameLayout and binds the activity as lifecycle owner. It then
 * hands the header a CoverInfo whose VersionedLiveData holds the play lists, and reads the
 * button_tips TextView while the lists' playing positions move or the list value is replaced. The
 * main looper is idled after accept and after each setValue so posted LiveData work reaches the
 * view. The checks after setPlayingPosition run without idling, so they expect the text to change
 * within that call.
 */
package com.tencent.qqlivetv.detail.header;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsg;
import com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList;
import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverHeaderViewInfo;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.observable.CoverInfo;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The detail header follows the video its play lists pick: its tips line shows that video's tips. */
@RunWith(RobolectricTestRunner.class)
public class DetailHeaderTinyPlayViewModelTest {
    /**
     * Empty TVActivity subclass that Robolectric builds as both the header's parent and its
     * lifecycle owner, with no page logic of its own.
     */
    public static class HostActivity extends TVActivity {
    }

    /**
     * Builds a DetailItemInfo whose videos mirror the given strings one for one: video i gets both
     * its vid and its single ButtonTipsMsg text set to tips[i], so the shown text names the picked
     * video. For example, list("a0", "a1") gives two videos, and picking position 1 should show
     * "a1". The message list is copied into an ArrayList, so it is mutable, unlike the singleton
     * list.
     */
    private static DetailItemInfo list(String... tips) {
        Video[] videos = new Video[tips.length];
        for (int i = 0; i < tips.length; i++) {
            ButtonTipsMsg msg = new ButtonTipsMsg();
            msg.tips = tips[i];
            videos[i] = new Video();
            videos[i].vid = tips[i];
            videos[i].buttonTipsList = new ButtonTipsMsgList();
            videos[i].buttonTipsList.msgList = new java.util.ArrayList<>(Collections.singletonList(msg));
        }
        return new DetailItemInfo(Arrays.asList(videos), false, false);
    }

    @Test
    public void tipsFollowThePickedVideo_andAnotherListWithoutVideoDoesNotTakeOver() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        DetailHeaderTinyPlayViewModel header = new DetailHeaderTinyPlayViewModel();
        header.createView(parent);
        header.bindLifecycleOwner(activity);

        // first holds two videos and second holds one; both sit in the one lists value that
        // reaches the header through the CoverInfo.
        DetailItemInfo first = list("a0", "a1");
        DetailItemInfo second = list("b0");
        VersionedLiveData<List<DetailItemInfo>> lists = new VersionedLiveData<>();
        lists.setValue(Arrays.asList(first, second));
        CoverHeaderViewInfo info = new CoverHeaderViewInfo();
        info.title = "cover";
        info.bottomText = "bottom";
        header.accept(new CoverInfo("cover_details_header", info, false, lists));
        shadowOf(Looper.getMainLooper()).idle();
        TextView tips = header.getRootView().findViewById(R.id.button_tips);
        // Before any list picks a video, the tips line shows the cover's bottomText.
        assertEquals("bottom", tips.getText().toString());

        // Picking index 1 in first selects video a1, whose tips replace bottomText.
        first.setPlayingPosition(1);
        assertEquals("a1", tips.getText().toString());
        // The second list picks nothing it has: the first list's video stays.
        second.setPlayingPosition(5);
        assertEquals("a1", tips.getText().toString());
        // Once second picks an index it actually holds, it becomes the list that the header
        // follows.
        second.setPlayingPosition(0);
        assertEquals("b0", tips.getText().toString());
        // The current list clears its pick: the cover's own text comes back.
        second.setPlayingPosition(-1);
        assertEquals("bottom", tips.getText().toString());
    }

    @Test
    public void listsThatNoLongerHoldThePickingListBringTheCoverTextBack() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        DetailHeaderTinyPlayViewModel header = new DetailHeaderTinyPlayViewModel();
        header.createView(parent);
        header.bindLifecycleOwner(activity);

        DetailItemInfo first = list("a0");
        DetailItemInfo second = list("b0");
        VersionedLiveData<List<DetailItemInfo>> lists = new VersionedLiveData<>();
        lists.setValue(Arrays.asList(first, second));
        CoverHeaderViewInfo info = new CoverHeaderViewInfo();
        info.bottomText = "bottom";
        header.accept(new CoverInfo("cover_details_header", info, false, lists));
        shadowOf(Looper.getMainLooper()).idle();
        TextView tips = header.getRootView().findViewById(R.id.button_tips);

        // second becomes the picking list, showing b0.
        second.setPlayingPosition(0);
        assertEquals("b0", tips.getText().toString());
        // The new lists value no longer contains second; after the idle, the header drops second's
        // pick and shows the cover text, even though first is still present, because first never
        // picked a video.
        lists.setValue(Collections.singletonList(first));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bottom", tips.getText().toString());
    }
}
