package com.tencent.qqlivetv.detail.dialog;

public class CalendarDialog extends android.support.v4.app.DialogFragment {
}
