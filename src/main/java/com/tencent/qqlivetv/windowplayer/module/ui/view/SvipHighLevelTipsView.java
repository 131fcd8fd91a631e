/*
 * setTipsText only stores the tips string and changes neither the visibility nor what is drawn.
 * Showing and hiding go through the separate showTips and hideTips, which take no arguments.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's SvipHighLevelTips module.
 */
public class SvipHighLevelTipsView extends CommonView<Object> {

    public SvipHighLevelTipsView(Context context) {
        super(context);
    }

    public SvipHighLevelTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String tipsText;

    public void hideTips() {
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public void showTips() {
    }
}
