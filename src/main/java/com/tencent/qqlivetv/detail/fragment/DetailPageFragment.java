package com.tencent.qqlivetv.detail.fragment;

public class DetailPageFragment extends android.support.v4.app.Fragment {
}
