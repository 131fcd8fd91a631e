/*
 * A player module view built on CommonView that takes an item together with its report info
 * through setData and can be reset; it declares no fields of its own.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;

/**
 * The view of the player's ChargeQrCode module.
 */
public class ChargeQrCodeView extends CommonView<Object> {

    public ChargeQrCodeView(Context context) {
        super(context);
    }

    public ChargeQrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
    }

    public void setData(ItemInfo arg0, ReportInfo arg1) {
    }
}
