package com.tencent.qqlivetv.detail.dialog;

public class CoverProfileFragment extends android.support.v4.app.Fragment {
}
