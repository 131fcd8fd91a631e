package com.tencent.qqlivetv.utils.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Click and hover listener of a view.
 */
public interface SafeClickListener extends View.OnClickListener, View.OnHoverListener {
    @Override
    boolean onHover(View view, MotionEvent event);
}
