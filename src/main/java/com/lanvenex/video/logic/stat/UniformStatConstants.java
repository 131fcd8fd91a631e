/*
 * Names the pages and modules for uniform reports. Each Page holds its report name in pageName,
 * while Module values have only their enum names.
 */
package com.lanvenex.video.logic.stat;

/**
 * The pages and modules that uniform reports name.
 */
public class UniformStatConstants {
    public enum Page {
        PAGE_QQ_LIVE_TV("QQLiveTV"),
        PAGE_PLAYER_ACTIVITY("PlayerActivity"),
        PAGE_LIVE_PLAYER_ACTIVITY("LivePlayerActivity"),
        PAGE_CHARGE_ACTIVITY("ChargeActivity"),
        PAGE_NETWORK_SPEED_ACTIVIEY("NetworkSpeedActivity");

        public final String pageName;

        Page(String pageName) {
            this.pageName = pageName;
        }
    }

    public enum Module {
        MODULE_MENU,
        MODULE_PLAY_CONTROL
    }
}
