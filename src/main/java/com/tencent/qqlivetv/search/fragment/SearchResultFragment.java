/*
 * Declares a support-library fragment with no members of its own.
 */
package com.tencent.qqlivetv.search.fragment;

import android.support.v4.app.Fragment;

public class SearchResultFragment extends Fragment {
}
