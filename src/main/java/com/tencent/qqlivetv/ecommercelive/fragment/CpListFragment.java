package com.tencent.qqlivetv.ecommercelive.fragment;

import android.support.v4.app.Fragment;

/** The list of the live page's creators, shown beside the live program. */
public class CpListFragment extends Fragment {
    public static CpListFragment newInstance() {
        return new CpListFragment();
    }
}
