package com.tencent.qqlivetv.modules.ott.network;

/**
 * Why a request failed: the transport or HTTP code, the server's business code and message.
 */
public class TVRespErrorData {
    public int errCode;
    public int bizCode;
    public String errMsg;

    public TVRespErrorData() {
    }

    public TVRespErrorData(int errCode, int bizCode, String errMsg) {
        this.errCode = errCode;
        this.bizCode = bizCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "TVRespErrorData{errCode=" + errCode + ", bizCode=" + bizCode + ", errMsg=" + errMsg + "}";
    }
}
