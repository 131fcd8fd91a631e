package com.tencent.qqlivetv.search.utils.item;

public class SearchHolderItem {
}
