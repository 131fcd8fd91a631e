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
}
