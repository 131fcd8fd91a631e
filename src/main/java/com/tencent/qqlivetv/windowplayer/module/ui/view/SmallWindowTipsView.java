package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's SmallWindowTips module.
 */
public class SmallWindowTipsView extends CommonView<Object> {

    public SmallWindowTipsView(Context context) {
        super(context);
    }

    public SmallWindowTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String copyRightTips;
    private String fastVideoTip;

    /**
     * This has the same visible effect as setTipsText(false, text) but leaves tipsText unchanged.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void setAccountTips(boolean arg0, String arg1) {
    }

    public void setCopyRightTips(String copyRightTips) {
        this.copyRightTips = copyRightTips;
    }

    public void setDefaultTips(boolean arg0, String arg1) {
    }

    public void setFastVideoTip(String fastVideoTip) {
        this.fastVideoTip = fastVideoTip;
    }

    public void setTipsDetails(boolean arg0, boolean arg1, String arg2, boolean arg3, String arg4, boolean arg5) {
    }

    private String tipsText;

    /** Shows the tips line with the text, or hides it (the text is kept either way). */
    public void setTipsText(boolean show, String text) {
        // The text is stored before the visibility changes, so getTipsText returns the last text
        // even while the view is hidden, and a null text is kept as null.
        tipsText = text;
        // GONE rather than INVISIBLE, so hidden tips take no layout space.
        setVisibility(show ? VISIBLE : GONE);
    }

    public String getTipsText() {
        return tipsText;
    }
}
