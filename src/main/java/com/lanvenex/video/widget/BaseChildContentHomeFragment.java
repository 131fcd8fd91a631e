package com.lanvenex.video.widget;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanvenex.video.widget.component.RecyclerView;

/**
 * A home mode page that hosts a ChildFragment, under its own tag, on the home screen's list and frame
 * (bindViews), which shows the mode's content.
 */
abstract class BaseChildContentHomeFragment extends BaseHomeModeFragment {
    private RecyclerView recyclerView;
    private FrameLayout containerLayout;

    /** The tag of the hosted ChildFragment. */
    protected abstract String getContentTag();

    /** The hosted content: the child page. */
    protected ChildFragment createContent() {
        return new ChildFragment();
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
        return isAdded() ? (ChildFragment) getChildFragmentManager().findFragmentByTag(getContentTag()) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(getContentTag()) == null) {
            ChildFragment content = createContent();
            content.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(content, getContentTag()).commitNow();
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
