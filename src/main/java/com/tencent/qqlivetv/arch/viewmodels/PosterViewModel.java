/*
 * Shows a poster image with tag overlays and a bottom-left rounded corner, and exposes a focus
 * flag to the layout binding. Each data change loads the poster URL with a placeholder and sets
 * the tags. State 3 changes update the flag, and detach resets it to false.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.databinding.PosterViewBinding;
import com.lanvenex.video.kit.RoundType;
import com.tencent.qqlivetv.arch.yjviewutils.DesignUIUtils;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;

public class PosterViewModel extends DataViewModel {
    private PosterViewBinding binding;
    /**
     * Bound into the layout in createView; reset on detach so a reattached view starts unfocused.
     */
    private ObservableBoolean focusedState = new ObservableBoolean(false);

    @Override
    protected void onDataChanged(Object data) {
        bindPoster((PosterViewInfo) data);
    }

    @Override
    public void createView(ViewGroup parent) {
        binding = (PosterViewBinding) DateUtils.inflateBinding(2131362339, parent);
        binding.setFocusState(focusedState);
        onViewBound(binding.getRoot());
        binding.cornerView.setImageDrawable(DesignUIUtils.getRoundCornerDrawable(RoundType.BOTTOM_LEFT));
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);
        focusedState.set(false);
    }

    @Override
    protected void onStateChanged(int state) {
        // Only state 3 is handled; every other state change is ignored, including by the base
        // class, since super is not called.
        if(state == 3) {
            final boolean isFocused = hasState(3);
            focusedState.set(isFocused);
        }
    }

    /**
     * A null poster loads a null URL and passes null tags. The drawable reaches the view through
     * setPosterDrawable when the load delivers it.
     */
    protected void bindPoster(PosterViewInfo poster) {
        RequestManager glideRequests = GlideTV.with(this);
        String url = poster == null ? null : poster.imageUrl;
        GlideTV.into(this, (RequestBuilder) glideRequests.load(url).placeholder(2131165402),
                binding.posterView, drawable -> setPosterDrawable(drawable));
        binding.posterView.setTagsImage(poster != null ? poster.ottTags : null);
    }

    private void setPosterDrawable(Drawable drawable) {
        binding.posterView.setImageDrawable(drawable);
    }

    @Override
    protected void onVisible(boolean itemVisible) {

    }
}
