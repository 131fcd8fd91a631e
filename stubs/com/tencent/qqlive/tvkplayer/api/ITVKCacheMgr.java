// Stand-in (stubs/): the player SDK's preloader: fetches the start of a video ahead of play.
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

public interface ITVKCacheMgr {
    class CacheParam {
        private long startTimeMs;
        private long endTimeMs;

        public void setStarTimeMS(long startTimeMs) {
            this.startTimeMs = startTimeMs;
        }

        public long getStarTimeMS() {
            return startTimeMs;
        }

        public void setEndTimeMS(long endTimeMs) {
            this.endTimeMs = endTimeMs;
        }

        public long getEndTimeMS() {
            return endTimeMs;
        }
    }

    interface IPreloadCallback {
        void onPreLoadSucess(String vid, String def);

        void onPreLoadFailed(String vid, String def, int errorCode);
    }

    /** Starts a preload and returns its id (for stopPreloadById). */
    int preLoadVideoById(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String def,
                         CacheParam param, IPreloadCallback callback);

    void stopPreloadById(int id);
}
