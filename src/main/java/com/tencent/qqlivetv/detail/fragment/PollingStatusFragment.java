package com.tencent.qqlivetv.detail.fragment;

public class PollingStatusFragment extends android.support.v4.app.Fragment {
}
