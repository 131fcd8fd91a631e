package com.tencent.qqlivetv.error;

public enum BtnType {
    ;
}
