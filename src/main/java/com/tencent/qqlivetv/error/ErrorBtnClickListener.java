package com.tencent.qqlivetv.error;

/** Told when a button of the error view is clicked: the left or the right one, and what it does. */
public interface ErrorBtnClickListener {
    void onLeftBtnClicked(CommonErrorView view, BtnType type);

    void onRightBtnClicked(CommonErrorView view, BtnType type);
}
