package com.tencent.qqlivetv.ecommercelive.fragment;

public class CpListFragment extends android.support.v4.app.Fragment {
}
