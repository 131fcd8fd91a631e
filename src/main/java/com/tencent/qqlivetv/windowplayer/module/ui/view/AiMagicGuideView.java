/*
 * A CommonView with Object as its data type whose show and hide only switch its visibility.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's AiMagicGuide module.
 */
public class AiMagicGuideView extends CommonView<Object> {

    public AiMagicGuideView(Context context) {
        super(context);
    }

    public AiMagicGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the view leaves no empty space.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
