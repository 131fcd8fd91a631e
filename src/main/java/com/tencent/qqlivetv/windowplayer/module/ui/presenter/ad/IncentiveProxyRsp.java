package com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad;

/**
 * The JSON answer of the incentive ad proxy: a return code, its message and the update data.
 */
public class IncentiveProxyRsp {
    public int returnCode;
    public String returnMsg;
    public IncentiveAdUpdateData data;
}
