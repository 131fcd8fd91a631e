package com.tencent.qqlivetv.statusbar.data;

public class StatusBarAdInfo {
}
