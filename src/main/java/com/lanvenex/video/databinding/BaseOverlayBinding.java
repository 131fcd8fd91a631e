/*
 * Abstract binding for an overlay that keeps ten located views and six bound values. A subclass
 * passes the views in, and they are kept in final fields. Six protected fields sit beside six
 * abstract setters that match them by name, and the subclass implements those setters. Unlike the
 * RootOnlyBinding holders, it extends ViewDataBinding directly.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchFrameLayout;
import com.tencent.qqlivetv.widget.NinePatchTextButton;
import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * The views and variables of the overlay layout (layout/frag_episode_calendar_dialog), which
 * ImageOverlayBinding binds: the title, subtitle and summary texts, the icon as the content's
 * background, its visibility and the badge count.
 */
public abstract class BaseOverlayBinding extends ViewDataBinding {

    public final TVCompatImageView iconPad;

    public final TVCompatImageView iconSplit;

    public final TVCompatImageView badgeImage;

    public final NinePatchFrameLayout overlayFrame;

    public final RecyclerView deleteView;

    public final TVCompatTextView hotView;

    public final TVCompatTextView subtitleView;

    public final TVCompatTextView summaryView;

    public final TVCompatTextView titleView;

    public final NinePatchTextButton overlayStartPause;

    /**
     * Protected so that the subclass's setters and binding code can read and write it.
     */
    protected CharSequence title;

    protected Drawable icon;

    protected boolean visible;

    protected CharSequence subtitle;

    /**
     * A plain int rather than an observable type, so changing it alone triggers nothing from
     * ViewDataBinding.
     */
    protected int badgeCount;

    protected CharSequence summary;

    /**
     * localFieldCount goes to ViewDataBinding, which uses it as the number of observable fields
     * the binding can track. The view arguments are stored as given, with no null check.
     */
    protected BaseOverlayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TVCompatImageView iconPad, TVCompatImageView iconSplit, TVCompatImageView badgeImage, NinePatchFrameLayout overlayFrame, RecyclerView deleteView, TVCompatTextView hotView, TVCompatTextView subtitleView, TVCompatTextView summaryView, TVCompatTextView titleView, NinePatchTextButton overlayStartPause) {
        super(bindingComponent, root, localFieldCount);
        this.iconPad = iconPad;
        this.iconSplit = iconSplit;
        this.badgeImage = badgeImage;
        this.overlayFrame = overlayFrame;
        this.deleteView = deleteView;
        this.hotView = hotView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.titleView = titleView;
        this.overlayStartPause = overlayStartPause;
    }

    /**
     * Each setter is abstract, so the concrete binding decides how the value is stored and when
     * the views update.
     */
    public abstract void setTitle(CharSequence title);

    public abstract void setIcon(Drawable icon);

    public abstract void setVisible(boolean visible);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setBadgeCount(int badgeCount);

    public abstract void setSummary(CharSequence summary);
}
