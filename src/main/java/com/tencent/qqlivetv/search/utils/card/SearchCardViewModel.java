package com.tencent.qqlivetv.search.utils.card;

import com.tencent.qqlivetv.arch.base.NodeCardViewModel;

/**
 * A view model that shows a SearchCard (a button, a title...) in its hive view; a new card given
 * to updateViewData replaces the one shown.
 */
public class SearchCardViewModel extends NodeCardViewModel<SearchCard> {
    @Override
    protected boolean onUpdateUI(Object data) {
        if (!(data instanceof SearchCard)) {
            return false;
        }
        setCard((SearchCard) data);
        return true;
    }
}
