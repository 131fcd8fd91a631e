package com.tencent.qqlivetv.modules.ott.network;

/**
 * The answer to a network request: the parsed data, or the error.
 */
public abstract class ITVResponse<T> {
    public abstract void onSuccess(T data, boolean fromCache);

    public abstract void onFailure(TVRespErrorData error);
}
