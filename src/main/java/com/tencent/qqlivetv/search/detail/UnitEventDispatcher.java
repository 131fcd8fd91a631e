package com.tencent.qqlivetv.search.detail;

public class UnitEventDispatcher {
}
