/*
 * Poster item whose background is a picture drawn repeating and clipped to a rounded rect, scaled
 * when focused. setData copies the given TextStateInfo into a private state object that the layout
 * binds to, sets its selection from the root's focus, and starts loading the picture whose URL is
 * the data's tag. The load callback caches the drawable on bgView; the layout listener, added on
 * lifecycle attach and removed on detach, uses that cache to clip the background again after each
 * layout of the root.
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
import com.lanvenex.video.databinding.PosterBackgroundBinding;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.kit.DrawableSetter;
import com.tencent.qqlivetv.arch.observable.TextStateInfo;
import com.tencent.qqlivetv.arch.yjviewutils.ClipPathUtils;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * 用于拥有背景的Poster
 */
public class PosterBackgroundViewModel extends StyleViewModel<TextStateInfo> {
    private PosterBackgroundBinding binding;

    /**
     * The one state object the layout sees; setData and focus changes update it in place.
     */
    private final TextStateInfo stateInfo = new TextStateInfo();

    // 布局变化后按新的尺寸重新裁剪背景
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Holds the drawable only after a load has finished; until then the check fails and
            // nothing happens.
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
        // Binding a private copy lets selection be set below without touching the caller's data.
        binding.setStateInfo(stateInfo);
        getStateInfo().copyFrom(data);
        // Selection starts from current focus, so data bound into a focused view looks selected at
        // once.
        getStateInfo().setSelected(getRootView().hasFocus());
        // With an empty tag no load starts and the current background stays.
        if (!TextUtils.isEmpty(data.getTag())) {
            GlideTV.into(binding.bgView, GlideTV.with(binding.bgView).asDrawable().load(data.getTag()), new DrawableSetter() {
                @Override
                public void setDrawable(Drawable drawable) {
                    // Cached so the layout listener can reapply it; applied now only if bgView is
                    // laid out, since the clip comes from its drawing rect.
                    binding.bgView.setTag(R.id.glide_glide, drawable);
                    if (ViewCompat.isLaidOut(binding.bgView)) {
                        applyBackground(drawable);
                    }
                }
            }, 2131231484, 2131231481, 2131231482);
        }
    }

    @Override
    protected void onRebind() {
        super.onRebind();
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder lifecycle) {
        super.onLifecycleAttach(lifecycle);
        binding.getRoot().addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Rounded clip of 48 design px built from bgView's present drawing rect, then the drawable is
     * set as the repeating background.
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
        // Removes the listener before dropping the background and cached drawable, so no stale
        // drawable is reapplied.
        binding.getRoot().removeOnLayoutChangeListener(layoutListener);
        binding.bgView.setBgRepeatDrawable(null);
        binding.bgView.setTag(R.id.glide_glide, null);
    }

    public TextStateInfo getStateInfo() {
        return stateInfo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Mirrors focus into the bound selected flag.
        getStateInfo().setSelected(hasFocus);
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.poster_background, parent, false);
        // Turns on focus scaling; the factor comes from getFocusScale as 1.1.
        setFocusScaleEnabled(true);
        onViewBound(binding.getRoot());
    }

    @Override
    public float getFocusScale() {
        return 1.1f;
    }
}
