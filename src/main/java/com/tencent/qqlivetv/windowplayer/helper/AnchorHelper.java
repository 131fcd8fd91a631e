package com.tencent.qqlivetv.windowplayer.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.windowplayer.window.core.Anchor;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

/**
 * Finds the player layer of a view's window and places anchors in it.
 */
public class AnchorHelper {

    private AnchorHelper() {
    }

    /**
     * The player layer of the view's root view: the one the activity tagged on its root view, else
     * the first one found in the tree.
     */
    public static PlayerLayer findPlayerLayer(View view) {
        if (view == null) {
            return null;
        }
        View root = view.getRootView();
        Object tag = root.getTag(R.id.player_layer);
        if (tag instanceof PlayerLayer) {
            return (PlayerLayer) tag;
        }
        return findIn(root);
    }

    private static PlayerLayer findIn(View view) {
        if (view instanceof PlayerLayer) {
            return (PlayerLayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PlayerLayer layer = findIn(group.getChildAt(i));
                if (layer != null) {
                    return layer;
                }
            }
        }
        return null;
    }

    /**
     * The anchor now set in the player layer of the view's window; null without layer or anchor.
     */
    public static Anchor getAnchor(View view) {
        PlayerLayer layer = findPlayerLayer(view);
        return layer == null ? null : layer.getAnchor();
    }

    /**
     * Puts the anchor view's rect, in the layer's coordinates, into outRect. False when the anchor
     * is not laid out in the same root view as the layer, or its rect is empty.
     */
    public static boolean calculateAnchorRect(View rootView, PlayerLayer layer, View anchor, Rect outRect) {
        if (rootView == null || layer == null || anchor == null || outRect == null) {
            return false;
        }
        if (anchor.getRootView() != rootView || layer.getRootView() != rootView) {
            return false;
        }
        if (anchor.getWidth() <= 0 || anchor.getHeight() <= 0 || !anchor.isShown()) {
            return false;
        }
        int[] anchorLocation = new int[2];
        int[] layerLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        layer.getLocationInWindow(layerLocation);
        int left = anchorLocation[0] - layerLocation[0];
        int top = anchorLocation[1] - layerLocation[1];
        outRect.set(left, top, left + anchor.getWidth(), top + anchor.getHeight());
        return !outRect.isEmpty();
    }
}
