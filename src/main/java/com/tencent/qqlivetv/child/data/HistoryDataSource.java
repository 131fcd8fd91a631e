package com.tencent.qqlivetv.child.data;

public class HistoryDataSource {
}
