package com.tencent.qqlivetv.mixfeeds;

/**
 * Hears the actions of the mix-feeds player list that its host handles.
 */
public interface MixFeedsActionListener {
    /** Back or escape was pressed on one of an item's buttons. */
    void onBackKeyDown();
}
