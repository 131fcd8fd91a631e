package com.tencent.qqlivetv.detail.unit.header;

public class DetailHeaderGroup {
}
