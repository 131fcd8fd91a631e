/*
 * Builds a focusable button out of plain views and binds an ItemInfo's text to it. A static block
 * registers the class with the view model registry under its own view type when the class loads.
 * onCreateView must run before the text or the tag can show anything; until then acceptData and
 * setNewTagVisible leave the views alone.
 */
package com.tencent.qqlivetv.detail.header;

import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.utils.DateUtils;

/**
 * A function button of the detail header (play, buy, act...): its item's text on a 56 high button,
 * with a "new" tag in its corner for a present button that is still new.
 */
public class FunctionButtonViewModel extends BaseViewModel<ItemInfo> {
    /**
     * Computed once from ViewModelRegistry.getViewType; the same value is both registered and
     * returned by getViewType.
     */
    private static final int VIEW_TYPE = com.tencent.qqlivetv.arch.registry.ViewModelRegistry.getViewType(0, 0xD1, 0);

    static {
        // Runs when the class is first loaded, so the registry knows the class before any button
        // of this type is created.
        com.tencent.qqlivetv.arch.registry.ViewModelRegistry.register(VIEW_TYPE, FunctionButtonViewModel.class, 0);
    }

    /** The view type of the function buttons (registered with this class). */
    public static int getViewType() {
        return VIEW_TYPE;
    }

    private TextView textView;
    private TextView newTag;

    @Override
    public void onCreateView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setFocusable(true);
        // Uses the 56-high button background.
        root.setBackgroundResource(com.ktkid.video.R.drawable.common_56_button_normal);
        textView = new TextView(parent.getContext());
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 0, 24, 0);
        // The text view is 56 raw pixels high and not scaled for design pixels. It sits centred,
        // as wide as its text plus 24 pixels of padding on each side.
        root.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 56, Gravity.CENTER));
        newTag = new TextView(parent.getContext());
        newTag.setText("NEW");
        newTag.setTextSize(10);
        newTag.setTextColor(0xFFFFFFFF);
        newTag.setBackgroundColor(0xFFFF6633);
        // Starts hidden; only setNewTagVisible(true) shows it.
        newTag.setVisibility(android.view.View.GONE);
        root.addView(newTag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Makes the frame the view model's root, which is what gets focused and laid out.
        setRootView(root);
    }

    @Override
    protected boolean acceptData(ItemInfo data) {
        if (textView != null) {
            // Reads the "text" field and falls back to an empty string when it is missing. Before
            // onCreateView the text view is null and the text is skipped.
            textView.setText(DateUtils.getString(data, "text", ""));
        }
        // bindItemInfo runs even when data is null.
        bindItemInfo(data);
        // Only non-null data counts as accepted.
        return data != null;
    }

    public void setNewTagVisible(boolean visible) {
        if (newTag != null) {
            newTag.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public boolean isNewTagVisible() {
        // False before onCreateView, and false while the tag is GONE.
        return newTag != null && newTag.getVisibility() == android.view.View.VISIBLE;
    }
}
