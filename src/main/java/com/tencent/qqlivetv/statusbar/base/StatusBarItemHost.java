package com.tencent.qqlivetv.statusbar.base;

public abstract class StatusBarItemHost {
}
