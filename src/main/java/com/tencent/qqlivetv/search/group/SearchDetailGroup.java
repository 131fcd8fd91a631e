package com.tencent.qqlivetv.search.group;

public interface SearchDetailGroup {
}
