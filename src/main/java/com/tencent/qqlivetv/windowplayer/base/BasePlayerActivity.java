/*
 * Hosts a window player inside a TV activity. initPlayerLayer finds the page's PlayerLayer, first
 * by id and then by a breadth-first walk of the view tree, and setPlayerLayer wires it up once.
 * When the layer goes full size, its listener hides the layer's sibling views and records their
 * visibilities in the map it is handed. When the layer leaves full size, the same map is used to
 * restore them. Back presses go to the layer first, and the player model is a ViewModel whose
 * class comes from the subclass's type argument.
 */
package com.tencent.qqlivetv.windowplayer.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerActivity;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import java.lang.reflect.ParameterizedType;
import java.util.LinkedList;
import java.util.Queue;

public abstract class BasePlayerActivity<T extends BasePlayerModel> extends TVActivity implements PlayerActivity {

    /**
     * Created lazily by getPlayerModel and then cached on this activity.
     */
    private T playerModel;
    /**
     * Set at most once, through setPlayerLayer; null means the page has no window player.
     */
    private PlayerLayer playerLayer;

    public final boolean isSupportWindowPlayer() {
        return this.playerLayer != null;
    }

    @Override
    public final PlayerLayer getPlayerLayer() {
        return playerLayer;
    }

    @Override
    public T getPlayerModel() {
        // The model class is read from the runtime class's direct superclass, so it must be
        // declared with a concrete class argument. For class DetailActivity extends
        // BasePlayerActivity<DetailModel>, index 0 is DetailModel. A superclass without type
        // arguments fails the ParameterizedType cast.
        if (playerModel == null) {
            final Class genericClass = (Class)( (ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            final Class modelClass = genericClass == null ? BasePlayerModel.class : genericClass;
            // ViewModelProviders scopes the instance to this activity, so the same model comes
            // back after a configuration change.
            playerModel = (T)ViewModelProviders.of(this).get(modelClass);
        }
        return playerModel;
    }

    /** Sets the page's layout, which holds the player layer that initPlayerLayer looks for. */
    protected void setPlayerContentView(int layoutResId) {
        setContentView(layoutResId);
    }

    /** Called when the page's player starts playing; pages that react to it override this. */
    protected void onStartPlay() {
    }

    /**
     * Must run after the content view is set. It throws if no PlayerLayer exists in the view tree,
     * and setPlayerLayer throws if a layer was already set.
     */
    protected final void initPlayerLayer() {
        // 先按 id 查找 PlayerLayer
        PlayerLayer playerLayer = findViewById(R.id.player_layer);
        if ( playerLayer == null ) {
            // 找不到时，从根视图开始逐层遍历所有子视图，寻找PlayerLayer
            final Queue<View> views = new LinkedList<>();
            // Breadth-first from the decor view, so the first PlayerLayer found at the shallowest
            // depth wins.
            views.add(getWindow().getDecorView());
            while (!views.isEmpty()) {
                final View view = views.poll();
                // A null result is treated as no match, and the view is then checked for children
                // to enqueue.
                playerLayer = DateUtils.asType(view, PlayerLayer.class);
                if (playerLayer != null) {
                    break;
                }
                final ViewGroup group = DateUtils.asType(view, ViewGroup.class);
                if (group == null) {
                    continue;
                }
                final int childCount = group.getChildCount();
                for (int index = 0; index < childCount; ++index) {
                    final View child = group.getChildAt(index);
                    views.add(child);
                }
            }
            if ( playerLayer == null ) {
                // 如果还是没有找到，就会报异常了。
                throw new RuntimeException("Unable to find PlayerLayer in current view hierarchy");
            }
        }
        setPlayerLayer(playerLayer);
    }

    /**
     * Throws on a second call, so the activity keeps the first layer it was given.
     */
    protected final void setPlayerLayer(@NonNull final PlayerLayer playerLayer) {
        if (this.playerLayer != null) {
            throw new RuntimeException("Already set up a PlayerLayer");
        }
        this.playerLayer = playerLayer;
        this.playerLayer.initialize();
        // Entering full size hides the layer's siblings and leaving it restores them. Both go
        // through the overridable attach and detach hooks with the map the layer passes in.
        this.playerLayer.setPlayerSizeSwitchListener(new PlayerLayer.PlayerSizeSwitchListener() {
            @Override
            public void onEnterFullSize(@NonNull final SimpleArrayMap<View, Integer> visibilities) {
                BasePlayerActivity.this.onPlayerLayerAttached(playerLayer, visibilities);
            }

            @Override
            public void onExitFullSize(@NonNull final SimpleArrayMap<View, Integer> visibilities) {
                BasePlayerActivity.this.onPlayerLayerDetached(playerLayer, visibilities);
            }
        });
        // The layer observes this activity's lifecycle from here on.
        getLifecycle().addObserver(this.playerLayer);
        // Stores the layer on its root view under the player_layer key, so it can be looked up
        // from the root view.
        playerLayer.getRootView().setTag(R.id.player_layer, playerLayer);
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        // The layer gets the first chance at the press. The activity's default back handling runs
        // only when the layer does not consume it.
        if (playerLayer != null && playerLayer.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @CallSuper
    protected void hideSiblingViews(@NonNull final PlayerLayer playerLayer, @NonNull final SimpleArrayMap<View, Integer> visibilities) {
        final ViewParent viewParent = playerLayer.getParent();
        if (viewParent instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) viewParent;
            final View focusedChild = viewGroup.getFocusedChild();
            final int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; ++index) {
                final View child = viewGroup.getChildAt(index);
                if (child == playerLayer) {
                    continue;
                }
                if ( focusedChild == child ) {
                    continue;
                }
                // A sibling skipped here keeps its visibility and stays out of the map, so
                // restoring leaves it alone.
                if ( shouldKeepVisible(child) ) {
                    continue;
                }
                final int originalVisibility = child.getVisibility();
                // The original value is recorded for every handled sibling, including GONE or
                // INVISIBLE ones, so restoring can put each one back exactly.
                visibilities.put(child, originalVisibility);
                if (originalVisibility == View.VISIBLE) {
                    // Uses INVISIBLE, so hidden siblings keep their layout space; a sibling that
                    // is already GONE stays GONE.
                    child.setVisibility(View.INVISIBLE);
                }
            }
            // also check focused child
            if ( focusedChild != playerLayer && focusedChild != null) {
                final int originalVisibility = focusedChild.getVisibility();
                visibilities.put(focusedChild, originalVisibility);
                if (originalVisibility == View.VISIBLE) {
                    focusedChild.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * A sibling the full-screen player leaves visible.
     */
    protected boolean shouldKeepVisible(View child) {
        return false;
    }

    @CallSuper
    protected void restoreSiblingViews(@NonNull final PlayerLayer playerLayer, final SimpleArrayMap<View, Integer> visibilities) {
        if (visibilities == null) {
            return;
        }
        final ViewParent viewParent = playerLayer.getParent();
        final int size = visibilities.size();
        for (int index = 0; index < size; ++index) {
            final View child = visibilities.keyAt(index);
            if (child == playerLayer) {
                continue;
            }
            // Entries for views that now sit under another parent are skipped, so only children of
            // the layer's current parent are changed.
            if ( child.getParent() != viewParent ) {
                continue;
            }
            final Integer originalVisibility = visibilities.get(child);
            if (originalVisibility == null) {
                continue;
            }
            // Only the three known visibility constants are written back; any other stored value
            // is ignored.
            switch (originalVisibility.intValue()) {
                case View.VISIBLE:
                case View.INVISIBLE:
                case View.GONE:
                    child.setVisibility(originalVisibility);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        com.tencent.qqlive.module.videoreport.b.b.a().a(this, ev, false, true);
        boolean result=super.dispatchTouchEvent(ev);
        com.tencent.qqlive.module.videoreport.b.b.a().a(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        com.tencent.qqlive.module.videoreport.b.b.a().a(this, newConfig);
    }

    /**
     * The player layer went full size: its siblings are hidden, their visibilities kept in keepViews.
     */
    @CallSuper
    protected void onPlayerLayerAttached(PlayerLayer windowPlayer, SimpleArrayMap<View, Integer> keepViews) {
        hideSiblingViews(windowPlayer, keepViews);
    }

    /**
     * The player layer left full size: the siblings get back the visibilities kept in keepViews.
     */
    @CallSuper
    protected void onPlayerLayerDetached(PlayerLayer windowPlayer, SimpleArrayMap<View, Integer> keepViews) {
        restoreSiblingViews(windowPlayer, keepViews);
    }
}
