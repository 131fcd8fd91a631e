package com.tencent.qqlivetv.arch.base;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.arch.viewmodels.TypedItemViewModel;
import com.tencent.qqlivetv.search.utils.card.SearchCard;

/**
 * Card view model drawn from nodes: its root is a HiveView, and onUpdateUI builds the card
 * (a SearchCard of node layers) that setCard shows in it.
 */
public abstract class NodeCardViewModel<T> extends TypedItemViewModel<T> {
    private SearchCard mCard;

    @Override
    public void onCreateView(ViewGroup parent) {
        initView((View) new HiveView(parent.getContext()));
    }

    /** Takes the view (a HiveView) as the card's root view and shows the card set so far. */
    public void initView(View view) {
        setRootView(view);
        if (mCard != null && view instanceof HiveView) {
            SearchCard.bind((HiveView) view, mCard);
        }
    }

    /** Shows the card in the root view, in place of the one it showed. */
    protected void setCard(SearchCard card) {
        mCard = card;
        if (getRootView() instanceof HiveView) {
            SearchCard.bind((HiveView) getRootView(), card);
        }
    }

    public SearchCard getCard() {
        return mCard;
    }

    @Override
    protected boolean acceptData(T data) {
        return data != null && onUpdateUI(data);
    }

    /** Builds the card for the data; true when shown. */
    protected boolean onUpdateUI(Object data) {
        return true;
    }

    @Override
    public void bindItemInfo(ItemInfo itemInfo) {
        super.bindItemInfo(itemInfo);
        if (itemInfo != null) {
            onItemInfoChanged(itemInfo);
        }
    }

    /** A new item is bound, before its data is shown: the subclass reads the item's extra data. */
    public void onItemInfoChanged(ItemInfo itemInfo) {
    }

    /** Ends the card's exposure, as when it leaves the screen. */
    protected void tryUnexpose() {
        onExposeEnd();
    }
}
