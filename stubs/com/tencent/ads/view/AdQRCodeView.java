// Stand-in (stubs/): the ad SDK's corner QR-code view: a frame whose content and timing its
// listener (AdQRCodeViewInternal) manages; size changes are handed on to it.
package com.tencent.ads.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdQRCodeView extends FrameLayout {

    public interface QRCodeViewListener {
        void attachTo(ViewGroup parent);

        void onSizeChanged(int w, int h, int oldw, int oldh);

        void informPlayerStatus(int status);

        void closeByUser();
    }

    private final QRCodeViewListener listener;

    public AdQRCodeView(Context context, Object info) {
        super(context);
        listener = new AdQRCodeViewInternal(context, info, this);
    }

    public QRCodeViewListener getListener() {
        return listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        listener.onSizeChanged(w, h, oldw, oldh);
    }
}
