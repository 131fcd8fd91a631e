/*
 * A CommonView with Object as its data type that declares a Callback for a click and for a key
 * release.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The view of the player's AIDefDirection module.
 */
public class AIDefDirectionView extends CommonView<Object> {

    public AIDefDirectionView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout, which passes the XML attributes.
     */
    public AIDefDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Callback {
        void onClick();
        void onKeyRelease(KeyEvent event);
    }

    public void hideTips() {
    }

    public void showTips() {
    }
}
