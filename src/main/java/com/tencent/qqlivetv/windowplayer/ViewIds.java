package com.tencent.qqlivetv.windowplayer;

import com.lanvenex.video.R;

/**
 * The resource ids the window player's core names: module layouts and view tags.
 */
public final class ViewIds {

    private ViewIds() {
    }

    /**
     * Layout of the video view module.
     */
    public static final class Id {
        public static final int base_video_view = R.layout.base_video_view;
    }

    /**
     * Layout of the ad view module.
     */
    public static final class id {
        public static final int ad_container_view = R.layout.ad_container_view;
    }

    /**
     * Keys of the tags set on the player's views.
     */
    public static final class ViewTags {
        public static final int tag_request_manager = R.id.tag_request_manager;
    }
}
