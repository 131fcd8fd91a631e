package com.tencent.qqlivetv.detail.fragment;

public class RefreshablePageFragment extends android.support.v4.app.Fragment {
}
