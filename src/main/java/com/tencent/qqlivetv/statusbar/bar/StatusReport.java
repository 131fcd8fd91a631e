package com.tencent.qqlivetv.statusbar.bar;

public final class StatusReport {
}
