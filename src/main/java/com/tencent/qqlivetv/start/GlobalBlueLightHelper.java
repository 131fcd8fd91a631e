/*
 * Shows or removes the eye-protection overlay, a plain translucent View stacked on top of a
 * window's decor view. resumeActivity and resumeDialog read the global setting from
 * ActivitySelfConfig. updateActivity takes the new state from its caller and also passes it to
 * ChildClock. A window whose decor view does not exist yet is skipped, with a debug log.
 */
package com.tencent.qqlivetv.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.ActivitySelfConfig;
import com.tencent.qqlivetv.push.util.PushLogger;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

public class GlobalBlueLightHelper {

    /**
     * 护眼模式阴影效果颜色
     */
    private static int blueLightColor = 0x1AEBB113;

    public static void resumeActivity(Activity act, boolean force) {
        if (act.getWindow() == null) {
            PushLogger.debug("GlobalBlueLightHelper", "resume Activity window == null");
            return;
        }
        if (force) {
            // getDecorView creates the decor view if it does not exist yet, so forcing lets the
            // peek below succeed on a window that has not been set up yet.
            act.getWindow().getDecorView();
        }
        if (act.getWindow().peekDecorView() == null) {
            PushLogger.debug("GlobalBlueLightHelper", "resume Activity=" + act + " " + act.getWindow() + force);
            return;
        }
        setBlueLightView((ViewGroup) act.getWindow().peekDecorView(), 1, ActivitySelfConfig.isBlueLightEnabled());
    }

    public static void resumeDialog(Dialog dialog) {
        if (dialog.getWindow() == null || dialog.getWindow().peekDecorView() == null) {
            PushLogger.debug("GlobalBlueLightHelper", "resume dialog=" + dialog + " " + dialog.getWindow());
            return;
        }
        setBlueLightView((ViewGroup) dialog.getWindow().peekDecorView(), 0, ActivitySelfConfig.isBlueLightEnabled());
    }


    /**
     * Reuses an overlay found by its id, so repeated resumes never stack copies. A new view is
     * appended last with -1, -1 (MATCH_PARENT on both sides), so it covers and draws above the
     * other children. Because it is neither clickable nor focusable, input still reaches the views
     * beneath. Disabling removes the view outright.
     */
    private static void setBlueLightView(ViewGroup viewGroup, int count, boolean enable) {
        View blueView = findChildById(viewGroup, R.id.ui_blue_light_view);
        if (enable) {
            if (blueView == null) {
                blueView = new View(viewGroup.getContext());
                blueView.setClickable(false);
                blueView.setFocusable(false);
                blueView.setFocusableInTouchMode(false);
                blueView.setId(R.id.ui_blue_light_view);
                blueView.setBackgroundColor(blueLightColor);
                viewGroup.addView(blueView, -1, -1);
            }
            blueView.setVisibility(View.VISIBLE);
        } else if (blueView != null) {
            viewGroup.removeView(blueView);
        }
    }

    public static void updateActivity(Activity act, boolean enable) {
        ChildClock.dailyRecordTime(enable);
        if (act.getWindow() == null || act.getWindow().peekDecorView() == null) {
            PushLogger.debug("GlobalBlueLightHelper", "update Activity=" + act + " " + act.getWindow());
            return;
        }
        setBlueLightView((ViewGroup) act.getWindow().peekDecorView(), 1, enable);
    }

    private static View findChildById(ViewGroup viewGroup, int idRes) {
        if (viewGroup == null)
            return null;
        // Scans from the last child, where the overlay is appended, and checks direct children
        // only.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View view = viewGroup.getChildAt(i);
            if (view != null && view.getId() == idRes) {
                return view;
            }
        }
        return null;
    }
}
