/*
 * Builds a PosterDailyRecommendViewModel inside a plain activity and binds the same PosterViewInfo
 * twice with different fields. This checks that each setData redraws the title size and the info
 * line from the new values rather than keeping the old ones. Nodes are found by the text they
 * draw.
 */
package com.tencent.qqlivetv.arch.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.element.HiveNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosterDailyRecommendViewModelTest {

    @Test
    public void dailyCardPicksItsInfoLineAndTextSizesByItsData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PosterDailyRecommendViewModel viewModel = new PosterDailyRecommendViewModel();
        viewModel.createView(new FrameLayout(activity));
        assertNotNull(viewModel.getRootView());

        PosterViewInfo info = new PosterViewInfo();
        info.mainText = "Title";
        info.secondaryText = "Drama";
        info.extraText = "12 episodes";
        info.viewType = 25;
        viewModel.setData(info);
        // The info line joins secondary and extra text; layout 25 draws the title smaller.
        assertEquals(22f, node(viewModel, "Title").getTextSize(), 0f);
        assertNotNull(node(viewModel, "Drama/12 episodes"));

        // With the secondary text empty and view type 1, the info line is expected to be the extra
        // text alone and the title back at size 28.
        info.secondaryText = "";
        info.viewType = 1;
        viewModel.setData(info);
        assertEquals(28f, node(viewModel, "Title").getTextSize(), 0f);
        assertNotNull(node(viewModel, "12 episodes"));
    }

    /**
     * Returns the first hive node whose text has exactly the given characters, or null. A missing
     * text then fails assertNotNull, and a missing title fails on the null dereference.
     */
    private static HiveNode node(PosterDailyRecommendViewModel viewModel, String text) {
        for (Element element : viewModel.getComponent().getElements()) {
            if (element instanceof HiveNode && text.contentEquals(((HiveNode) element).getText())) {
                return (HiveNode) element;
            }
        }
        return null;
    }
}
