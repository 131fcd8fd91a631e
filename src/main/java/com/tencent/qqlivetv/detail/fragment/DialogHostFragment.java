package com.tencent.qqlivetv.detail.fragment;

public class DialogHostFragment extends android.support.v4.app.Fragment {
}
