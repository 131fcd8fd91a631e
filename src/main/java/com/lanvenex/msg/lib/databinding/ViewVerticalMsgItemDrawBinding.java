package com.lanvenex.msg.lib.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lanvenex.video.databinding.RootOnlyBinding;

/**
 * Binding of layout/view_vertical_msg_item_draw (MsgDataBinderMapper): its root alone, with no
 * variables.
 */
public class ViewVerticalMsgItemDrawBinding extends RootOnlyBinding {

    public ViewVerticalMsgItemDrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
