/*
 * Holds the views of a mix-feeds player item: a content layout, a text view, several HiveView
 * views and an included PGC line binding. The protected constructor forwards the observable-field
 * count to ViewDataBinding and stores each view once. It also registers the included binding as
 * contained by this one.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The views and variables of layout/view_mixfeeds_player_item that the code reaches;
 * ViewMixfeedsPlayerItemBinding binds them.
 */
public abstract class MixFeedsPlayerBinding extends ViewDataBinding {

    public final TVCompatConstraintLayout contentLayout;

    public final HiveView posterView;

    public final TVCompatTextView progressText;

    /**
     * A whole binding for an included layout, not a single view.
     */
    public final ViewFollowPgcUperLineBinding pgcLayout;

    public final HiveView watchAllView;

    public final HiveView likeView;

    public final HiveView fullscreenView;

    protected MixFeedsPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TVCompatConstraintLayout contentLayout, HiveView posterView, TVCompatTextView progressText, ViewFollowPgcUperLineBinding pgcLayout, HiveView watchAllView, HiveView likeView, HiveView fullscreenView) {
        // The observable-field count tells ViewDataBinding how many observed values to track for
        // the subclass.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.posterView = posterView;
        this.progressText = progressText;
        this.pgcLayout = pgcLayout;
        // Reads pgcLayout, so it must come after the assignment above; it makes this binding the
        // container of the included one.
        setContainedBinding(this.pgcLayout);
        // Three HiveView fields share one type, so their order in the call alone decides which
        // view each field gets.
        this.watchAllView = watchAllView;
        this.likeView = likeView;
        this.fullscreenView = fullscreenView;
    }
}
