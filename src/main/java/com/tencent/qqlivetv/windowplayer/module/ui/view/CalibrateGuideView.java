/*
 * A player module view that its owner shows and hides through its visibility; its Callback lets
 * the owner receive dismissView and onPause from whatever holds one.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's CalibrateGuide module.
 */
public class CalibrateGuideView extends CommonView<Object> {

    public CalibrateGuideView(Context context) {
        super(context);
    }

    public CalibrateGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Callback {
        void dismissView();
        void onPause();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden guide takes no layout space.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
