package com.lanvenex.video.upgrade.self;

/**
 * The app's self-upgrade. The upgrade server is the maker's and is not part of this build, so
 * no newer version is ever known or ready.
 */
public class UpgradeManager {
    private static final UpgradeManager sInstance = new UpgradeManager();

    public static UpgradeManager getInstance() {
        return sInstance;
    }

    /** The version to upgrade to; "" when none is known. */
    public String getTargetVersion() {
        return "";
    }

    /** The downloaded upgrade's info; "" when there is none. */
    public String getUpgradeInfo() {
        return "";
    }

    public boolean isUpgradeReady() {
        return false;
    }
}
