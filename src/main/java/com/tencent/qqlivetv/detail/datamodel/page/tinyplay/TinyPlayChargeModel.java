package com.tencent.qqlivetv.detail.datamodel.page.tinyplay;

public class TinyPlayChargeModel {
}
