package com.tencent.qqlivetv.detail.dialog;

public class ChargeDialog extends android.support.v4.app.DialogFragment {
}
