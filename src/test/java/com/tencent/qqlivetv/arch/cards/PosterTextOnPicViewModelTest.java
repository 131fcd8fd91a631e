/*
 * Runs one PosterTextOnPicViewModel view through three binds: a type-51 poster, then an offer
 * whose countdown window contains the current time, then the same offer with its end moved into
 * the past. Each step checks which hive nodes and whether the countdown bar are visible, so the
 * model must recompute visibility on every setData.
 */
package com.tencent.qqlivetv.arch.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lanvenex.video.data.jce.tvVideoSuper.CountdownInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.element.HiveNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosterTextOnPicViewModelTest {

    @Test
    public void priceLineAndCountdownFollowTheData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PosterTextOnPicViewModel viewModel = new PosterTextOnPicViewModel();
        viewModel.createView(new FrameLayout(activity));

        // A poster of type 51 moves its main text to the label and shows "main | secondary".
        PosterViewInfo info = new PosterViewInfo();
        info.mainText = "Movie";
        info.secondaryText = "6.00";
        info.viewType = 51;
        viewModel.setData(info);
        // Main and secondary text are joined with " | ", while the main text on its own still
        // shows as the label.
        assertNotNull(node(viewModel, "Movie | 6.00"));
        assertTrue(node(viewModel, "Movie").isVisible());
        // This poster has no countdownInfo, so the bar stays hidden.
        assertFalse(viewModel.getComponent().getCountdown().isVisible());

        // A running countdown shows its bar; one that has ended hides it.
        long now = System.currentTimeMillis() / 1000;
        PosterViewInfo offer = new PosterViewInfo();
        offer.mainText = "Offer";
        offer.viewType = 1;
        offer.countdownInfo = new CountdownInfo();
        // Times are in seconds (milliseconds divided by 1000). The window runs from a minute ago
        // to a minute ahead, so the countdown is running now.
        offer.countdownInfo.startTime = now - 60;
        offer.countdownInfo.endTime = now + 60;
        viewModel.setData(offer);
        assertTrue(viewModel.getComponent().getCountdown().isVisible());

        // An end one second in the past means the countdown is over, even though the same object
        // is bound again.
        offer.countdownInfo.endTime = now - 1;
        viewModel.setData(offer);
        assertFalse(viewModel.getComponent().getCountdown().isVisible());
    }

    /**
     * First hive node whose text matches exactly, or null; calling isVisible on a null result
     * throws, which fails the test.
     */
    private static HiveNode node(PosterTextOnPicViewModel viewModel, String text) {
        for (Element element : viewModel.getComponent().getElements()) {
            if (element instanceof HiveNode && text.contentEquals(((HiveNode) element).getText())) {
                return (HiveNode) element;
            }
        }
        return null;
    }
}
