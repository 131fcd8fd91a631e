/*
 * Posts its own dismissal on the main looper each time it is shown, and the Builder gathers the
 * view, theme, duration and listeners into a new dialog. show clears any dismissal still pending
 * before posting a new one, so showing again restarts the countdown; dismiss clears it too, so an
 * early close leaves no task queued.
 */
package com.tencent.qqlivetv.windowplayer.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A dialog over the player that shows a view and closes itself after its duration.
 */
public class TipsDialog extends Dialog {

    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance for the dialog's life, so removeCallbacks finds the same task that
     * postDelayed queued.
     */
    private final Runnable dismissTask = this::dismiss;

    protected TipsDialog(Context context, int style, int duration) {
        super(context, style);
        this.duration = duration;
    }

    @Override
    public void show() {
        super.show();
        handler.removeCallbacks(dismissTask);
        // A duration of 0 or below posts nothing and the dialog stays until dismissed; with 3000
        // it closes three seconds after show.
        if (duration > 0) {
            handler.postDelayed(dismissTask, duration);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        super.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Passed to Dialog as the theme; 0 gives the context's default dialog theme.
         */
        private int style = 0;
        private int duration = 0;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnKeyListener keyListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Milliseconds the dialog shows; 0 keeps it until dismissed.
         */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        public TipsDialog create() {
            TipsDialog dialog = new TipsDialog(context, style, duration);
            // Without a view the dialog gets no content of its own.
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setOnDismissListener(dismissListener);
            dialog.setOnKeyListener(keyListener);
            return dialog;
        }
    }
}
