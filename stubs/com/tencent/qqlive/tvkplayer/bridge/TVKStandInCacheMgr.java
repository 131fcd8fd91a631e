// Stand-in (stubs/): the player SDK's preloader. Nothing is fetched; each preload gets an id and
// is remembered until stopped.
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

import java.util.HashSet;
import java.util.Set;

public class TVKStandInCacheMgr implements ITVKCacheMgr {
    private int nextId = 1;
    private final Set<Integer> running = new HashSet<>();

    @Override
    public synchronized int preLoadVideoById(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                                             String def, CacheParam param, IPreloadCallback callback) {
        int id = nextId++;
        running.add(id);
        return id;
    }

    @Override
    public synchronized void stopPreloadById(int id) {
        running.remove(id);
    }

    public synchronized boolean isPreloading(int id) {
        return running.contains(id);
    }
}
