/*
 * Hosts one cover page in a FrameLayout it creates itself and replaces that page whenever the
 * CoverNavigator methods ask for another cover. Every move copies the latest cover arguments,
 * overwrites the cover id, video id, index and start time, keeps the copy as the new current
 * arguments and swaps in a fresh DetailCoverPageFragment under one tag. The first cover page is
 * added in onViewCreated from the fragment's own arguments, unless a page with that tag already
 * exists.
 */
package com.tencent.qqlivetv.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ktkid.video.R;

/**
 * The detail page: hosts the cover page of the current cover and moves it to another cover when
 * the cover page asks (a related cover, a reload or another language).
 */
public class DetailPageFragment extends Fragment implements CoverNavigator {
    /**
     * The single tag the cover page is kept under, so the page can be found again and each replace
     * swaps out the same slot.
     */
    private static final String FT_COVER = "fragment_tag.cover";
    /**
     * The arguments of the cover now shown; it stays null until currentArguments first fills it.
     */
    private Bundle coverArguments;

    public static DetailPageFragment newInstance(Bundle arguments) {
        DetailPageFragment fragment = new DetailPageFragment();
        // Copies the caller's bundle, so later changes the caller makes to it do not reach this
        // fragment.
        fragment.setArguments(new Bundle(arguments));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // Gives the container an id, because the child transaction in showCover targets the
        // container by this id.
        layout.setId(R.id.detail_page_cover_container);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the child fragment manager already holds a cover page, for example one restored
        // after recreation, no second page is added.
        if (getChildFragmentManager().findFragmentByTag(FT_COVER) == null) {
            showCover(currentArguments());
        }
    }

    /**
     * Uses replace, so at most one cover page sits in the container. commitAllowingStateLoss lets
     * a move happen even after the state has been saved.
     */
    private void showCover(Bundle arguments) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.detail_page_cover_container, DetailCoverPageFragment.newInstance(arguments), FT_COVER)
                .commitAllowingStateLoss();
    }

    private Bundle coverArguments(String coverId, String vid, int index) {
        // Starts from a copy of the current arguments, so any extra keys carry over to the next
        // cover.
        Bundle arguments = new Bundle(currentArguments());
        arguments.putString("common_argument.cover_id", coverId);
        arguments.putString("common_argument.specify_vid", vid);
        arguments.putInt("common_argument.index", index);
        // Each new cover starts from time 0, whatever start time the previous arguments held.
        arguments.putLong("common_argument.start_time", 0L);
        // Keeps the new bundle, so the following move builds on this one rather than on the
        // fragment's first arguments.
        coverArguments = arguments;
        return arguments;
    }

    private Bundle currentArguments() {
        if (coverArguments == null) {
            // Without fragment arguments it starts from an empty bundle, so neither onViewCreated
            // nor coverArguments gets null.
            coverArguments = getArguments() == null ? new Bundle() : getArguments();
        }
        return coverArguments;
    }

    @Override
    public void loadCover(String coverId) {
        // loadCover and switchLanguage both pass Integer.MIN_VALUE as the index. Only reloadCover
        // passes the caller's index, and only switchLanguage sets a video id.
        showCover(coverArguments(coverId, null, Integer.MIN_VALUE));
    }

    @Override
    public void reloadCover(String coverId, int index) {
        showCover(coverArguments(coverId, null, index));
    }

    @Override
    public void switchLanguage(String coverId, String vid) {
        showCover(coverArguments(coverId, vid, Integer.MIN_VALUE));
    }
}
