package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The view of the player's InteractNodeChoose module.
 */
public class InteractNodeChooseView extends CommonView<Object> {

    public InteractNodeChooseView(Context context) {
        super(context);
    }

    public InteractNodeChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The child view with the id (title, countdown, node grid), null when there is none. */
    public android.view.View getViewById(int id) {
        return findViewById(id);
    }
}
