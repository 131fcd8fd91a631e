package com.tencent.qqlivetv.statusbar.base;

public class StatusBarViewModel extends android.arch.lifecycle.ViewModel {
}
