package com.tencent.qqlivetv.detail.unit;

public class DetailInfoUtils {
}
