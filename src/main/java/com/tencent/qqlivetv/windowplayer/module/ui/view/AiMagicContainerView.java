/*
 * A player module view that its owner dismisses by setting its visibility to GONE.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.ai.model.AiResult;

/**
 * The view of the player's AiMagicContainer module.
 */
public class AiMagicContainerView extends CommonView<Object> {

    public AiMagicContainerView(Context context) {
        super(context);
    }

    public AiMagicContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GONE also frees the view's space in the layout.
     */
    public void dismiss() {
        setVisibility(GONE);
    }

    public void showResult(AiResult result) {
    }
}
