package com.tencent.qqlivetv.search.fragment;

public class SearchResultFragment extends android.support.v4.app.Fragment {
}
