/*
 * Asks ViewModelFactory for two view types built by ViewModelRegistry.getViewType. For each, it
 * checks the class of the model returned and that its view was created. The poster case also
 * checks that the card keeps the style number it was asked for.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.arch.cards.CircleImageViewModel;
import com.tencent.qqlivetv.arch.cards.PosterTextBellowPicViewModel2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewModelFactoryTest {

    @Test
    public void viewTypesAskedForGiveTheirCardsWithTheirViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        // The circle image type that the history and follow list asks for.
        BaseViewModel<?> circle = ViewModelFactory.createViewModel(parent, ViewModelRegistry.getViewType(0, 8, 0));
        assertTrue(circle instanceof CircleImageViewModel);
        // The circle card draws itself as a HiveView.
        assertTrue(circle.getRootView() instanceof HiveView);

        // A poster item of style 9 gives the poster card that names that style as its own.
        BaseViewModel<?> poster = ViewModelFactory.createViewModel(parent, ViewModelRegistry.getViewType(0, 1, 9));
        assertTrue(poster instanceof PosterTextBellowPicViewModel2);
        assertNotNull(poster.getRootView());
        // The style passed to getViewType, 9, comes back from the card's own getViewType.
        assertEquals(9, ((PosterTextBellowPicViewModel2) poster).getViewType());
    }
}
