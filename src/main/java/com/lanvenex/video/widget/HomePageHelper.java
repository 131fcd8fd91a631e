package com.lanvenex.video.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvenex.video.R;

/**
 * The home screen's pages: a listener of the selected channel page (onPageSelected), and the
 * screen's background and foreground art, drawn on the activity's window.
 */
public abstract class HomePageHelper {
    private static Drawable background;
    private static String backgroundUrl;
    private static String foregroundUrl;
    private static Object foregroundStyle;

    /** A channel page was selected: its position and channel id. */
    public abstract void onPageSelected(int targetPosition, String currentChannelId);

    public static boolean hasBackground() {
        return background != null;
    }

    /** A default background is needed while no page has set its own. */
    public static boolean needDefaultBackground() {
        return background == null && TextUtils.isEmpty(backgroundUrl);
    }

    public static void setDefaultBackground(Activity activity) {
        changeBackgroundDrawable(activity, new ColorDrawable(activity.getResources().getColor(R.color.screens_background)));
    }

    public static void changeBackgroundDrawable(Activity activity, Drawable drawable) {
        background = drawable;
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setBackgroundDrawable(drawable);
        }
    }

    /** Loads the picture of the url as the background; an empty url keeps the current one. */
    public static void changeBackground(final Activity activity, final String url) {
        if (activity == null || TextUtils.isEmpty(url) || TextUtils.equals(url, backgroundUrl)) {
            return;
        }
        backgroundUrl = url;
        Glide.with(activity).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (TextUtils.equals(url, backgroundUrl)) {
                    changeBackgroundDrawable(activity, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (TextUtils.equals(url, backgroundUrl)) {
                    backgroundUrl = null;
                }
            }
        });
    }

    /** The foreground art of a channel and its style. */
    public static <S> void changeForeground(Activity activity, String url, S style) {
        foregroundUrl = url;
        foregroundStyle = style;
        if (activity != null && activity.getWindow() != null) {
            View decor = activity.getWindow().getDecorView();
            decor.setTag(R.id.home_foreground_url, url);
        }
    }

    public static String getForegroundUrl() {
        return foregroundUrl;
    }

    public static void releaseBackground() {
        background = null;
        backgroundUrl = null;
        foregroundUrl = null;
        foregroundStyle = null;
    }
}
