/*
 * Listens on the event bus for banner ad answers and forwards each non-null one, with its request
 * id and ad params, to one listener. Delivery happens on the main thread, and the listener is then
 * called through DataThread.post.
 */
package com.tencent.qqlivetv.detail.layout;

import com.tencent.qqlivetv.detail.data.thread.DataThread;
import com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel;
import com.tencent.qqlivetv.model.advertisement.BannerAdResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Hands the banner ad answers to its listener, on the data thread; the listener checks the request id. */
public class BannerAdEventSubscriber {
    public interface BannerAdListener {
        DetailItemModel getBannerComponent();

        /**
         * Gets the request id of each answer, so it can tell answers to its own request from
         * others.
         */
        void onAdResponse(String requestId, String adParams);
    }

    private final BannerAdListener listener;

    public BannerAdEventSubscriber(BannerAdListener listener, String requestId) {
        this.listener = listener;
    }

    /**
     * The bus calls this on the main thread, and the work is then posted to the data thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdResponse(BannerAdResponse response) {
        // Null answers are dropped. Every other answer is forwarded, whatever its request id.
        if (response != null) {
            DataThread.post(() -> listener.onAdResponse(response.requestId, response.adParams));
        }
    }
}
