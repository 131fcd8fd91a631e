/*
 * Two Robolectric tests of poster cards. The first sets PosterViewInfo data on a bare view model
 * and looks through its component's elements to see how view type 51 joins main and secondary
 * text, and how a countdown's start and end times decide whether the countdown bar shows, each
 * setData call replacing the earlier state. The second makes the player card through the
 * view-model factory, binds item data carrying a vid, focuses it with a remote key press, and
 * waits until the focus player's anchor window shows over the card with the poster canvas hidden
 * and playback running.
 */
package com.tencent.qqlivetv.arch.cards;

import static com.lanvenex.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.testing.Remote;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CountdownInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.element.HiveNode;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelFactory;
import com.tencent.qqlivetv.windowplayer.WindowPlayerTest.Page;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.FocusPlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.anchor.AnchorPlayerWindow;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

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
        // node returns null when no element holds exactly this text, so a non-null result shows
        // the joined text "Movie | 6.00" is present.
        assertNotNull(node(viewModel, "Movie | 6.00"));
        assertTrue(node(viewModel, "Movie").isVisible());
        assertFalse(viewModel.getComponent().getCountdown().isVisible());

        // A running countdown shows its bar; one that has ended hides it.
        long now = System.currentTimeMillis() / 1000;
        PosterViewInfo offer = new PosterViewInfo();
        offer.mainText = "Offer";
        offer.viewType = 1;
        offer.countdownInfo = new CountdownInfo();
        offer.countdownInfo.startTime = now - 60;
        offer.countdownInfo.endTime = now + 60;
        viewModel.setData(offer);
        assertTrue(viewModel.getComponent().getCountdown().isVisible());

        // The same object is reused with its end one second in the past; setting it again must
        // hide the bar that the previous call showed.
        offer.countdownInfo.endTime = now - 1;
        viewModel.setData(offer);
        assertFalse(viewModel.getComponent().getCountdown().isVisible());
    }

    /**
     * The home page's video card (view type 0,1,104), bound as its channel page binds it: focused,
     * it opens its video, and once the video is ready its player shows over its picture and plays.
     */
    @Test
    public void focusedVideoCardPlaysItsVideoOverItsPicture() throws Exception {
        NoPlayerLeft.drop();
        MediaPlayerLifecycleManager manager = MediaPlayerLifecycleManager.getInstance();
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // The registry maps the triple (0, 1, 104) to a view type; the cast fails unless the
        // factory returns the player variant of the card.
        PosterTextOnPicPlayerViewModel card = (PosterTextOnPicPlayerViewModel)
                ViewModelFactory.createViewModel(page.content, ViewModelRegistry.getViewType(0, 1, 104));
        ItemInfo item = new ItemInfo();
        item.extraData = new HashMap<>();
        Value vid = new Value();
        // The video id travels in the item's extraData under "vid" as a Value holding the string
        // "vid001".
        vid.valueType = 3;
        vid.strVal = "vid001";
        item.extraData.put("vid", vid);
        PosterViewInfo poster = new PosterViewInfo();
        poster.mainText = "Movie";
        card.bindItemInfo(item);
        card.updateViewData(poster);
        card.bindLifecycle(page);
        // Adding the root at a fixed size puts the card in the page's view tree, so the DPAD_DOWN
        // press can move focus into it.
        page.content.addView(card.getRootView(), new FrameLayout.LayoutParams(852, 364));
        Remote.press(page, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(card.getRootView().hasFocus());

        PlayerLayer layer = page.getPlayerLayer();
        FocusPlayerFragment player = manager.getPlayerFragment(PlayerType.focus_play);
        // Polls until every clause holds at once: the layer's anchor has become a showing
        // AnchorPlayerWindow, the anchor is shown, the poster canvas is hidden, and the focus
        // player, returned again by clearListeners, is playing.
        runUntil("the card's player shows over its picture and plays", () -> layer.getAnchor() instanceof AnchorPlayerWindow
                && ((AnchorPlayerWindow) layer.getAnchor()).isShowing() && layer.getAnchor().isAnchorShown()
                && !card.getComponent().getPosterCanvas().isVisible() && player.clearListeners().isPlaying());
    }

    /**
     * Scans the component's elements in order and returns the first HiveNode whose text equals the
     * given string exactly, or null when none does.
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
