package com.tencent.qqlivetv.search.model.viewmodel;

public class SearchItemHelper {
}
