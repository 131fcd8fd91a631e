package com.lanvenex.video.widget;

import android.os.Bundle;

import com.tencent.qqlivetv.arch.home.dataserver.HomeDataAdapter;

/**
 * The home page of elder mode. It hosts a ChildFragment on the home screen's list and frame
 * (bindViews), which shows the mode's content: the data of the elder home type (2).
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

    @Override
    protected ChildFragment createContent() {
        return new Content();
    }

    /** The child page on the data of the elder home type. */
    public static class Content extends ChildFragment {
        @Override
        protected HomeDataAdapter createDataAdapter(int homeType) {
            return super.createDataAdapter(2);
        }
    }
}
