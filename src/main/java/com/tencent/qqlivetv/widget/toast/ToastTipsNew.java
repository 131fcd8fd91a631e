/*
 * Every public show method ends in the private show, which moves itself to the main thread, hides
 * the toast before it, makes and shows a new Toast, and posts hideRunnable to cancel it after the
 * computed time. hideToast is the single place a toast ends: it cancels the Toast, clears the
 * shown text and calls the stored callback once. isShowing and getShowingContent judge by the
 * wall-clock hide time.
 */
package com.tencent.qqlivetv.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The app's toast: one toast at a time, shown on the main thread with the context that
 * ToastManager holds. A duration of 0 or less means Toast.LENGTH_SHORT, a duration above
 * Toast.LENGTH_LONG is a time in milliseconds (long when over two seconds). Toasts can be switched
 * off, and the text of the showing toast can be read.
 */
public class ToastTipsNew {
    private static final long SHORT_MILLIS = 2000;
    private static final long LONG_MILLIS = 3500;

    /** Text sizes of a styled toast. */
    public enum StyleType {
        text_32, text_36, text_40
    }

    /** Told when a toast has been hidden. */
    public interface ToastCallback {
        void onToastHidden();
    }

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile ToastTipsNew instance;

    /**
     * Bound to the main looper, so hideRunnable and the calls that show posts again both run on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;
    private CharSequence showingContent;
    private long hideTime;
    private boolean enabled = true;
    private ToastCallback callback;

    public static ToastTipsNew getInstance() {
        if (instance == null) {
            synchronized (ToastTipsNew.class) {
                if (instance == null) {
                    instance = new ToastTipsNew();
                }
            }
        }
        return instance;
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideToast();
        }
    };

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            hideToast();
        }
    }

    public void setToastEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void showToast(CharSequence text) {
        showToast(text, 0);
    }

    public void showToast(int resId) {
        Context context = ToastManager.getContext();
        if (context != null) {
            // Without a context from ToastManager, the text is never looked up and nothing shows.
            showToast(context.getString(resId), 0);
        }
    }

    public void showToast(CharSequence text, int duration) {
        show(text, duration, Gravity.CENTER, 0, null, null);
    }

    public void show(CharSequence text) {
        showToast(text, 0);
    }

    public void showTip(CharSequence text) {
        showToast(text, 0);
    }

    public void showToastTips(CharSequence text) {
        showToast(text, 0);
    }

    /** Shows the toast near the bottom of the screen, offset pixels up. */
    public void showToastTipsBottom(CharSequence text, float offset) {
        show(text, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, (int) offset, null, null);
    }

    public void showToastWithOffset(CharSequence text, float offset) {
        showToastTipsBottom(text, offset);
    }

    public void showWithOffset(CharSequence text, float offset) {
        showToastTipsBottom(text, offset);
    }

    public void showStyledToast(CharSequence text, int duration, StyleType style, ToastCallback callback) {
        show(text, duration, Gravity.CENTER, 0, style, callback);
    }

    private void show(final CharSequence text, final int duration, final int gravity, final int yOffset,
            final StyleType style, final ToastCallback toastCallback) {
        // Checked before the thread hop, so a disabled manager or empty text posts nothing.
        if (!enabled || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration, gravity, yOffset, style, toastCallback);
                }
            });
            return;
        }
        Context context = ToastManager.getContext();
        if (context == null) {
            return;
        }
        // The toast before is cancelled first, and its callback runs before the new toast is made.
        hideToast();
        // Example: 0 or Toast.LENGTH_SHORT gives 2000 ms and Toast.LENGTH_LONG gives 3500 ms. 1500
        // stays 1500 ms with a short Toast, and 5000 stays 5000 ms with a long Toast, which
        // hideRunnable cancels after that time.
        long millis = duration <= 0 || duration == Toast.LENGTH_SHORT ? SHORT_MILLIS
                : duration == Toast.LENGTH_LONG ? LONG_MILLIS : duration;
        toast = Toast.makeText(context, text, millis > SHORT_MILLIS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
        showingContent = text;
        callback = toastCallback;
        // isShowing compares wall-clock time with this, so it turns false once the time passes,
        // even if hideRunnable has not run yet.
        hideTime = System.currentTimeMillis() + millis;
        handler.postDelayed(hideRunnable, millis);
    }

    public boolean isShowing() {
        return toast != null && System.currentTimeMillis() < hideTime;
    }

    public String getShowingContent() {
        return isShowing() && showingContent != null ? showingContent.toString() : null;
    }

    public void hideToast() {
        // Removed first, so that a hide posted for an earlier toast cannot cut a later one short.
        handler.removeCallbacks(hideRunnable);
        if (toast != null) {
            toast.cancel();
            toast = null;
            showingContent = null;
            ToastCallback done = callback;
            // Cleared before the call, so a callback that shows a new toast keeps that toast's own
            // callback.
            callback = null;
            if (done != null) {
                done.onToastHidden();
            }
        }
    }

    public void hide() {
        hideToast();
    }

    public void cancel() {
        hideToast();
    }
}
