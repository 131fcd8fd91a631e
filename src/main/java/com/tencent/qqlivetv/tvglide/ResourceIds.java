package com.tencent.qqlivetv.tvglide;

import com.ktkid.video.R;

/**
 * Tag ids that the image loading keeps on views.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class TagIds {
        public static final int tag_request = R.id.tag_request;
        public static final int tag_holder = R.id.tag_holder;
        public static final int tag_request_holder = R.id.tag_request_holder;

        private TagIds() {
        }
    }
}
