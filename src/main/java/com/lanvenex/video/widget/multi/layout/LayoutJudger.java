package com.lanvenex.video.widget.multi.layout;

import android.view.View;

/** Decides whether the focus may leave a list from a view in a direction (View.FOCUS_*). */
public interface LayoutJudger {
    boolean judge(View view, int direction);
}
