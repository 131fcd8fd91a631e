package com.tencent.qqlivetv.detail.utils;

public class DetailPageAndroidViewModel {
}
