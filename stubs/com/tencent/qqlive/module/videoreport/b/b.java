// Stand-in (stubs/): the page-event reporting SDK's click hook (its callers name it b.a().a(view));
// it reports nothing.
package com.tencent.qqlive.module.videoreport.b;

import android.view.View;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(View view) {
    }
}
