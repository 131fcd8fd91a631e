/*
 * Shows toasts of text or of a view, each built on the context's application context when it has
 * one, and does nothing when the context is null.
 */
package com.tencent.qqlivetv.uikit.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Short toasts of the TV app.
 */
public final class TvToastUtil {
    private TvToastUtil() {
    }

    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                    text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows a toast made of the given view. */
    public static void showToast(Context context, View view) {
        if (context != null && view != null) {
            // A view toast always lasts Toast.LENGTH_SHORT; a null view shows nothing.
            Toast toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /** A toast of the given duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showToast(Context context, String text, int duration) {
        if (context != null) {
            // Any duration but Toast.LENGTH_LONG, e.g. 5000, falls back to Toast.LENGTH_SHORT.
            Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                    text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
