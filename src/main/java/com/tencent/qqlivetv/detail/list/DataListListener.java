package com.tencent.qqlivetv.detail.list;

public interface DataListListener {
}
