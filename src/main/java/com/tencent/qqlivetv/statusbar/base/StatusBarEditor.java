package com.tencent.qqlivetv.statusbar.base;

public interface StatusBarEditor {
}
