package com.tencent.qqlivetv.detail.fragment;

import android.support.v4.app.Fragment;

public class BaseDetailPageFragment extends Fragment {
}
