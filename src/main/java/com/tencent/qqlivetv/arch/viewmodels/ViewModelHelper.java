/*
 * Resets a view model by passing a null view to onViewBound and then clearing its item with
 * bindItemInfo(null).
 */
package com.tencent.qqlivetv.arch.viewmodels;

/**
 * 重置ViewModel的View和数据
 */
public class ViewModelHelper {

    /**
     * 此接口供框架内部重置View使用，外部调用的时候谨慎使用
     *
     * @param vm
     */
    public static void resetViewModel(BaseViewModel<?> vm) {
        vm.onViewBound(null);
        vm.bindItemInfo(null);
    }
}
