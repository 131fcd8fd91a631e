package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A menu list part shown in a grid view.
 */
public abstract class GridViewListFragment<T, A extends RecyclerView.Adapter, G extends View> extends ListFragment<T, A, G> {
}
