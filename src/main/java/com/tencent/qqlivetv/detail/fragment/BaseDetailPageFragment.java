package com.tencent.qqlivetv.detail.fragment;

public class BaseDetailPageFragment extends android.support.v4.app.Fragment {
}
