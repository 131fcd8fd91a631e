package com.tencent.qqlivetv.search.detail.unit;

public class SearchItem {
}
