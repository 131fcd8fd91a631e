package com.tencent.qqlivetv.statusbar.base;

public class StatusBarStateBuilder {
}
