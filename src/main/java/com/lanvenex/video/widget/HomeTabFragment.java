package com.lanvenex.video.widget;

public class HomeTabFragment extends android.support.v4.app.Fragment {
}
