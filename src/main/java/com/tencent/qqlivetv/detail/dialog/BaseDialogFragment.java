/*
 * DialogFragment base that shows a full-screen dialog in a transparent window and registers a
 * player suppressor for the time between attach and detach. Subclasses get a background made
 * either by BackgroundViewHelper (child app) or by a blurred screenshot of the activity, followed
 * by an onBackgroundReady callback. The dialog routes back presses through interceptBackPressed
 * and key events through onKey; both default to not consuming the event. The show overrides catch
 * IllegalStateException instead of throwing it, and the class acts as a ComponentBinder with a
 * TVLifecycleRegistry tied to the fragment lifecycle.
 */
package com.tencent.qqlivetv.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplicationLike;
import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.utils.BlurTask;
import com.tencent.qqlive.utils.ScreenshotUtils;
import com.tencent.qqlivetv.arch.util.BackgroundViewHelper;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleRegistry;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.WindowDebugUtils;
import com.tencent.qqlivetv.widget.ConfirmDialog;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

import java.lang.ref.WeakReference;

public class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, ComponentBinder {
    private static final String TAG = "BaseDialogFragment";

    private BackgroundViewHelper backgroundHelper = null;

    /**
     * Created at field initialisation and bound to this fragment's own lifecycle.
     */
    private TVLifecycleRegistry tvLifecycle = new TVLifecycleRegistry(this, getLifecycle());

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TVCommonLog.i(TAG, "onAttach() called");
        // Paired with removePlayerSuppressor(2) in onDetach, so each attach adds exactly one
        // suppressor and each detach removes it.
        MediaPlayerLifecycleManager.addPlayerSuppressor(2);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131558703);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ConfirmDialog dlg = new ConfirmDialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                //拦截back键代码块
                if (!interceptBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
        dlg.setOnKeyListener(this);
        return dlg;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        Window window = dlg == null ? null : dlg.getWindow();
        // Without a window the dialog cannot be sized, so it is dismissed. Allowing state loss
        // avoids an exception if state was already saved.
        if (window == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (TVCommonLog.isDebug()) {
            WindowDebugUtils.dump(window);
        }

        try {
            // A transparent window lets the fragment view's own background, such as the blurred
            // screenshot, show. MATCH_PARENT in both directions makes the dialog cover the screen.
            window.setBackgroundDrawable(new ColorDrawable(0x0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            TVCommonLog.e(TAG, "onStart: exception: ", e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TVCommonLog.i(TAG, "onDetach() called");
        if (backgroundHelper != null) {
            backgroundHelper.release();
        }
        MediaPlayerLifecycleManager.removePlayerSuppressor(2);
    }

    @CallSuper
    protected void setupBackground() {
        if (ApplicationConfig.isChildApp()) {
            backgroundHelper = new BackgroundViewHelper();
            // Needs getView() to be non-null, so this has to be called after the view is created.
            // onBackgroundReady runs synchronously here, unlike in the blur path.
            backgroundHelper.init(getView(), 2131165352, ConfigCenter.getInstance().getConfig("children_default_bg"), Gravity.BOTTOM);
            onBackgroundReady();
        } else {
            // NEGATIVE_INFINITY fails both range checks in applyBlurBackground, so the
            // device-level default branch is chosen.
            applyBlurBackground(Float.NEGATIVE_INFINITY, 25, false);
        }
    }

    protected void applyBlurBackground(float bgScale, int bgBlurRadius, final boolean isVertical) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        float min = 0.2f;
        float max = 0.7f;
        float def = 0.38f;
        float scale = 0;
        // bgScale is the capture scale and scale is the value passed to BlurTask. For example,
        // 0.08 captures at 0.2 and passes 0.4; 0.5 captures at 0.5 and passes 1. A value of 0, a
        // negative value or anything above 0.7 captures and passes 0.25 and 0.24 when the device
        // level is non-zero, and 0.38 for both otherwise.
        if (scale < bgScale && bgScale < min) {
            scale = bgScale / min;
            bgScale = min;
        } else if (min <= bgScale && bgScale <= max) {
            scale = 1;
        } else {
            if (AndroidNDKSyncHelper.getDevLevelStatic() != 0) {
                bgScale = 0.25f;
                scale = 0.24f;
            } else {
                bgScale = def;
                scale = bgScale;
            }
        }
        Bitmap bitmap = ScreenshotUtils.capture(activity, bgScale, null);
        // A non-vertical dialog starts its transition straight away. A vertical one waits for the
        // blurred bitmap, unless capture failed, in which case it starts now.
        if (!isVertical || bitmap == null) {
            startPostponedEnterTransition();
        }
        // Clamped to between 10 and 25; for example, 40 becomes 25.
        final int radius = DateUtils.clamp(bgBlurRadius, 10, 25);
        final float finalVertical = scale;
        if (bitmap != null) {
            new BlurTask(activity, bitmap, radius, finalVertical).start(blurred -> onBlurredBitmapReady(isVertical, blurred));
        }
    }

    private void onBlurredBitmapReady(boolean isVertical, Bitmap resource) {
        // The result is dropped if the blur produced nothing or the view is gone, for example
        // after the dialog was dismissed before the blur finished.
        if (resource == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (isVertical) {
            startPostponedEnterTransition();
        }
        // The application's resources are used for the drawable rather than the fragment's.
        Resources resources = QQLiveApplicationLike.get().getApplication().getResources();
        ViewCompat.setBackground(getView(), new BitmapDrawable(resources, resource));
        onBackgroundReady();
    }

    @Override
    public void show(FragmentManager manager, String tag) throws IllegalStateException {
        // An IllegalStateException from the superclass, for example after state has been saved, is
        // logged and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            TVCommonLog.e("BaseDialogFragment", "show: " + e.getClass().getName());
            TVCommonLog.e("BaseDialogFragment", "show: " + e.getMessage());
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) throws IllegalStateException {
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            TVCommonLog.e("BaseDialogFragment", "show: " + e.getClass().getName());
            TVCommonLog.e("BaseDialogFragment", "show: " + e.getMessage());
        }
        // Integer.MIN_VALUE is returned only when show threw, in place of the back stack id.
        return Integer.MIN_VALUE;
    }

    @Override
    public TVLifecycle getTVLifecycle() {
        return tvLifecycle;
    }

    @Override
    public WeakReference<ComponentBinder> getTVLifecycleOwnerRef() {
        // A new WeakReference to this fragment is built on each call.
        return new WeakReference<ComponentBinder>(this);
    }

    /**
     * Subclasses return true to consume the back press; false lets the dialog's default back
     * handling run.
     */
    public boolean interceptBackPressed() {
        //拦截back键代码块
        return false;
    }

    protected void onBackgroundReady() {
    }

    @Override
    public boolean isLongScrolling() {
        return false;
    }

    @Override
    public boolean isScrolling() {
        return false;
    }

    @Override
    public boolean isShow() {
        return true;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the dialog's normal handling.
        return false;
    }
}
