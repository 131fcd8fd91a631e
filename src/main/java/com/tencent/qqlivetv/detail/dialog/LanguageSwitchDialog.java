package com.tencent.qqlivetv.detail.dialog;

import android.support.v4.app.DialogFragment;

public class LanguageSwitchDialog extends DialogFragment {
}
