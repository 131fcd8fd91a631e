/*
 * Process-wide gate in front of a BroadcastSyncImpl: each BroadcastSyncApi call is checked here
 * and forwarded to the wrapped implementation only when its conditions hold, otherwise dropped
 * silently. Apart from sendCleanHistoryFollowAccountInfo, every call requires
 * ActivitySelfConfig.isLogin() to be true at the moment of the call. History and reach-end calls
 * also need a VideoInfo with a non-empty subtitle, and deletes need a non-empty cid. Nothing is
 * queued, so a call made while logged out is lost.
 */
package com.tencent.qqlivetv.model.open;

import android.text.TextUtils;

import com.lanvenex.video.activity.self.ActivitySelfConfig;
import com.tencent.qqlivetv.model.jce.Database.LikeInfo;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.open.synchronize.BroadcastSyncApi;
import com.tencent.qqlivetv.model.open.synchronize.BroadcastSyncImpl;

public class OpenBroadcastManager implements BroadcastSyncApi {
    private static final String TAG = "OpenBroadcastManager";
    /**
     * Volatile, so a thread that passes the unlocked null check in getInstance sees a fully
     * constructed manager.
     */
    private static volatile OpenBroadcastManager mInstance = null;
    private BroadcastSyncApi mOpenBroadcast = null;

    private OpenBroadcastManager() {
        this.mOpenBroadcast = new BroadcastSyncImpl();
    }

    /**
     * Double-checked locking: the outer check skips the class lock once the instance exists, and
     * the inner one stops two threads that both saw null from creating two managers.
     */
    public static OpenBroadcastManager getInstance() {
        if (mInstance == null) {
            synchronized (OpenBroadcastManager.class) {
                if (mInstance == null) {
                    mInstance = new OpenBroadcastManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void sendHistoryBroadcast(VideoInfo videoInfo) {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin() && videoInfo != null && !TextUtils.isEmpty(videoInfo.subtitle)) {
            this.mOpenBroadcast.sendHistoryBroadcast(videoInfo);
        }
    }

    @Override
    public void sendFollowBroadcast(VideoInfo videoInfo) {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            // Unlike history, a null VideoInfo is forwarded here; only a non-null one with an
            // empty subtitle is dropped.
            if (videoInfo == null || !TextUtils.isEmpty(videoInfo.subtitle)) {
                this.mOpenBroadcast.sendFollowBroadcast(videoInfo);
            }
        }
    }

    @Override
    public void sendLikeBroadcast(LikeInfo likeInfo) {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            this.mOpenBroadcast.sendLikeBroadcast(likeInfo);
        }
    }

    @Override
    public void sendCleanHistory() {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            this.mOpenBroadcast.sendCleanHistory();
        }
    }

    @Override
    public void sendCleanFollow() {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            this.mOpenBroadcast.sendCleanFollow();
        }
    }

    @Override
    public void sendDeleteHistory(String cid, String vid) {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            // Only cid is checked; vid is passed on even when null or empty.
            if (!TextUtils.isEmpty(cid)) {
                this.mOpenBroadcast.sendDeleteHistory(cid, vid);
            }
        }
    }

    @Override
    public void sendDeleteFollow(String cid, String vid) {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            if (!TextUtils.isEmpty(cid)) {
                this.mOpenBroadcast.sendDeleteFollow(cid, vid);
            }
        }
    }

    @Override
    public void sendVodVideoReachEnd(VideoInfo videoInfo, int position) {
        // Same gate as sendHistoryBroadcast; position is forwarded unchecked.
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin() && videoInfo != null && !TextUtils.isEmpty(videoInfo.subtitle)) {
            this.mOpenBroadcast.sendVodVideoReachEnd(videoInfo, position);
        }
    }

    @Override
    public void sendLiveHistoryBroadcast(String pid, String title, String imageUrl, int type, String channelId, String extra) {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            this.mOpenBroadcast.sendLiveHistoryBroadcast(pid, title, imageUrl, type, channelId, extra);
        }
    }

    @Override
    public void sendAccountInfoBroadcast() {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            this.mOpenBroadcast.sendAccountInfoBroadcast();
        }
    }

    @Override
    public void sendCleanAccountInfo() {
        if (this.mOpenBroadcast != null && ActivitySelfConfig.isLogin()) {
            this.mOpenBroadcast.sendCleanAccountInfo();
        }
    }

    @Override
    public void sendCleanHistoryFollowAccountInfo() {
        // The one call with no login check, so it still reaches the implementation after logout.
        if (this.mOpenBroadcast != null) {
            this.mOpenBroadcast.sendCleanHistoryFollowAccountInfo();
        }
    }
}
