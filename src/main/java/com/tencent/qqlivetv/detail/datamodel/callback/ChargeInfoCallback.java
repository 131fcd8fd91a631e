package com.tencent.qqlivetv.detail.datamodel.callback;

public class ChargeInfoCallback {
}
