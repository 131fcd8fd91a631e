package com.tencent.qqlivetv.error;

/** Hands the error view's clicks to the page's handlers of the left and the right button. */
public abstract class BaseErrorBtnClickListener implements ErrorBtnClickListener {

    @Override
    public void onLeftBtnClicked(CommonErrorView view, BtnType type) {
        onLeftBtnClickedBackend(view, type);
    }

    @Override
    public void onRightBtnClicked(CommonErrorView view, BtnType type) {
        onRightBtnClickedBackend(view, type);
    }

    protected abstract void onLeftBtnClickedBackend(CommonErrorView view, BtnType type);

    protected abstract void onRightBtnClickedBackend(CommonErrorView view, BtnType type);
}
