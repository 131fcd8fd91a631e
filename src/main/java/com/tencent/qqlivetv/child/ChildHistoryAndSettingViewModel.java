package com.tencent.qqlivetv.child;

public class ChildHistoryAndSettingViewModel extends android.arch.lifecycle.ViewModel {
}
