/*
 * Declares the broadcasts that tell outside apps about changes to history, follows, likes and
 * account data, with one method per kind of change, each naming the record or ids involved;
 * BroadcastSyncImpl sends each one as an intent.
 */
package com.tencent.qqlivetv.model.open.synchronize;

import com.tencent.qqlivetv.model.jce.Database.LikeInfo;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;

/** What the app tells outside apps about its history, follows, likes and account. */
public interface BroadcastSyncApi {
    void sendHistoryBroadcast(VideoInfo videoInfo);

    void sendFollowBroadcast(VideoInfo videoInfo);

    void sendLikeBroadcast(LikeInfo likeInfo);

    void sendCleanHistory();

    void sendCleanFollow();

    void sendDeleteHistory(String cid, String vid);

    void sendDeleteFollow(String cid, String vid);

    void sendVodVideoReachEnd(VideoInfo videoInfo, int position);

    void sendLiveHistoryBroadcast(String pid, String title, String imageUrl, int type, String channelId, String extra);

    void sendAccountInfoBroadcast();

    void sendCleanAccountInfo();

    void sendCleanHistoryFollowAccountInfo();
}
