/*
 * Circle-image item inflated from a data-bound layout. bindCircleInfo hands the data to the
 * binding, sets the image and the optional square tag and flushes the bindings at once; focus
 * swaps the normal-state view for the focused frame and highlight.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.lanvenex.video.databinding.CircleImageBinding;
import com.tencent.qqlivetv.arch.css.CircleImageCss;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class CircleImageSimpleViewModel extends CircleImageViewModel {
    private CircleImageBinding binding;

    @Override
    protected boolean acceptData(Object data) {
        return bindCircleInfo((CircleImageViewInfo) data);
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.circle_image, parent, false);
        onViewBound(binding.getRoot());
    }

    @Override
    protected boolean bindCircleInfo(CircleImageViewInfo data) {
        // The parent runs first, so the voice keywords are filled before the views show the data.
        super.bindCircleInfo(data);
        binding.setCircleInfo(data);
        binding.imageView.setImageUrl(data.title);
        // With no square tag the tag image is left untouched.
        if (data.squareTag != null) {
            binding.tagImageView.setImageUrl(data.squareTag.picUrl);
        }
        // Applies the bound values now instead of on the next frame, so the views are current when
        // the method returns.
        binding.executePendingBindings();
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // INVISIBLE keeps the hidden views' space, so the item does not shift when focus changes.
        binding.normalStateView.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
        binding.focusedFrameView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        binding.focusedHighlightView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder lifecycle) {
        super.onLifecycleAttach(lifecycle);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder lifecycle) {
        super.onLifecycleDetach(lifecycle);
    }

    @Override
    public CssImageStyle createCss() {
        return new CircleImageCss();
    }
}
