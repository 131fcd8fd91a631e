package com.tencent.qqlivetv.detail.dialog;

public class LanguageSwitchDialog {
}
