package com.tencent.qqlivetv.arch.cards;

import android.view.ViewGroup;

import com.lanvenex.video.hive.BaseComponent;

/**
 * A picture card view model; see BaseFilterViewModel. Its size follows a size level.
 */
public abstract class BasePicViewModel<D, C extends BaseComponent, P> extends BaseFilterViewModel<D, C, P> {

    /** The card is shown at the position of a list, in the list's view group. */
    public void onBindView(ViewGroup parent, int position) {
    }

    /** Sizes the card for the size level. */
    protected void applyCardSize(int level) {
    }

    /** The card is shown in a group of the given type; the type picks the card's size. */
    public void onBindGroup(ViewGroup group, int type) {
    }

    /** Sizes the card for the layout. */
    protected void applySize(int layout) {
    }

    /** The shown title; empty when the card has none. */
    public String getTitle() {
        return "";
    }

    /** The shown subtitle; empty when the card has none. */
    public String getSubtitle() {
        return "";
    }

    /** Shows the card's info in its component; true when shown. */
    protected boolean bindInfo(D info) {
        return true;
    }
}
