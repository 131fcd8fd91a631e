package com.tencent.qqlivetv.arch.viewmodels;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.logic.stat.TVErrorUtil;
import com.tencent.qqlivetv.error.BtnType;
import com.tencent.qqlivetv.error.CommonErrorView;
import com.tencent.qqlivetv.error.ErrorBtnClickListener;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * The view model of the error view that a page shows when its data cannot be loaded.
 */
public class CommonErrorViewModel extends BaseViewModel<Object> {
    private CommonErrorView errorView;

    /** A model whose root is a new error view with the given id, made for (not added to) parent. */
    public static CommonErrorViewModel create(ViewGroup parent, int viewId) {
        CommonErrorViewModel model = new CommonErrorViewModel();
        model.errorView = new CommonErrorView(parent.getContext());
        model.errorView.setId(viewId);
        model.setFocusEnabled(false);
        model.setRootView(model.errorView);
        return model;
    }

    /** Shows the error's message with a retry and a back button. */
    public void setErrorData(TVErrorUtil.TVErrorData errorData) {
        String message = errorData == null || TextUtils.isEmpty(errorData.errMsg) ? "加载失败" : errorData.errMsg;
        if (errorData != null && errorData.errCode != 0) {
            message = message + " (" + errorData.errCode + ")";
        }
        errorView.setError(message, "重试", BtnType.BTN_RETRY, "返回", BtnType.BTN_BACK);
    }

    public void setErrorBtnClickListener(ErrorBtnClickListener listener) {
        errorView.setErrorBtnClickListener(listener);
    }

    public boolean requestFocus() {
        return errorView.requestFocus();
    }

    /** Shows the error view while the model is bound to the page. */
    @Override
    public void bind(ComponentBinder binder) {
        super.bind(binder);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void unbind(ComponentBinder binder) {
        super.unbind(binder);
        errorView.setVisibility(View.INVISIBLE);
    }
}
