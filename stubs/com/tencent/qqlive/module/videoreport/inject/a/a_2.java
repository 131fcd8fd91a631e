// Stand-in (stubs/): the page-report SDK's reporting Dialog, the base of the app's dialogs. It
// reports nothing here; it is a plain Dialog.
package com.tencent.qqlive.module.videoreport.inject.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 extends Dialog {
    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public a_2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
