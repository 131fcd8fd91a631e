package com.lanvenex.video.widget;

public class AutoScrollPageFragment extends android.support.v4.app.Fragment {
}
