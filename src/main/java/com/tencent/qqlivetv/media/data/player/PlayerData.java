package com.tencent.qqlivetv.media.data.player;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.Definition;

/**
 * The play data of a video that the player SDK plays: MediaData plus what the SDK's servers told
 * about it (TVKNetVideoInfo). A player's open and error calls carry it. The definitions it reports
 * (and the one it plays) make the data's definition info.
 */
public abstract class PlayerData<T> extends MediaData<T> {
    private TVKNetVideoInfo netVideoInfo;

    public TVKNetVideoInfo getNetVideoInfo() {
        return netVideoInfo;
    }

    public void setNetVideoInfo(TVKNetVideoInfo netVideoInfo) {
        this.netVideoInfo = netVideoInfo;
        if (netVideoInfo != null && netVideoInfo.getDuration() > 0 && getDuration() <= 0) {
            setDuration(netVideoInfo.getDuration() * 1000L);
        }
        if (netVideoInfo != null) {
            Definition definition = getDefinitionInfo();
            definition.definitionMap.clear();
            for (TVKNetVideoInfo.DefnInfo defn : netVideoInfo.getDefinitionList()) {
                definition.add(new Definition.DefnInfo(defn.getDefn(), defn.getDefnName()));
            }
            TVKNetVideoInfo.DefnInfo current = netVideoInfo.getCurDefinition();
            definition.currentDefinition = current == null ? null : definition.definitionMap.get(current.getDefn());
        }
    }
}
