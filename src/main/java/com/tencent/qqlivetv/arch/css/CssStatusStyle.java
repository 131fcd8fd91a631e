package com.tencent.qqlivetv.arch.css;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

import com.ktkid.video.R;

/**
 * Style of a status bar entry whose icon follows its state (0 for none, above 0 for a state that
 * marks the entry) and its focus.
 */
public class CssStatusStyle extends CssImageStyle {
    public final ObservableInt styleState = new ObservableInt(0);
    public final ObservableBoolean focused = new ObservableBoolean(false);

    public void updateFocus(boolean hasFocus) {
        focused.set(hasFocus);
    }

    public void updateState(int state) {
        styleState.set(state);
    }

    public int getIconResId(boolean hasFocus, int state) {
        if (state > 0) {
            return R.drawable.common_icon_vip;
        }
        return hasFocus ? R.drawable.common_icon_normal : R.drawable.common_icon_text_placeholder;
    }
}
