package com.tencent.qqlivetv.model.open.account;

/** Tells outside apps about VIP changes; it subscribes to the account and VIP panel events. */
public class OpenVipInfoManager {
}
