package com.tencent.qqlivetv.error;

/** What a button of the error view does. */
public enum BtnType {
    BTN_RETRY, BTN_BACK
}
