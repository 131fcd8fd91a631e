package com.tencent.qqlivetv.ecommercelive.data;

import com.tencent.qqlivetv.ecommercelive.data.entity.LiveDataState;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

/** Told how the loading of an e-commerce live program went. */
public interface EcommerceLiveListener {
    /** The live program has come. */
    void onLiveDetailSuccess(LiveDataState data);

    /** The products of the program are there to be shown. */
    void onShowProduct();

    void onFailure(TVRespErrorData errorData);
}
