/*
 * Handles the operation request's outcome: on success it stores the info under the cover id in
 * DetailInfoManager, then calls the listener; on failure it only calls the listener.
 */
package com.tencent.qqlive.core.request;

import com.tencent.qqlivetv.model.detail.DetailInfoManager;
import com.tencent.qqlivetv.model.detail.OperationBubbleInfo;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

/**
 * Keeps the operation info of the cover for the detail pages and tells the listener.
 */
public class OperationInterveneResponse extends ITVResponse<OperationBubbleInfo> {
    private final String scene;
    private final String cid;
    private final IResponseListener listener;

    public interface IResponseListener {
        void onSuccess();

        void onFailure();
    }

    public OperationInterveneResponse(String scene, String cid, IResponseListener listener) {
        this.scene = scene;
        this.cid = cid;
        this.listener = listener;
    }

    @Override
    public void onSuccess(OperationBubbleInfo data, boolean fromCache) {
        // Stored before notifying, so a listener's onSuccess can already read the info for this
        // cid.
        DetailInfoManager.getInstance().setDetailOperationBubbleInfo(cid, data);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(TVRespErrorData error) {
        // Failure leaves any info stored earlier for this cid in place.
        if (listener != null) {
            listener.onFailure();
        }
    }
}
