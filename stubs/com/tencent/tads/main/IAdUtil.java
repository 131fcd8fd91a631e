// Stand-in (stubs/): the ad SDK's service interface, an ad request and the listener of its answer.
package com.tencent.tads.main;

import android.content.Context;
import android.graphics.Bitmap;

public interface IAdUtil {
    interface ITadRequestListener {
        boolean onTadReceived(ITadWrapper wrapper);

        boolean isHomeReady();

        void onTadEnd(boolean finished);

        void onTadStart(ITadView view);

        Bitmap retrieveSplashLogo();

        String retrieveId();

        int retrieveLoid();

        void onTadJump();
    }

    /** An ad request: the listener that hears its answer. */
    interface ITadRequest {
        ITadRequestListener getListener();
    }

    void requestTad(Object request, Context context);

    void startTadManager();

    void stopADService();
}
