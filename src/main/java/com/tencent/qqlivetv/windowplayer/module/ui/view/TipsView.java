/*
 * Frame for the player's tips. setTips takes an int, a string and the MediaPlayerBase, and show
 * makes the view VISIBLE; both constructors pass straight to CommonView.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;

/**
 * The view of the player's Tips module.
 */
public class TipsView extends CommonView<Object> {

    public TipsView(Context context) {
        super(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTips(int arg0, String arg1, MediaPlayerBase arg2) {
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
