package com.tencent.qqlivetv.model.record;

import com.tencent.qqlivetv.arch.viewmodels.event.LikeCountUpdateEvent;
import com.tencent.qqlivetv.model.jce.Database.LikeInfo;
import com.tencent.qqlivetv.model.open.OpenBroadcastManager;
import com.tencent.qqlivetv.model.record.utils.LikeRecordManager;

/**
 * Likes and dislikes: each click updates the video's LikeInfo record (liked flag and count) and
 * tells outside apps. The like counts of other users come from a like server, which is not
 * rebuilt here, so no server count is ever cached and the getters return null.
 */
public final class LikeManager {
    /** What a click does. */
    public enum ClickLikeType {
        ADD_LIKE, DELETE_LIKE, ADD_DISLIKE, DELETE_DISLIKE
    }

    private LikeManager() {
    }

    public static void addLike(String id, ClickLikeType type) {
        update(id, type);
    }

    public static void deleteLike(String id, ClickLikeType type) {
        update(id, type);
    }

    private static void update(String id, ClickLikeType type) {
        if (id == null) {
            return;
        }
        LikeInfo info = LikeRecordManager.getInstance().get(id);
        if (info == null) {
            info = new LikeInfo();
            info.id = id;
        }
        switch (type) {
            case ADD_LIKE:
                if (!info.isLiked) {
                    info.likeCount++;
                }
                info.isLiked = true;
                info.isDisliked = false;
                break;
            case DELETE_LIKE:
                if (info.isLiked && info.likeCount > 0) {
                    info.likeCount--;
                }
                info.isLiked = false;
                break;
            case ADD_DISLIKE:
                if (info.isLiked && info.likeCount > 0) {
                    info.likeCount--;
                }
                info.isLiked = false;
                info.isDisliked = true;
                break;
            default:
                info.isDisliked = false;
                break;
        }
        info.updateTime = System.currentTimeMillis();
        LikeRecordManager.getInstance().put(info);
        OpenBroadcastManager.getInstance().sendLikeBroadcast(info);
    }

    /** The server's like info of a video; none is cached (see above). */
    public static LikeCountUpdateEvent getLikeInfo(String id, boolean fromCache) {
        return null;
    }

    public static LikeCountUpdateEvent getLikeEvent(String id, boolean fromCache) {
        return getLikeInfo(id, fromCache);
    }

    public static LikeCountUpdateEvent getLikeState(String id, boolean fromCache) {
        return getLikeInfo(id, fromCache);
    }
}
