/*
 * A dialog whose only content is a centred TextView, with its text chosen by the new mode.
 * setModes stores the old and new mode and refreshes the text. Each show starts a timer that
 * dismisses the dialog after three seconds.
 */
package com.tencent.qqlivetv.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.lanvenex.video.R;

/** Tells that the home screen switched modes (0 channels, 1 child, 2 elder); it closes by itself. */
public class ModeChangeDialog extends Dialog {
    private static final long SHOW_MILLIS = 3000;

    /**
     * Bound to the main looper, so the dismiss runs on the UI thread whichever thread built the
     * dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView textView;
    private int oldMode;
    private int newMode;

    public ModeChangeDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public ModeChangeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(getContext());
        textView.setTextColor(getContext().getResources().getColor(R.color.screens_text));
        textView.setTextSize(28);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        // setModes may be called before onCreate, when refresh returns early; this call applies
        // the stored modes once the view exists.
        refresh();
    }

    public void setModes(int oldMode, int newMode) {
        this.oldMode = oldMode;
        this.newMode = newMode;
        refresh();
    }

    public int getOldMode() {
        return oldMode;
    }

    public int getNewMode() {
        return newMode;
    }

    private void refresh() {
        if (textView == null) {
            return;
        }
        int text;
        // Only 1 and 2 have their own text. Any other value, including the 0 held before setModes,
        // shows the normal text.
        switch (newMode) {
            case 1:
                text = R.string.mode_change_child;
                break;
            case 2:
                text = R.string.mode_change_elder;
                break;
            default:
                text = R.string.mode_change_normal;
                break;
        }
        textView.setText(text);
    }

    @Override
    public void show() {
        super.show();
        // Pending callbacks are cleared first, so a repeated show restarts the three-second timer
        // and no older timer dismisses early.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isShowing check skips dismiss when the dialog has already been closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
