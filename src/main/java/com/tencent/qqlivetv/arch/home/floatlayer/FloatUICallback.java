package com.tencent.qqlivetv.arch.home.floatlayer;

import android.view.View;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;

/**
 * Shows and hides the home page's float layer over the focused view.
 */
public interface FloatUICallback {
    void setFocusView(View view);

    void setReportInfo(ReportInfo info);

    void onShowFloat(FloatInfo floatInfo);

    void onHideFloat();

    /** Checks again, after a delay, whether the float layer is to be shown; none by default. */
    default void delayFloatCheck() {
    }
}
