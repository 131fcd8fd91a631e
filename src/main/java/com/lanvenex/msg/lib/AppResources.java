// owned by part msg
package com.lanvenex.msg.lib;

public class AppResources {

    /**
     * The module's layouts, as MsgDataBinderMapper looks them up.
     */
    public static final class LayoutRes {

        public static final int activity_push_msg = R.layout.activity_push_msg;

        public static final int view_vertical_msg_item_draw = R.layout.view_vertical_msg_item_draw;
    }
}
