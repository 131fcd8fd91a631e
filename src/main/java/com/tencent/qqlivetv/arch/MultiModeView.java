/*
 * Builds the chooser layer lazily on the first show, adds it to the parent hidden, and from then
 * on only toggles its visibility; close(true) removes it so that the next show builds it anew.
 * Each button's position in MODE_TITLES is its mode number, used both for the click callback and
 * to pick the button focused on show. The callback hears show and hide only when the visibility
 * actually changes. The status bar flag is separate state: each change fires the listener's start
 * and end calls back to back, and a call that changes nothing fires neither.
 */
package com.tencent.qqlivetv.arch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ktkid.video.R;
import com.tencent.qqlivetv.model.multimodel.MultiModelSelections;

/**
 * The home page's mode chooser: a layer over the page with one button per mode (normal, child,
 * elder). Clicking a button hands the mode to the callback and closes the layer. It also keeps
 * whether the status bar above the page shows, and tells its listener when that changes.
 */
public class MultiModeView {
    /**
     * The index is the mode number: the button at position 0 calls onModeClick(0), and show
     * focuses the button at the index getCurrentMode returns.
     */
    private static final int[] MODE_TITLES = {
            R.string.multi_mode_normal, R.string.multi_mode_child, R.string.multi_mode_elder};

    public interface Callback {
        void onMultiModeShow();

        void onMultiModeHide();

        void onModeClick(int mode);
    }

    public interface StatusBarListener {
        void onStatusBarStartShow();

        void onStatusBarFullyShown();

        void onStatusBarStartHide();

        void onStatusBarFullyHidden();
    }

    private final ViewGroup parent;
    private FrameLayout layer;
    private LinearLayout buttons;
    private Callback callback;
    private StatusBarListener statusBarListener;
    /**
     * Starts true, so showStatusBar does nothing and notifies no one until hideStatusBar has run.
     */
    private boolean statusBarShown = true;

    public MultiModeView(ViewGroup parent) {
        this.parent = parent;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setStatusBarListener(StatusBarListener listener) {
        this.statusBarListener = listener;
    }

    /**
     * Does nothing once the layer is built, so repeated show calls reuse one layer; with a null
     * parent nothing is built, and show then returns at once.
     */
    private void ensureLayer() {
        if (layer != null || parent == null) {
            return;
        }
        Context context = parent.getContext();
        layer = new FrameLayout(context);
        layer.setBackgroundColor(context.getResources().getColor(R.color.arch_corner));
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        for (int i = 0; i < MODE_TITLES.length; i++) {
            // A copy of i fixed for each button, for the click lambda.
            final int mode = i;
            TextView button = new TextView(context);
            button.setText(MODE_TITLES[i]);
            button.setTextColor(context.getResources().getColor(R.color.arch_text_title));
            button.setBackgroundResource(R.drawable.common_selector_56_button);
            button.setGravity(Gravity.CENTER);
            button.setFocusable(true);
            button.setClickable(true);
            button.setPadding(40, 16, 40, 16);
            button.setOnClickListener(v -> {
                // Hides first, so the callback hears onMultiModeHide before onModeClick.
                hide();
                if (callback != null) {
                    callback.onModeClick(mode);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 24;
            params.rightMargin = 24;
            buttons.addView(button, params);
        }
        layer.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added hidden, so the first show finds it not visible and goes on to show it.
        layer.setVisibility(View.GONE);
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the chooser with the current mode's button focused.
     */
    public void show() {
        ensureLayer();
        if (layer == null || isMultiModeViewVisible()) {
            return;
        }
        layer.setVisibility(View.VISIBLE);
        int mode = MultiModelSelections.getInstance().getCurrentMode();
        // A range check against the built buttons: a mode of 1 focuses the second button, while -1
        // or 3 leaves focus where it was.
        if (mode >= 0 && mode < buttons.getChildCount()) {
            buttons.getChildAt(mode).requestFocus();
        }
        if (callback != null) {
            callback.onMultiModeShow();
        }
    }

    public void hide() {
        // Also covers a layer that was never built or was already removed, so onMultiModeHide
        // fires once for each period the chooser is shown.
        if (!isMultiModeViewVisible()) {
            return;
        }
        layer.setVisibility(View.GONE);
        if (callback != null) {
            callback.onMultiModeHide();
        }
    }

    /**
     * Hides the chooser; removed, it is built again on the next show.
     */
    public void close(boolean remove) {
        hide();
        // Clearing both fields lets ensureLayer build a fresh layer; otherwise show would reuse a
        // view that is no longer in the parent.
        if (remove && layer != null && parent != null) {
            parent.removeView(layer);
            layer = null;
            buttons = null;
        }
    }

    public boolean isMultiModeViewVisible() {
        return layer != null && layer.getVisibility() == View.VISIBLE;
    }

    /**
     * Focus reached the last item of the page: the chooser closes.
     */
    public void onLastItemSelected() {
        hide();
    }

    public boolean isStatusBarShown() {
        return statusBarShown;
    }

    public void showStatusBar(boolean animate) {
        if (statusBarShown) {
            return;
        }
        statusBarShown = true;
        if (statusBarListener != null) {
            statusBarListener.onStatusBarStartShow();
            statusBarListener.onStatusBarFullyShown();
        }
    }

    public void hideStatusBar(boolean animate) {
        if (!statusBarShown) {
            return;
        }
        statusBarShown = false;
        if (statusBarListener != null) {
            statusBarListener.onStatusBarStartHide();
            statusBarListener.onStatusBarFullyHidden();
        }
    }
}
