package com.lanvenex.msg.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanvenex.msg.lib.page.CustomRecyclerView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The views and variable of layout/activity_push_msg that the code reaches; ActivityPushMsgBinding
 * binds them.
 */
public abstract class PushMsgActivityBinding extends ViewDataBinding {

    public final CustomRecyclerView msgListView;

    public final TVCompatTextView clearMsgBtn;

    public final TVCompatTextView readAllBtn;

    /**
     * The page's view model: its two buttons' clicks and its page number text reach the views.
     */
    protected Object viewModel;

    protected PushMsgActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomRecyclerView msgListView, TVCompatTextView clearMsgBtn, TVCompatTextView readAllBtn) {
        super(bindingComponent, root, localFieldCount);
        this.msgListView = msgListView;
        this.clearMsgBtn = clearMsgBtn;
        this.readAllBtn = readAllBtn;
    }

    public abstract void setViewModel(Object viewModel);
}
