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

        /** A channel's foreground picture (url, "" to clear it) with its picture type. */
        void onChangeForeground(String url, int style);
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
