package com.tencent.qqlivetv.detail.layout;

public class ChargeTitleModel {
}
