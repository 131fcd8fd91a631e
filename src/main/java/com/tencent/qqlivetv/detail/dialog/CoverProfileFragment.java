package com.tencent.qqlivetv.detail.dialog;

import android.support.v4.app.Fragment;

public class CoverProfileFragment extends Fragment {
}
