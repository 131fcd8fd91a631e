/*
 * Poster item with a round-clipped, repeating background picture and a scaled focus look. setData
 * copies the incoming TextStateInfo into a private state object bound to the layout, marks it
 * selected when the root has focus, and loads the picture named by the data's tag into bgView. The
 * loaded drawable is kept as a view tag so that the layout listener, added on attach and removed
 * on detach, can clip it again whenever the root is laid out.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.databinding.PosterBackgroundAltBinding;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.kit.DrawableSetter;
import com.tencent.qqlivetv.arch.observable.TextStateInfo;
import com.tencent.qqlivetv.arch.yjviewutils.ClipPathUtils;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * 用于拥有背景的Poster,有别于PosterBackgroundViewModel
 */
public class PosterBackgroundAltViewModel extends StyleViewModel<TextStateInfo> {
    private PosterBackgroundAltBinding binding;

    /**
     * Bound to the layout and updated in place, so the binding keeps one object across setData
     * calls.
     */
    private final TextStateInfo stateInfo = new TextStateInfo();

    // 布局变化后按新的尺寸重新裁剪背景
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Reads the drawable cached by the load callback; a tag that is not a Drawable means
            // nothing has loaded yet.
            Object bgTag = binding.bgView.getTag(R.id.glide_glide);
            if (bgTag instanceof Drawable) {
                applyBackground((Drawable) bgTag);
            }
        }
    };

    @Override
    public void setItemInfo(ItemInfo itemInfo) {
        super.setItemInfo(itemInfo);
    }

    @Override
    public void setData(TextStateInfo data) {
        super.setData(data);
        // The data is copied rather than bound, so setting selection here never changes the
        // caller's object.
        binding.setStateInfo(stateInfo);
        getStateInfo().copyFrom(data);
        // Selection follows current focus, so a view rebound while focused still looks selected.
        getStateInfo().setSelected(getRootView().hasFocus());
        // An empty tag starts no load and leaves any earlier background in place.
        if (!TextUtils.isEmpty(data.getTag())) {
            GlideTV.into(binding.bgView, GlideTV.with(binding.bgView).asDrawable().load(data.getTag()), new DrawableSetter() {
                @Override
                public void setDrawable(Drawable drawable) {
                    // Cached for the layout listener; applied now only when bgView already has a
                    // laid-out size to clip against.
                    binding.bgView.setTag(R.id.glide_glide, drawable);
                    if (ViewCompat.isLaidOut(binding.bgView)) {
                        applyBackground(drawable);
                    }
                }
            }, 2131231484, 2131231481, 2131231482);
        }
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder lifecycle) {
        super.onLifecycleAttach(lifecycle);
        binding.getRoot().addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Clips bgView with a 48 design-px corner radius on its current drawing rect, then sets the
     * repeating drawable.
     */
    private void applyBackground(Drawable drawable) {
        Rect rect = new Rect();
        binding.bgView.getDrawingRect(rect);
        binding.bgView.setClipPath(ClipPathUtils.createRoundRectPath(rect, AutoDesignUtils.designpx2px(48.0f)));
        binding.bgView.setBgRepeatDrawable(drawable);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder lifecycle) {
        super.onLifecycleDetach(lifecycle);
        // The background and its cached drawable are cleared so nothing loaded outlives the
        // attachment.
        binding.bgView.setBgRepeatDrawable(null);
        binding.bgView.setTag(R.id.glide_glide, null);
        binding.getRoot().removeOnLayoutChangeListener(layoutListener);
    }

    public TextStateInfo getStateInfo() {
        return stateInfo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Keeps the bound selected flag in step with focus.
        getStateInfo().setSelected(hasFocus);
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.poster_background_alt, parent, false);
        // Enables focus scaling; getFocusScale sets the factor to 1.1.
        setFocusScaleEnabled(true);
        onViewBound(binding.getRoot());
    }

    @Override
    public float getFocusScale() {
        return 1.1f;
    }
}
