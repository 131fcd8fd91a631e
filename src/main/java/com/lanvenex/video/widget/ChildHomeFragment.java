package com.lanvenex.video.widget;

import android.os.Bundle;

/**
 * The home page of child mode. It hosts a ChildFragment on the home screen's list and frame
 * (bindViews), which shows the mode's content.
 */
public class ChildHomeFragment extends BaseChildContentHomeFragment {
    private static final String TAG_CONTENT = "child_home_content";

    public static ChildHomeFragment newInstance() {
        ChildHomeFragment fragment = new ChildHomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected String getContentTag() {
        return TAG_CONTENT;
    }
}
