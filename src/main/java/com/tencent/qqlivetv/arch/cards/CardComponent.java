package com.tencent.qqlivetv.arch.cards;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoSuper.LogoTextViewInfo;
import com.tencent.qqlivetv.arch.yjview.LogoTextRectW260H96Component;

/**
 * A card of a panel: a logo and text button with its item (see LogoTextViewModel). The button
 * shows the info's main text, or its text when it has none.
 */
public class CardComponent extends LogoTextViewModel {

    /** Shows the logo and text of the info. */
    public void setLogoTextInfo(LogoTextViewInfo info) {
        updateViewData(info);
    }

    @Override
    protected boolean bindLogoTextInfo(LogoTextViewInfo info) {
        super.bindLogoTextInfo(info);
        if (TextUtils.isEmpty(info.mainText)) {
            ((LogoTextRectW260H96Component) getComponent()).setMainText(info.text);
        }
        return true;
    }

    /** The colour of the text while the button has the focus. */
    public void setFocusedTextColor(int color) {
        ((LogoTextRectW260H96Component) getComponent()).setFocusedTextColor(color);
    }

    /** Gives the button this width in design pixels; its height stays. */
    public void setViewWidth(int width) {
        setViewSize(width, getComponent().getDesignHeight());
    }
}
