/*
 * Stores the total time given to the small-window time view as a plain Object with no type check,
 * so callers may pass any representation.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's SmallWindowVideoTime module.
 */
public class SmallWindowVideoTimeView extends CommonView<Object> {

    public SmallWindowVideoTimeView(Context context) {
        super(context);
    }

    public SmallWindowVideoTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Object totalTime;

    public void setTotalTime(Object totalTime) {
        this.totalTime = totalTime;
    }
}
