package com.tencent.qqlivetv.channel.datamodel;

import com.tencent.qqlivetv.channel.datamodel.data.ChannelExtraInfo;

/**
 * The extra data of a channel page's update: the model that loaded it, the kind of update
 * (1: the first page or a refresh, 2: a further page) and anything the model adds.
 */
public class DataUpdateCallback extends ChannelExtraInfo {
    public final AbstractChannelDataModel model;
    public final int updateType;
    public final Object extra;

    public DataUpdateCallback(AbstractChannelDataModel model, int updateType, Object extra) {
        this.model = model;
        this.updateType = updateType;
        this.extra = extra;
    }
}
