package com.tencent.qqlivetv.detail.datamodel.component;

public class BannerAdLineFactory {
}
