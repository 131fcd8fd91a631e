package com.tencent.qqlivetv.arch.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ktkid.video.R;
import com.tencent.qqlivetv.tvglide.GlideTV;

/**
 * Recycler view helpers.
 */
public final class RecyclerViewHelper {

    /** Pauses the image loads of the rows' glide manager while the rows scroll. */
    private static final RecyclerView.OnScrollListener PAUSE_WHILE_SCROLLING = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rows, int newState) {
            Object manager = rows.getTag(R.id.tag_glide_manager);
            if (manager instanceof RequestManager) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ((RequestManager) manager).resumeRequests();
                } else {
                    ((RequestManager) manager).pauseRequests();
                }
            }
        }
    };

    private RecyclerViewHelper() {
    }

    /**
     * Ties the rows to the page that hosts them (an activity or fragment; else the rows' own
     * context): the host's image loads wait while the rows scroll and go on when they stop, as
     * the pages do for their grids.
     */
    public static void attach(RecyclerView rows, Object host) {
        if (rows == null) {
            return;
        }
        boolean attached = rows.getTag(R.id.tag_glide_manager) != null;
        RequestManager manager;
        if (host instanceof Activity) {
            manager = GlideTV.with((Activity) host);
        } else if (host instanceof Fragment && ((Fragment) host).getContext() != null) {
            manager = GlideTV.with((Fragment) host);
        } else {
            manager = GlideTV.with(rows.getContext());
        }
        rows.setTag(R.id.tag_glide_manager, manager);
        if (!attached) {
            rows.addOnScrollListener(PAUSE_WHILE_SCROLLING);
        }
    }
}
