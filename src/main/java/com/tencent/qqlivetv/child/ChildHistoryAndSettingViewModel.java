package com.tencent.qqlivetv.child;

import android.arch.lifecycle.ViewModel;

public class ChildHistoryAndSettingViewModel extends ViewModel {
}
