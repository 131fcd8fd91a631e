package com.tencent.qqlivetv.search.model;

public interface SearchDetailGroup {
}
