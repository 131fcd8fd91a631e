package com.tencent.qqlivetv.error;

public abstract class BaseErrorBtnClickListener implements com.tencent.qqlivetv.error.ErrorBtnClickListener {
}
