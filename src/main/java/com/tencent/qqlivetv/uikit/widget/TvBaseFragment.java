package com.tencent.qqlivetv.uikit.widget;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A TV page fragment: it can ask its activity to change the screen background, and tells whether
 * the focus is inside it.
 */
public class TvBaseFragment extends Fragment {

    /** The activity side that draws the background behind the pages. */
    public interface OnChangeBackgroundListener {
        void onChangeBackground(String url);

        void onChangeBackground(Drawable drawable);
    }

    protected OnChangeBackgroundListener mOnChangeBackgroundListener;

    public void setOnChangeBackgroundListener(OnChangeBackgroundListener listener) {
        mOnChangeBackgroundListener = listener;
    }

    public boolean fragmentHasFocus() {
        View view = getView();
        return view != null && view.hasFocus();
    }
}
