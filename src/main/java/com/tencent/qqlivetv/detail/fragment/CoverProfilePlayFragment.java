package com.tencent.qqlivetv.detail.fragment;

public class CoverProfilePlayFragment extends android.support.v4.app.Fragment {
}
