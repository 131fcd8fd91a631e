package com.tencent.qqlivetv.detail.info;

public class BaseDetailInfo<T> {
}
