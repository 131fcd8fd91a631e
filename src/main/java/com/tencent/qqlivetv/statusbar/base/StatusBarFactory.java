package com.tencent.qqlivetv.statusbar.base;

public final class StatusBarFactory {
}
