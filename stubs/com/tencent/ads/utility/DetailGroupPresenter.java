// Stand-in (stubs/): the ad SDK's extra caption under the QR card: a text view added to the card and
// laid out for the screen height.
package com.tencent.ads.utility;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ads.data.AdTickerInfo;

public final class DetailGroupPresenter {
    private DetailGroupPresenter() {
    }

    public static TextView createExtraText(Context context, ViewGroup parent, AdTickerInfo.QRConfig config) {
        TextView text = new TextView(context);
        parent.addView(text, new FrameLayout.LayoutParams(-2, -2));
        return text;
    }

    public static void layoutExtraText(int height, TextView text, AdTickerInfo.QRConfig config) {
        if (text != null) {
            text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, height * 20f / 1080);
        }
    }
}
