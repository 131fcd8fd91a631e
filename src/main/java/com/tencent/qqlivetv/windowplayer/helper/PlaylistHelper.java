package com.tencent.qqlivetv.windowplayer.helper;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.MediaPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the videos a recommendation adds after the playing one, so the player can go on with
 * them.
 */
public class PlaylistHelper {

    private static final List<String[]> recommended = new ArrayList<>();

    /**
     * Adds the recommended cover and video to the play list of the player; an empty video is
     * left out.
     */
    public void addRecommendToPlaylist(String coverId, String videoId, MediaPlayerManager manager) {
        if (TextUtils.isEmpty(videoId) || manager == null) {
            return;
        }
        synchronized (recommended) {
            recommended.add(new String[]{coverId == null ? "" : coverId, videoId});
        }
        TVCommonLog.i("PlaylistHelper", "addRecommendToPlaylist: cid = " + coverId + ", vid = " + videoId);
    }

    /**
     * The recommended videos added so far, as cover id and video id pairs.
     */
    public static List<String[]> getRecommended() {
        synchronized (recommended) {
            return new ArrayList<>(recommended);
        }
    }
}
