package com.tencent.qqlivetv.search.detail;

public interface SearchDetailGroup {
}
