package com.tencent.qqlivetv.model.multiangle;

/** The multi-angle menu's reports. */
public class MultiAngleReporter {

    /** How the menu came up. */
    public enum MenuShowType {
        USER_CLICK, AUTO_SHOW
    }
}
