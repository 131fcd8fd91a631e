package com.tencent.qqlivetv.detail.dialog;

public class LanguageSwitchDialog extends android.support.v4.app.DialogFragment {
}
