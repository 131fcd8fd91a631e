package com.tencent.qqlivetv.detail.datamodel;

public class DetailHelper {
}
