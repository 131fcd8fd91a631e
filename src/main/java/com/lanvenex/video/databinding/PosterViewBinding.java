/*
 * Base for the news player poster binding. It extends ViewDataBinding directly rather than
 * RootOnlyBinding, so a subclass must supply the rebind methods and its own count of observed
 * fields. It keeps the poster and corner views and an ObservableBoolean focus state.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * The views and variables of layout/view_news_player_poster that the code reaches;
 * ViewNewsPlayerPosterBinding binds them.
 */
public abstract class PosterViewBinding extends ViewDataBinding {

    public final NetworkImageView posterView;

    public final TVCompatImageView cornerView;

    protected ObservableBoolean focusState;

    /**
     * localFieldCount is passed straight to ViewDataBinding as the number of observable fields the
     * binding can track, such as focusState.
     */
    protected PosterViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, NetworkImageView posterView, TVCompatImageView cornerView) {
        super(bindingComponent, root, localFieldCount);
        this.posterView = posterView;
        this.cornerView = cornerView;
    }

    public abstract void setFocusState(ObservableBoolean focusState);
}
