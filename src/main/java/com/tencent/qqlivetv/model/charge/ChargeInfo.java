package com.tencent.qqlivetv.model.charge;

/** One tip (charge) toast: who tipped, with which icon, for which request and account. */
public class ChargeInfo {
    public int id;
    public String icon = "";
    public String nickname = "";
    public String extra = "";
    public String requestId = "";
    public String vuid = "";
}
