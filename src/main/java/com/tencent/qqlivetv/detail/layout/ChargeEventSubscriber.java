/*
 * Listens on the event bus for charge answers and passes on only those for its own id that carry a
 * list. The list, title and subtitle reach the listener through DataThread.post, off the main
 * thread on which the bus delivers them.
 */
package com.tencent.qqlivetv.detail.layout;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.detail.data.thread.DataThread;
import com.tencent.qqlivetv.model.charge.ChargeInfoResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/** Hands the charge list answered for one id to its listener, on the data thread. */
public class ChargeEventSubscriber {
    public interface ChargeInfoListener {
        void onChargeSuccess(List<ItemInfo> chargeList, String title, String subTitle);
    }

    private final ChargeInfoListener listener;
    /**
     * The id an answer must match; compared with TextUtils.equals, so a null id matches only
     * answers with a null id.
     */
    private final String id;

    public ChargeEventSubscriber(ChargeInfoListener listener, String id) {
        this.listener = listener;
        this.id = id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeInfoResponse(ChargeInfoResponse response) {
        // Drops null answers, answers for another id and answers without a list. An empty list
        // still passes.
        if (response == null || !TextUtils.equals(id, response.id) || response.chargeList == null) {
            return;
        }
        // The fields are read inside the posted runnable, on the data thread, from the same
        // response object.
        DataThread.post(() -> listener.onChargeSuccess(response.chargeList, response.title, response.subTitle));
    }
}
