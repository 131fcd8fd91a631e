/*
 * Gives cover fragments a background once their view exists, and holds player suppressor 6 from
 * attach to detach. In the child app it builds a BackgroundViewHelper on the root view from a
 * resource and the "children_default_bg" config value. Otherwise it captures a background bitmap
 * with BlurUtils and blurs it on a BlurTask. Its callback sets the result as the view background
 * and starts any postponed enter transition. Subclasses learn through onBackgroundApplied when a
 * background has actually been set.
 */
package com.tencent.qqlivetv.detail.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.widget.ComponentContainer;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.utils.BlurTask;
import com.tencent.qqlive.utils.BlurUtils;
import com.tencent.qqlivetv.arch.util.BackgroundViewHelper;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

public abstract class BaseCoverFragment extends ComponentContainer {
    /**
     * Set only on the child-app path of applyBackground and released in onDestroyView; stays null
     * otherwise.
     */
    private BackgroundViewHelper childBackground = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TVCommonLog.i("BaseCoverFragment", "onAttach() called");
        // Paired with the removal in onDetach, so suppressor 6 is held exactly while the fragment
        // is attached.
        MediaPlayerLifecycleManager.addPlayerSuppressor(6);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MediaPlayerLifecycleManager.removePlayerSuppressor(6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BackgroundViewHelper helper = childBackground;
        if (helper != null) {
            // Null unless the child-app path ran, in which case the helper bound to the
            // now-destroyed view is released.
            helper.release();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists, because the child path hands getView() to the
        // helper.
        applyBackground();
    }

    protected void applyBackground() {
        if (ApplicationConfig.isChildApp()) {
            childBackground = new BackgroundViewHelper();
            childBackground.init(getView(), 2131165352, ConfigCenter.getInstance().getValue("children_default_bg"), 80);
            onBackgroundApplied();
        } else {
            // NEGATIVE_INFINITY is outside both ranges, so the alpha comes from the device level;
            // a radius of 25 is already the top of the clamp range.
            applyBlurBackground(Float.NEGATIVE_INFINITY, 25, false);
        }
    }

    protected void applyBlurBackground(float maskAlpha, int blurRadius, boolean doTransition) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 根据maskAlpha决定blur使用的alpha和遮罩alpha：
        // 0 < maskAlpha < 0.2f：      alpha为0.2f，遮罩alpha按比例给出
        // 0.2f <= maskAlpha <= 0.7f： 直接使用maskAlpha，遮罩alpha为1
        // 其他：                      按设备等级使用0.25f或0.38f
        final float alpha;
        final Bitmap src;
        float blurMaskAlpha;
        // Example: maskAlpha 0.1 gives blurMaskAlpha 0.1 / 0.2 = 0.5 with capture alpha 0.2;
        // maskAlpha 0.5 gives 0.5 and 1.
        if (Float.compare(0f, maskAlpha) < 0 && Float.compare(maskAlpha, 0.2f) < 0) {
            blurMaskAlpha = maskAlpha / 0.2f;
            alpha = 0.2f;
        } else if (Float.compare(0.2f, maskAlpha) <= 0 && Float.compare(maskAlpha, 0.7f) <= 0) {
            blurMaskAlpha = 1f;
            alpha = maskAlpha;
        } else if (AndroidNDKSyncHelper.getDevLevelStatic() != 0) {
            alpha = blurMaskAlpha = 0.25f;
        } else {
            alpha = blurMaskAlpha = 0.38f;
        }
        src = BlurUtils.createBackground(activity, alpha, null);
        // With a transition requested and a bitmap captured, starting the transition waits for
        // onBackgroundBlurred; otherwise it starts now so it is not left postponed.
        if (!doTransition || src == null) {
            startPostponedEnterTransition();
        }
        if (src != null) {
            // The radius is clamped to 10..25, so 40 becomes 25 and 5 becomes 10; the result
            // arrives in onBackgroundBlurred.
            new BlurTask(activity, src, DateUtils.clamp(blurRadius, 10, 25), blurMaskAlpha).execute(bmp -> this.onBackgroundBlurred(doTransition, bmp));
        }
    }

    private void onBackgroundBlurred(boolean doTransition, Bitmap bmp) {
        // The transition starts even when the result is null or the view is gone by the time the
        // blur finishes, so it cannot stay stuck.
        if (doTransition) {
            startPostponedEnterTransition();
        }
        if (bmp == null || getView() == null) {
            return;
        }
        ViewCompat.setBackground(getView(), new BitmapDrawable(ApplicationConfig.getResources(), bmp));
        onBackgroundApplied();
    }

    /**
     * Called after the child helper is set up, and on the blur path only when a bitmap arrived
     * while the view still exists.
     */
    protected abstract void onBackgroundApplied();
}
