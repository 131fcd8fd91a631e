package com.tencent.qqlivetv.detail.fragment;

public class PollingPlayFragment extends android.support.v4.app.Fragment {
}
