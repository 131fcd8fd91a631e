package com.tencent.qqlivetv.detail.info;

public class DetailInfoSource<T> {
}
