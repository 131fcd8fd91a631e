package com.tencent.qqlivetv.detail.charge;

public class ChargeModel {
}
