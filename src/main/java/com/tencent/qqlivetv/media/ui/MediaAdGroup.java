package com.tencent.qqlivetv.media.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer over the video where the player SDK shows its ads: the pause ad goes into the pause
 * view, interactive ad views into the ivb view.
 */
public class MediaAdGroup extends FrameLayout {
    private final FrameLayout pauseView;
    private final FrameLayout ivbView;

    public MediaAdGroup(Context context) {
        super(context);
        pauseView = new FrameLayout(context);
        ivbView = new FrameLayout(context);
        addView(pauseView);
        addView(ivbView);
    }

    public FrameLayout getPauseView() {
        return pauseView;
    }

    /** True while the pause view shows an ad. */
    public boolean isPauseAdShowing() {
        return pauseView.getChildCount() > 0;
    }

    public void dismissPauseAd() {
        pauseView.removeAllViews();
    }

    public FrameLayout getIvbView() {
        return ivbView;
    }
}
