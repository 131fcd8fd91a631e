/*
 * Binds one Video into a recycler row whose HiveView shows a PicTextEpisodeComponent. The
 * constructor attaches the component once, and bindVideo then fills in the poster, an optional
 * corner tag, the title and the subtitle. GlideTV loads both images and hands them back through
 * callbacks. The remaining methods pass focus, selection and play state from the adapter on to the
 * same component.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.BottomTag;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.PicTextEpisodeListViewAdapter;

import java.util.List;

public class PicTextViewHolder extends RecyclerView.ViewHolder {

    private boolean debugLogging = false;
    private PicTextEpisodeComponent component;

    public PicTextViewHolder(HiveView hiveView) {
        super(hiveView);
        // Both focus flags are set so the row can take focus in touch mode and in key-driven mode
        // alike.
        hiveView.setFocusable(true);
        hiveView.setFocusableInTouchMode(true);
        component = createComponent();
        hiveView.setComponent(component, null);
    }

    private PicTextEpisodeComponent createComponent() {
        return new PicTextEpisodeComponent();
    }

    public final void bindVideo(final Video itemInfo, final int position) {
        // A null itemInfo still issues a load, with a null URL, rather than skipping it. Any
        // drawable the callback delivers reaches the component through applyPoster.
        GlideTV.into(
                itemView,
                GlideTV.with(itemView).load(itemInfo == null ? null : itemInfo.picUrl),
                getComponent().getPosterImage(),
                drawable -> applyPoster(drawable));

        final List<BottomTag> tags = (itemInfo == null || null == itemInfo.bottomTags) ? null : itemInfo.bottomTags;
        // Only the first bottom tag is used. A null item, null list or empty list all give a null
        // tag for BottomTag.isValid to judge.
        final BottomTag tag = (tags == null || tags.isEmpty())
                ? null
                : tags.get(0);

        if (BottomTag.isValid(tag)) {
            float scale = getDensityScale();
            // Sizes are truncated to int after scaling. At density 1 the scale is about 0.707, so
            // a 100 by 40 tag becomes 70 by 28.
            int width = (int) (tag.width * scale);
            int height = (int) (tag.height * scale);
            getComponent().showTagImage(width, height);
            GlideTV.into(
                    itemView,
                    GlideTV.with(itemView).load(itemInfo.bottomTags.get(0).picUrl),
                    getComponent().getTagImage(),
                    drawable -> applyTagImage(drawable));
        } else {
            // Hiding on every bind without a valid tag keeps a recycled holder from showing the
            // previous item's tag.
            getComponent().hideTagImage();
        }

        // Only the row at position 3 whose title passes PlayerUtils.isNumeric gets fixed text
        // around the number. Other rows show the raw title, or an empty string for a null item.
        if (position == 3 && itemInfo != null && PlayerUtils.isNumeric(itemInfo.title)) {
            final String title = itemInfo.title;
            final String text = "第" + title + "集";
            getComponent().setTitle(text);
        } else {
            getComponent().setTitle(itemInfo == null ? "" : itemInfo.title);
        }

        final String bottomText = (itemInfo == null) ? "" : PicTextEpisodeListViewAdapter.formatExtraInfo(itemInfo.extraInfo);
        // The subtitle is hidden for a null item or empty formatted text, so a rebound row does
        // not keep an old subtitle.
        if (TextUtils.isEmpty(bottomText)) {
            getComponent().getSubtitleText().setVisible(false);
        } else {
            getComponent().getSubtitleText().setText(bottomText);
            getComponent().getSubtitleText().setVisible(true);
        }
    }

    private void applyPoster(Drawable drawable) {
        getComponent().setPosterDrawable(drawable);
    }

    private void applyTagImage(Drawable drawable) {
        getComponent().setTagDrawable(drawable);
    }

    // scale for tag images from the screen density; 1 when not hosted in an Activity
    private float getDensityScale() {
        DisplayMetrics metrics = new DisplayMetrics();
        Context context = itemView.getContext();
        float densityScale = 1f;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            TVCommonLog.i("PicTextViewHolder", "Density : " + metrics.density);
            // The square root of half the density gives 1 at density 2, about 1.22 at density 3
            // and about 0.71 at density 1.
            densityScale = (float) Math.sqrt(metrics.density/2f);
        }
        return densityScale;
    }

    public PicTextEpisodeComponent getComponent() {
        return component;
    }

    public void setFocused(boolean focus) {
        getComponent().updateFocusState(focus);
    }
    public void updatePlayStatus(int position, boolean isPlaying, boolean isFocus) {
        // Logs only when debugLogging is true and TVCommonLog is in debug mode. position feeds
        // only this log.
        if (debugLogging && TVCommonLog.isDebug()) {
            TVCommonLog.d("DEBUG", "updatePlayStatus: pos: " + position + ", isPlaying:" + isPlaying + ",isFocus:" + isFocus);
        }
        getComponent().setPlayingState(isPlaying, isFocus);
    }

    public void resetPlayIcon() {
        // The play icon is left untouched until the component reports it has been created.
        if (!getComponent().isCreated())
            return;

        getComponent().setPlayIconVisible(false);
    }

    public void updateSelected(final int oldPos, final int newPos) {
        // The row is marked focused only when its current adapter position equals newPos. Calling
        // this on each visible holder therefore leaves at most one focused.
        getComponent().updateFocusState(getAdapterPosition() == newPos);
    }
}
