package com.tencent.qqlivetv.arch.yjview;

import android.view.View;

import com.tencent.qqlivetv.arch.home.floatlayer.FloatInfo;

/**
 * What the screen mask shows: the focused view that stays uncovered and the float layer's texts.
 */
public class ScreenMaskData {
    public View focusView;
    public FloatInfo floatInfo;
}
