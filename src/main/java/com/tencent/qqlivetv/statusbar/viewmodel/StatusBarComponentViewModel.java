package com.tencent.qqlivetv.statusbar.viewmodel;

public abstract class StatusBarComponentViewModel<T> extends StatusBarBaseViewModel {
}
