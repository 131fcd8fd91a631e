package com.tencent.qqlivetv.detail.collection;

public class DataList<T> {
}
