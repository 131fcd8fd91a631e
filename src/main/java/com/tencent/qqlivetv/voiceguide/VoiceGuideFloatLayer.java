/*
 * Shows a text tip as a white-on-dark TextView placed at the bottom centre of the given frame, and
 * removes it again. The same TextView is reused for every show, and only its text changes. show
 * records the wall-clock time and sets a flag that hide clears.
 */
package com.tencent.qqlivetv.voiceguide;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A voice guide tip floating over the home screen, in the tips frame; it remembers when it was shown. */
public class VoiceGuideFloatLayer {
    private final FrameLayout tipsLayout;
    private final TextView tipView;
    private long showTime;
    private boolean showing;

    public VoiceGuideFloatLayer(Activity activity, FrameLayout tipsLayout) {
        this.tipsLayout = tipsLayout;
        this.tipView = new TextView(activity);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(22);
        tipView.setBackgroundColor(Color.argb(200, 30, 30, 30));
        tipView.setPadding(24, 12, 24, 12);
    }

    public void show(String tips) {
        if (tipsLayout == null) {
            return;
        }
        tipView.setText(tips);
        // The parent check stops a repeated show from adding the view twice, which addView rejects
        // because a view can have only one parent.
        if (tipView.getParent() == null) {
            tipsLayout.addView(tipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        showing = true;
        // The time is stamped on every show, so a second show moves it forward even when the tip
        // was already visible.
        showTime = System.currentTimeMillis();
    }

    public void hide() {
        // The tip is removed only while this frame is its parent, so hide does nothing to the
        // frame when the tip was never added.
        if (tipsLayout != null && tipView.getParent() == tipsLayout) {
            tipsLayout.removeView(tipView);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** When the tip was last shown (System.currentTimeMillis), 0 if never. */
    public long getShowTime() {
        return showTime;
    }
}
