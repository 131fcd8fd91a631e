package com.tencent.qqlivetv.detail.fragment;

public class DetailGameFragment extends android.support.v4.app.Fragment {
}
