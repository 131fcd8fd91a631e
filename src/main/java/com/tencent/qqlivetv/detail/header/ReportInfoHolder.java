package com.tencent.qqlivetv.detail.header;

public interface ReportInfoHolder {
}
