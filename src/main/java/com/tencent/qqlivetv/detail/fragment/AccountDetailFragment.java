package com.tencent.qqlivetv.detail.fragment;

public class AccountDetailFragment extends android.support.v4.app.Fragment {
}
