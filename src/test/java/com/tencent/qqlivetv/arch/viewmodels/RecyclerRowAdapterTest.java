/*
 * Lays out a RecyclerRowAdapter subclass with three circle-card rows in a RecyclerView inside an
 * activity, then clicks and long-clicks the second row's card. The adapter's listeners get the
 * holder along with its outer and inner positions. onViewRecycled must then detach both listeners
 * and the adapter reference from the holder.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerRowAdapterTest {

    /** Rows of circle cards; as in the history list, each row is its own position holder. */
    private static final class CardRows extends RecyclerRowAdapter<HistoryViewHolder> {
        /**
         * Three rows of 300 px take 900 px of the 2000 px parent, so all of them are laid out and
         * bound.
         */
        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a CircleImageSimpleViewModel whose view becomes the holder's card.
            CircleImageSimpleViewModel card = new CircleImageSimpleViewModel();
            card.createView(parent);
            // Full width, 300 px high.
            card.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 300);
            return new HistoryViewHolder(card);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder is passed as both holders of the two-holder bind, and the click below
            // reports 1 for both the outer and inner position of row 1.
            onBindViewHolderWithPrevious(holder, holder, position);
            onBindViewHolderWithPayload(holder, position, 0);
        }

        @Override
        public ComponentBinder getRowItemHolder(RecyclerView.ViewHolder holder) {
            // No row item holder is given; the row is bound only through the two calls in
            // onBindViewHolder.
            return null;
        }
    }

    @Test
    public void boundRowsHandTheirClicksAndLongClicksOnWithTheirPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        CardRows adapter = new CardRows();
        List<Object> clicks = new ArrayList<>();
        // The cast gives the lambda its target type. The listener records holder, outer position
        // and inner position in that order, so each click adds three entries.
        adapter.setClickListener((RecyclerRowAdapter.ClickCallback<HistoryViewHolder>) (holder, outer, inner) -> {
            clicks.add(holder);
            clicks.add(outer);
            clicks.add(inner);
        });
        // Takes the long click (returns true) only for inner position 1, so the long click on the
        // second row below returns true.
        adapter.setLongClickListener((RecyclerRowAdapter.LongClickCallback<HistoryViewHolder>) (holder, outer, inner) -> inner == 1);
        rows.setAdapter(adapter);
        // Attaching at a fixed 1000×2000 size and then idling the main looper runs the layout that
        // creates and binds the rows.
        activity.setContentView(rows, new ViewGroup.LayoutParams(1000, 2000));
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 is the second row.
        HistoryViewHolder second = (HistoryViewHolder) rows.findViewHolderForAdapterPosition(1);
        // The bound row holds its adapter while it is bound.
        assertSame(adapter, second.getAdapterContext());

        second.getViewModel().getRootView().performClick();
        assertEquals(3, clicks.size());
        assertSame(second, clicks.get(0));
        assertEquals(1, clicks.get(1));
        assertEquals(1, clicks.get(2));
        // The long click goes to the long click listener, which takes it for the second row.
        assertTrue(second.getViewModel().getRootView().performLongClick());

        // A recycled row lets go of the listeners and of its adapter.
        adapter.onViewRecycled(second);
        // After recycling, a click adds nothing and clicks stays at 3.
        second.getViewModel().getRootView().performClick();
        assertEquals(3, clicks.size());
        assertEquals(null, second.getAdapterContext());
    }
}
