package com.lanvenex.video.widget;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanvenex.video.widget.component.RecyclerView;

/**
 * The home page of elder mode. It hosts a ChildFragment on the home screen's list and frame
 * (bindViews), which shows the mode's content.
 */
public class ElderHomeFragment extends BaseHomeModeFragment {
    private static final String TAG_CONTENT = "elder_home_content";
    private RecyclerView recyclerView;
    private FrameLayout containerLayout;

    public static ElderHomeFragment newInstance(Bundle args) {
        ElderHomeFragment fragment = new ElderHomeFragment();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    /** The home screen's list and frame that the content is shown in. */
    public void bindViews(RecyclerView recyclerView, FrameLayout containerLayout) {
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        ChildFragment content = getContent();
        if (content != null) {
            content.setViews(recyclerView, containerLayout);
        }
    }

    private ChildFragment getContent() {
        return isAdded() ? (ChildFragment) getChildFragmentManager().findFragmentByTag(TAG_CONTENT) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(TAG_CONTENT) == null) {
            ChildFragment content = new ChildFragment();
            content.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(content, TAG_CONTENT).commitNow();
            if (recyclerView != null) {
                content.setViews(recyclerView, containerLayout);
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Back scrolls the list to its top first; at the top it is not used.
        if (recyclerView != null && recyclerView.canScrollVertically(-1)) {
            recyclerView.scrollToPosition(0);
            return true;
        }
        return false;
    }

    @Override
    public void requestDefaultFocus() {
        if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }
}
