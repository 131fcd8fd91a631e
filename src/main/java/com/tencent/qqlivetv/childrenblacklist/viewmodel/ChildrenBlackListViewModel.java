package com.tencent.qqlivetv.childrenblacklist.viewmodel;

public class ChildrenBlackListViewModel extends android.arch.lifecycle.ViewModel {
}
