/*
 * Fills the history store with records, sets an empty LineInfo on the view model and checks which
 * of its two lists shows and what its adapter holds. With records, the history list shows them
 * followed by an extra entry, each item carrying its position as a report index. With no records,
 * the more list shows only that entry and its height is set to one row of 260 design pixels. Each
 * test empties the store before it starts.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.tencent.qqlivetv.arch.util.BaseListAdapter;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KidsHistoryAndMoreLineViewModelTest {

    @Test
    public void historyRecordsFillTheHistoryRowFollowedByTheAllHistoryEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the record store outlives a test: what an earlier test played goes
        HistoryManager.deleteVideoHistories(HistoryManager.getHistoryList());
        // Added in this order, so cover2 is the newer record and is expected at index 0.
        HistoryManager.addVideoHistory(record("cover1", "Little Bear"));
        HistoryManager.addVideoHistory(record("cover2", "Sea Friends"));

        KidsHistoryAndMoreLineViewModel viewModel = new KidsHistoryAndMoreLineViewModel();
        viewModel.createView(new FrameLayout(activity));
        viewModel.setData(new LineInfo());

        View root = viewModel.getRootView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.history_list).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.more_list).getVisibility());
        BaseListAdapter<?> adapter = (BaseListAdapter<?>) ((RecyclerView) root.findViewById(R.id.history_list)).getAdapter();
        // Both records, newest first, then the entry that opens the whole history.
        assertEquals(3, adapter.getItemCount());
        ItemInfo newest = (ItemInfo) adapter.getItem(0);
        // The title is read back from the action's "video_name" argument, and the report index is
        // the string "0".
        assertEquals("Sea Friends", newest.action.actionArgs.get("video_name").strVal);
        assertEquals("0", newest.reportInfo.reportData.get("item_idx"));
        ItemInfo entry = (ItemInfo) adapter.getItem(2);
        // The entry follows the two records at index 2; its report index "2" continues the count,
        // and it carries action id 10 and is_played "1".
        assertEquals(10, entry.action.actionId);
        assertEquals("2", entry.reportInfo.reportData.get("item_idx"));
        assertEquals("1", entry.reportInfo.reportData.get("is_played"));
    }

    @Test
    public void withoutHistoryTheGridIsARowHighForTheHistoryEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty store makes the view model pick the more list instead of the history list.
        HistoryManager.deleteVideoHistories(HistoryManager.getHistoryList());

        KidsHistoryAndMoreLineViewModel viewModel = new KidsHistoryAndMoreLineViewModel();
        viewModel.createView(new FrameLayout(activity));
        viewModel.setData(new LineInfo());

        RecyclerView moreList = viewModel.getRootView().findViewById(R.id.more_list);
        assertEquals(View.VISIBLE, moreList.getVisibility());
        assertEquals(1, moreList.getAdapter().getItemCount());
        // designpx2px turns 260 design pixels into screen pixels, the height the grid gets for its
        // single row.
        assertEquals(AutoDesignUtils.designpx2px(260), moreList.getLayoutParams().height);
    }

    /**
     * The cover id is used as the video id too, so each record is told apart by its cover alone.
     */
    private static VideoInfo record(String cover, String title) {
        VideoInfo info = new VideoInfo();
        info.videoId = cover;
        info.coverId = cover;
        info.coverType = "2";
        info.title = title;
        return info;
    }
}
