package com.tencent.qqlivetv.detail.list;

public class DataList<T> {
}
