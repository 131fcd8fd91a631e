/*
 * A support-library Fragment that adds no behaviour of its own.
 */
package com.lanvenex.video.widget;

import android.support.v4.app.Fragment;

public class HomeTabFragment extends Fragment {
}
