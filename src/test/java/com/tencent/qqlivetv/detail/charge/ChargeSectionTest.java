/*
 * Drives the charge section of a detail page across threads. Models are added to the page group
 * and the group is claimed as root on DataThread. Charge responses are posted on the event bus.
 * The main looper is then idled and an empty DataThread task is awaited before results are read.
 * The shared "shared_data.cover_id" value decides which response the section accepts. dispatch
 * then collects the section's items by class into plain lists.
 */
package com.tencent.qqlivetv.detail.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.VirtualControlInfo;
import com.tencent.qqlivetv.detail.data.thread.DataThread;
import com.tencent.qqlivetv.detail.datamodel.base.DetailDataModelGroup;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentItem;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.charge.ChargeInfoResponse;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ChargeSectionTest {

    /**
     * Posts the runnable to DataThread and blocks the test thread on a latch for up to five
     * seconds. If the runnable throws, countDown is never reached, the await times out, and the
     * assertion fails instead of the test hanging.
     */
    private static void onDataThread(Runnable runnable) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        DataThread.post(() -> {
            runnable.run();
            latch.countDown();
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void chargeListOfTheCoverBecomesTitleAndOneComponentPerItem() throws Exception {
        DetailDataModelGroup page = new DetailDataModelGroup("page");
        // The section compares response cover ids against this value: the "cover_2" answer below
        // is dropped and the "cover_1" answer fills the section.
        page.putSharedData("shared_data.cover_id", "cover_1");
        AtomicInteger changes = new AtomicInteger();
        onDataThread(() -> {
            page.addModel(ChargeModelFactory.create(new VirtualControlInfo()));
            // The root listener counts change notifications, which must be more than zero by the
            // end of the test.
            page.claimAsRoot(source -> changes.incrementAndGet());
        });

        // The answer of the charge request for another cover is ignored; the one for this cover
        // fills the section.
        List<ItemInfo> items = Arrays.asList(new ItemInfo(), new ItemInfo(), new ItemInfo());
        InterfaceTools.getEventBus().post(new ChargeInfoResponse("cover_2", items, "Other", ""));
        InterfaceTools.getEventBus().post(new ChargeInfoResponse("cover_1", items, "Thanks", "sub"));
        // Runs main-looper work first; the empty DataThread task that follows acts as a barrier,
        // since the test waits until DataThread reaches it.
        shadowOf(Looper.getMainLooper()).idle();
        onDataThread(() -> { });

        List<SearchItem> titles = new ArrayList<>();
        List<DetailComponentItem> components = new ArrayList<>();
        onDataThread(() -> {
            // Each dispatch appends the page's items of the given class to the list passed in. The
            // lists are filled on DataThread, where the models were built.
            page.dispatch(titles, SearchItem.class);
            page.dispatch(components, DetailComponentItem.class);
        });
        // The accepted response gives one title item and three components, one for each of its
        // ItemInfo entries.
        assertEquals(1, titles.size());
        assertEquals(113, titles.get(0).getViewType());
        assertEquals(3, components.size());
        assertEquals(103, components.get(0).getComponentId());
        assertTrue(changes.get() > 0);
    }
}
