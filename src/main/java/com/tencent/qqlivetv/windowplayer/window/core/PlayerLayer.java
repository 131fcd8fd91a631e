package com.tencent.qqlivetv.windowplayer.window.core;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerRootView;
import com.tencent.qqlivetv.windowplayer.helper.PlayerSuppressor;

/**
 * The layer of a player activity that holds the window player. With an anchor the player's root
 * view sits over the anchor's rect (the small window) or fills the layer (full screen); switchSize
 * moves between the two and tells the activity, which hides or restores the layer's siblings, and
 * the player fragment, which switches its modules' window type. While a scene suppresses the
 * player, its root view is hidden.
 */
public class PlayerLayer extends FrameLayout implements LifecycleObserver {

    private static final String TAG = "PlayerLayer";

    /**
     * Told when the player fills the layer and when it goes back to its anchor. Either pair of
     * names can be implemented.
     */
    public interface PlayerSizeSwitchListener {
        default void onEnterFullSize(SimpleArrayMap<View, Integer> visibilities) {
            onEnterFullScreen(visibilities);
        }

        default void onExitFullSize(SimpleArrayMap<View, Integer> visibilities) {
            onExitFullScreen(visibilities);
        }

        default void onEnterFullScreen(SimpleArrayMap<View, Integer> siblingViewList) {
        }

        default void onExitFullScreen(SimpleArrayMap<View, Integer> siblingViewList) {
        }
    }

    private Anchor anchor;
    private boolean fullScreen = false;
    private boolean initialized = false;
    private int flags = 0;
    private PlayerSizeSwitchListener sizeSwitchListener;
    private final ArrayMap<View, Integer> siblingVisibilities = new ArrayMap<>();
    private final SparseArray<PlayerSuppressor> suppressors = new SparseArray<>();
    private final Rect anchorRect = new Rect();
    private final OnLayoutChangeListener layoutChangeListener =
            (v, l, t, r, b, ol, ot, or, ob) -> {
                if (l != ol || t != ot || r != or || b != ob) {
                    post(this::updateAnchor);
                }
            };

    public PlayerLayer(Context context) {
        super(context);
    }

    public PlayerLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize() {
        initialized = true;
        setClipChildren(false);
    }

