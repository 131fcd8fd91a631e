// Stand-in (stubs/): the page-event reporting SDK's hook for a fragment's new view; it reports nothing.
package com.tencent.qqlive.module.videoreport.inject.fragment;

import android.view.View;

public final class FragmentViewInjector {
    private FragmentViewInjector() {
    }

    public static void onFragmentViewCreated(Object fragment, View view) {
    }
}
