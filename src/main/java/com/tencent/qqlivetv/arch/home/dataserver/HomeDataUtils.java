package com.tencent.qqlivetv.arch.home.dataserver;

import com.lanvenex.video.data.jce.tvVideoSuper.GroupInfo;

/**
 * Home data helpers.
 */
public final class HomeDataUtils {
    private static final GroupInfo EMPTY_GROUP = new GroupInfo();

    private HomeDataUtils() {
    }

    /**
     * The section's group; an empty group when it has none.
     */
    public static GroupInfo getGroupInfo(HomeDataSource.SectionInfo section) {
        return section == null || section.groupInfo == null ? EMPTY_GROUP : section.groupInfo;
    }
}
