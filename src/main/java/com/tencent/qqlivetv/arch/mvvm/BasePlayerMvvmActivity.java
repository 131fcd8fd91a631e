/*
 * Adds one PlayerLayer to the MVVM activity base and coordinates it with the rest of the screen. A
 * subclass calls setupPlayerLayer once its layout is in place, or attachPlayerLayer with its own
 * layer. Either call prepares the layer, ties it to the activity lifecycle and tags the root view
 * with it. Entering full screen hides the layer's siblings and records their visibility in the map
 * the layer supplies, and leaving full screen restores them from that map. Back presses go to the
 * layer first.
 */
package com.tencent.qqlivetv.arch.mvvm;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ktkid.video.R;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerActivity;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

public abstract class BasePlayerMvvmActivity<VM extends BaseAndroidViewModel> extends BaseMvvmActivity<VM> implements PlayerActivity {
    private PlayerLayer playerLayer;

    public final boolean isSupportWindowPlayer() {
        return playerLayer != null;
    }

    @Override
    public final PlayerLayer getPlayerLayer() {
        return playerLayer;
    }

    @Override
    public BasePlayerModel getPlayerModel() {
        // Scoped to this activity through ViewModelProviders, so repeated calls return the same
        // BasePlayerModel instance.
        return ViewModelProviders.of(this).get(BasePlayerModel.class);
    }

    protected final void setupPlayerLayer() {
        // Needs a view with id player_layer already in the content view, otherwise the call
        // throws.
        PlayerLayer potentialPlayerLayer = findViewById(R.id.player_layer);
        if (potentialPlayerLayer == null) {
            throw new RuntimeException("Unable to find PlayerLayer in current view hierarchy");
        }
        attachPlayerLayer(potentialPlayerLayer);
    }

    protected final void attachPlayerLayer(PlayerLayer playerLayer) {
        // Only one layer may be attached per activity, and a second call throws whether it comes
        // directly or through setupPlayerLayer.
        if (this.playerLayer != null) {
            throw new RuntimeException("Already set up a PlayerLayer");
        }
        this.playerLayer = playerLayer;
        this.playerLayer.prepare();
        this.playerLayer.setPlayerSizeSwitchListener(new PlayerLayer.PlayerSizeSwitchListener() {
            @Override
            public void onEnterFullScreen(SimpleArrayMap<View, Integer> siblingViewList) {
                hideSiblingViews(playerLayer, siblingViewList);
            }

            @Override
            public void onExitFullScreen(SimpleArrayMap<View, Integer> siblingViewList) {
                restoreSiblingViews(playerLayer, siblingViewList);
            }
        });
        // As an observer of the activity lifecycle, the layer receives lifecycle events without
        // further calls from subclasses.
        this.getLifecycle().addObserver(this.playerLayer);
        playerLayer.getRootView().setTag(R.id.player_layer, playerLayer);
    }

    @Override
    public void onBackPressed() {
        // If the layer reports the back press as handled, the default behaviour, which may finish
        // the activity, is skipped.
        if (playerLayer != null && playerLayer.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    protected void hideSiblingViews(PlayerLayer playerLayer, SimpleArrayMap<View, Integer> siblingViewList) {
        final ViewParent potentialParent = playerLayer.getParent();
        if (potentialParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) potentialParent;

            // 0. Skip if focused
            View currentFocused = parent.getFocusedChild();

            // 1. Hide sibling views except player_layer and the focused one
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                // A sibling is skipped if it is the layer or the focused child, or if
                // needHideSiblingViews returns true for it. Every other sibling has its visibility
                // recorded even when already hidden, and only visible ones become INVISIBLE, which
                // keeps their space in the layout.
                if (child != playerLayer && currentFocused != child && !needHideSiblingViews(child)) {
                    int visibility = child.getVisibility();
                    siblingViewList.put(child, visibility);
                    if (visibility == View.VISIBLE) {
                        child.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The focused child is handled apart from the loop, so it is recorded and hidden even
            // where needHideSiblingViews would have kept it. Nothing happens when focus is on the
            // layer or absent.
            if (currentFocused != playerLayer && currentFocused != null) {
                int visibility = currentFocused.getVisibility();
                siblingViewList.put(currentFocused, visibility);
                if (visibility == View.VISIBLE) {
                    currentFocused.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    protected void restoreSiblingViews(PlayerLayer playerLayer, SimpleArrayMap<View, Integer> siblingViewList) {
        if (siblingViewList == null) {
            return;
        }
        final ViewParent parent = playerLayer.getParent();
        final int size = siblingViewList.size();
        for (int i = 0; i < size; ++i) {
            View child = siblingViewList.keyAt(i);
            // Views that have moved to another parent since they were hidden are left alone.
            if (child != playerLayer && child.getParent() == parent) {
                Integer potentialVisibility = siblingViewList.get(child);
                if (potentialVisibility != null) {
                    int visibility = potentialVisibility;
                    // Only the three standard visibility values are written back.
                    if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
                        child.setVisibility(visibility);
                    }
                }
            }
        }
    }
}
