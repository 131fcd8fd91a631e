/*
 * Builds a text view model for a text icon type by instantiating the class TextViewModelRegistry
 * gives and creating its view under the parent, with a DefaultViewModel as fallback.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.TextIconType;
import com.tencent.qqlivetv.arch.registry.TextViewModelRegistry;

/**
 * LocalTextViewModel工厂类
 */

public class LocalTextViewModelFactory {
    public static BaseViewModel createTextViewModel(ViewGroup parent, TextIconType textIconType) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("TVLocalTextViewModelFactory", "textIconType=" + textIconType);
        }
        BaseViewModel viewModel = null;
        try {
            Class cls = TextViewModelRegistry.getViewModelClass(textIconType);
            if (cls != null) {
                viewModel = (BaseViewModel) cls.newInstance();
                viewModel.createView(parent);
            }
        } catch (InstantiationException e) {
            TVCommonLog.e("TVLocalTextViewModelFactory", "InstantiationException=" + e.getMessage());
        } catch (IllegalAccessException e) {
            TVCommonLog.e("TVLocalTextViewModelFactory", "IllegalAccessException=" + e.getMessage());
        }
        // Covers an unregistered type and a failed reflective construction, so these cases return
        // a DefaultViewModel with a view instead of null.
        if (viewModel == null) {
            viewModel = new DefaultViewModel();
            viewModel.createView(parent);
        }
        return viewModel;
    }
}
