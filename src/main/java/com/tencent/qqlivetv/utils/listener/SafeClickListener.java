package com.tencent.qqlivetv.utils.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Click, hover and focus listener of a view.
 */
public interface SafeClickListener extends View.OnClickListener, View.OnHoverListener, View.OnFocusChangeListener {
    @Override
    boolean onHover(View view, MotionEvent event);
}
