package com.tencent.qqlivetv.error;

public interface ErrorBtnClickListener {
}
