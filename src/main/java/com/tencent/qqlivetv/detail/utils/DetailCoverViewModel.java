/*
 * Holds one cover page's request state. updateArguments takes the cover id from the arguments and,
 * only when it changes, calls retry. retry sends the cover request with a handler that remembers
 * which id it was sent for. Each answer or failure is matched against the current id, so a result
 * for an earlier cover is ignored. A success builds a fresh CoverPageModel and clears the failure.
 */
package com.tencent.qqlivetv.detail.utils;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.detail.model.page.CoverPageModel;
import com.tencent.qqlivetv.detail.model.page.CoverPageResponse;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.JceRequest;
import com.tencent.qqlivetv.model.provider.parser.JceDecoder;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

/**
 * The cover page's state: it requests the cover named by the page's arguments and hands the page
 * a CoverPageModel built from the answer, or the failure (also for arguments without a cover).
 */
public class DetailCoverViewModel extends DetailPageAndroidViewModel {
    private static final String TAG = "DetailCoverViewModel";
    private final MutableLiveData<CoverPageModel> coverPageModelData = new MutableLiveData<>();
    private final MutableLiveData<TVRespErrorData> failureData = new MutableLiveData<>();
    /**
     * The id last requested; answers and failures count only when they match it.
     */
    private String coverId;

    public DetailCoverViewModel(Application application) {
        super(application);
    }

    public LiveData<CoverPageModel> getCoverPageModelData() {
        return coverPageModelData;
    }

    public LiveData<TVRespErrorData> getFailureData() {
        return failureData;
    }

    @Override
    public void updateArguments(Bundle arguments) {
        super.updateArguments(arguments);
        final String id = arguments == null ? null : arguments.getString("common_argument.cover_id");
        // A missing or empty id posts a blank error and leaves coverId and any request in flight
        // untouched.
        if (TextUtils.isEmpty(id)) {
            failureData.setValue(new TVRespErrorData());
            return;
        }
        // The same id again sends nothing; for example, a re-delivered bundle for "x" while "x" is
        // current.
        if (TextUtils.equals(id, coverId)) {
            return;
        }
        coverId = id;
        retry();
    }

    /** Asks for the page's cover (again, after a failure). */
    public void retry() {
        if (TextUtils.isEmpty(coverId)) {
            failureData.setValue(new TVRespErrorData());
            return;
        }
        // The handler keeps the id as it is now. If coverId changes before the answer arrives, the
        // answer is checked against the new id and dropped.
        InterfaceTools.netWorkService().get(new CoverPageRequest(coverId), new CoverPageResponseHandler(coverId));
    }

    /** An answer for the cover: the page gets a new model of it; answers for older covers are dropped. */
    public void onCoverPageResponse(String id, CoverPageResponse response) {
        if (response == null || !TextUtils.equals(id, coverId)) {
            return;
        }
        CoverPageModel model = new CoverPageModel(id);
        model.setResponse(response);
        // Each success clears the failure to null before the new model is posted. Each answer gets
        // a new CoverPageModel rather than an update of the old one.
        failureData.setValue(null);
        coverPageModelData.setValue(model);
    }

    /**
     * Requests one cover by its id and parses the body as a CoverPageResponse with the Jce
     * decoder.
     */
    private static final class CoverPageRequest extends JceRequest<CoverPageResponse> {
        private final String coverId;

        CoverPageRequest(String coverId) {
            this.coverId = coverId;
        }

        @Override
        public CoverPageResponse parseJce(byte[] body) throws JceDecodeException {
            return new JceDecoder<>(CoverPageResponse.class).parse(body);
        }

        @Override
        public String makeRequestUrl() {
            // The URL names its format (jce) and the common suffix carries Q-UA: each goes once.
            return CgiConstants.CgiUrls.CoverDetailWaterfallUrl + "&cid=" + coverId + "&"
                    + TenVideoGlobal.getCommonUrlSuffix().replace("format=json&", "");
        }

        @Override
        public String getRequstName() {
            return "CoverPageRequest";
        }
    }

    private final class CoverPageResponseHandler extends ITVResponse<CoverPageResponse> {
        private final String id;

        CoverPageResponseHandler(String id) {
            this.id = id;
        }

        @Override
        public void onSuccess(CoverPageResponse data, boolean fromCache) {
            onCoverPageResponse(id, data);
        }

        @Override
        public void onFailure(TVRespErrorData error) {
            TVCommonLog.e(TAG, "cover page request failed: " + error);
            if (TextUtils.equals(id, coverId)) {
                // A null error is replaced by a blank one, so observers can tell a failure from
                // the null that a success posts.
                failureData.setValue(error == null ? new TVRespErrorData() : error);
            }
        }
    }
}
