/*
 * Checks that YoungMvPlayerListAdapter rebinds a holder from its card's current content: the same
 * card is bound at position 0, its cid is changed, and it is bound again.
 */
package com.tencent.qqlivetv.model.news.youngmv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.model.news.data.NewsCard;
import com.tencent.qqlivetv.model.news.data.NewsPlaylist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The children's music video list shows its playlist's cards. */
@RunWith(RobolectricTestRunner.class)
public class YoungMvPlayerListAdapterTest {

    @Test
    public void itemBoundAgainShowsItsCardsNewContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsPlaylist playlist = new NewsPlaylist();
        NewsCard card = new NewsCard();
        card.setCid("first");
        playlist.getCards().add(card);
        // An adapter over the one-card playlist; the 0 and empty string arguments are passed as
        // they stand.
        YoungMvPlayerListAdapter adapter = new YoungMvPlayerListAdapter(activity, playlist, 0, "");
        YoungMvPlayerListAdapter.YoungMvItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        card.setCid("second");
        adapter.onBindViewHolder(holder, 0);
        // The title must show the new cid, second, not the value from the first bind.
        assertEquals("second", holder.binding.title.getText().toString());
    }
}
