package com.lanvenex.video.widget;

import android.os.Bundle;

/**
 * The home page of elder mode. It hosts a ChildFragment on the home screen's list and frame
 * (bindViews), which shows the mode's content.
 */
public class ElderHomeFragment extends BaseChildContentHomeFragment {
    private static final String TAG_CONTENT = "elder_home_content";

    public static ElderHomeFragment newInstance(Bundle args) {
        ElderHomeFragment fragment = new ElderHomeFragment();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    protected String getContentTag() {
        return TAG_CONTENT;
    }
}