    public void prepare() {
        initialize();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setPlayerSizeSwitchListener(PlayerSizeSwitchListener listener) {
        this.sizeSwitchListener = listener;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public boolean hasAnchor() {
        return anchor != null;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isMiniScreen() {
        return !fullScreen;
    }

    public boolean isLayoutReady() {
        return ViewCompat.isAttachedToWindow(this) && getWidth() > 0 && getHeight() > 0;
    }

    /**
     * True when the player's root view is in this layer, visible, at an anchor.
     */
    public boolean isShowing() {
        View root = getPlayerRootView();
        return anchor != null && root != null && root.getParent() == this
                && root.getVisibility() == VISIBLE && getVisibility() == VISIBLE;
    }

    /**
     * Anchors the window player here: its root view joins this layer and is placed over the
     * anchor, and the anchor's fragment is told it is shown.
     */
    public void setAnchor(Anchor newAnchor) {
        if (newAnchor == null || newAnchor == anchor) {
            if (newAnchor != null) {
                updateAnchor();
            }
            return;
        }
        if (anchor != null) {
            View oldView = anchor.getAnchorView();
            if (oldView != null) {
                oldView.removeOnLayoutChangeListener(layoutChangeListener);
            }
            anchor.detach();
        }
        anchor = newAnchor;
        anchor.attach(this);
        View anchorView = anchor.getAnchorView();
        if (anchorView != null) {
            anchorView.addOnLayoutChangeListener(layoutChangeListener);
        }
        updateAnchor();
    }

    public void removeAnchor(Anchor oldAnchor) {
        if (oldAnchor == null || oldAnchor != anchor) {
            return;
        }
        if (fullScreen && !switchSize()) {
            fullScreen = false;
            if (sizeSwitchListener != null) {
                sizeSwitchListener.onExitFullSize(siblingVisibilities);
            }
            siblingVisibilities.clear();
        }
        View anchorView = anchor.getAnchorView();
        if (anchorView != null) {
            anchorView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        anchor.detach();
        anchor = null;
        oldAnchor.setAnchorShown(false);
        AbstractPlayerFragment fragment = oldAnchor.getPlayerFragment();
        if (fragment != null) {
            fragment.handleAnchorClipped();
        }
    }

    /**
     * Places the player's root view for the current anchor and size. When a small-window anchor
     * has no place (its view is gone or not laid out), the player is clipped.
     */
    public void updateAnchor() {
        final Anchor current = anchor;
        if (current == null) {
            return;
        }
        MediaPlayerRootView root = getPlayerRootView();
        if (root == null) {
            return;
        }
        if (root.getParent() != this) {
            ViewGroup parent = (ViewGroup) root.getParent();
            if (parent != null) {
                parent.removeView(root);
            }
            addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        final AbstractPlayerFragment fragment = current.getPlayerFragment();
        if (fullScreen) {
            setRootBounds(root, null);
        } else if (current.calculateRect(this, anchorRect)) {
            setRootBounds(root, anchorRect);
        } else {
            TVCommonLog.i(TAG, "updateAnchor: anchor has no place");
            current.setAnchorShown(false);
            if (fragment != null) {
                fragment.handleAnchorClipped();
            }
            return;
        }
        current.setAnchorShown(true);
        if (fragment != null) {
            if (fragment.getWindowType() == MediaPlayerConstants.WindowType.UNKNOW && !fragment.isDetached()) {
                fragment.switchWindow(currentWindowType());
            }
            fragment.handleAnchorShown();
        }
        applySuppression();
    }

    private MediaPlayerConstants.WindowType currentWindowType() {
        if (fullScreen) {
            return MediaPlayerConstants.WindowType.FULL;
        }
        return anchor != null && anchor.getAnchorType() == Anchor.AnchorType.FLOAT
                ? MediaPlayerConstants.WindowType.FLOAT : MediaPlayerConstants.WindowType.SMALL;
    }

    private static void setRootBounds(View root, Rect rect) {
        LayoutParams params = (LayoutParams) root.getLayoutParams();
        if (rect == null) {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            params.leftMargin = 0;
            params.topMargin = 0;
        } else {
            params.width = rect.width();
            params.height = rect.height();
            params.leftMargin = rect.left;
            params.topMargin = rect.top;
        }
        root.setLayoutParams(params);
    }

    /**
     * Moves the player between its anchor and the full layer, the focus with it (back at its
     * anchor, the anchor's view takes it). False without an anchor, or when a full-screen-only
     * player would leave full screen.
     */
    public boolean switchSize() {
        if (anchor == null) {
            return false;
        }
        AbstractPlayerFragment fragment = anchor.getPlayerFragment();
        if (fullScreen && fragment != null && !fragment.getPlayerType().isSupportSmallWindow()) {
            return false;
        }
        fullScreen = !fullScreen;
        if (fullScreen) {
            siblingVisibilities.clear();
            if (sizeSwitchListener != null) {
                sizeSwitchListener.onEnterFullSize(siblingVisibilities);
            }
        } else if (sizeSwitchListener != null) {
            sizeSwitchListener.onExitFullSize(siblingVisibilities);
            siblingVisibilities.clear();
        }
        updateAnchor();
        if (fragment != null) {
            fragment.switchWindow(currentWindowType());
        }
        View root = getPlayerRootView();
        if (fullScreen && root != null && root.getParent() == this) {
            root.requestFocus();
        } else if (!fullScreen && anchor.getAnchorView() != null) {
            anchor.getAnchorView().requestFocus();
        }
        return true;
    }

    /**
     * Back in full screen goes back to the small window.
     */
    public boolean handleBackPressed() {
        if (fullScreen && anchor != null) {
            return switchSize();
        }
        return false;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void removeFlag(int flag) {
        flags &= ~flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /**
     * A scene (a dialog, a cover page...) over the player until it is removed; with a suppressor,
     * it hides the player while that still suppresses. A scene without one hides nothing (the
     * cover page holds its scene while its small window plays).
     */
    public void addSuppressor(int sceneFlag, PlayerSuppressor suppressor) {
        suppressors.put(sceneFlag, suppressor);
        applySuppression();
    }

    public void addSuppressor(int sceneFlag) {
        addSuppressor(sceneFlag, null);
    }

    public void removeSuppressor(int sceneFlag) {
        suppressors.remove(sceneFlag);
        applySuppression();
    }

    public void clearSuppressors() {
        suppressors.clear();
        applySuppression();
    }

    public boolean isSuppressed() {
        for (int i = 0; i < suppressors.size(); i++) {
            PlayerSuppressor suppressor = suppressors.valueAt(i);
            if (suppressor != null && suppressor.isStillSuppressing()) {
                return true;
            }
        }
        return false;
    }

    private void applySuppression() {
        MediaPlayerRootView root = getPlayerRootView();
        if (root == null || root.getParent() != this) {
            return;
        }
        boolean suppressed = isSuppressed() && !fullScreen;
        if (suppressed && root.getVisibility() == VISIBLE) {
            root.setVisibility(INVISIBLE);
        } else if (!suppressed && root.getVisibility() == INVISIBLE) {
            root.setVisibility(VISIBLE);
        }
    }

    private MediaPlayerRootView getPlayerRootView() {
        return MediaPlayerLifecycleManager.getInstance().getMediaPlayerRootView();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (anchor != null) {
            View anchorView = anchor.getAnchorView();
            if (anchorView != null) {
                anchorView.removeOnLayoutChangeListener(layoutChangeListener);
            }
            anchor.detach();
            anchor = null;
        }
        fullScreen = false;
        siblingVisibilities.clear();
        suppressors.clear();
    }
}
