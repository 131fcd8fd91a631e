/*
 * Republishes the module's layout and string resource ids as constants in its own nested classes,
 * so callers reach them through this class.
 */
package com.lanvenex.msg.lib;

public class AppResources {

    /**
     * The module's layouts, as MsgDataBinderMapper looks them up.
     */
    public static final class LayoutRes {

        /**
         * The message page's layout, which ActivityPushMsgBinding binds.
         */
        public static final int activity_push_msg = R.layout.activity_push_msg;

        /**
         * The row layout MsgListAdapter inflates for each message.
         */
        public static final int view_vertical_msg_item_draw = R.layout.view_vertical_msg_item_draw;
    }

    /**
     * The module's strings.
     */
    public static final class string {

        public static final int msg_lib_version_upgrade_tip = R.string.msg_lib_version_upgrade_tip;

        public static final int msg_lib_list_clear_title = R.string.msg_lib_list_clear_title;

        public static final int msg_lib_all_msg = R.string.msg_lib_all_msg;

        public static final int msg_lib_list_num = R.string.msg_lib_list_num;
    }
}
