/*
 * An empty support-library fragment that adds nothing to Fragment's own behaviour.
 */
package com.lanvenex.video.widget;

import android.support.v4.app.Fragment;

public class AutoScrollPageFragment extends Fragment {
}
