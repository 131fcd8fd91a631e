package com.tencent.qqlivetv.channel.datamodel.task;

import com.tencent.qqlivetv.channel.datamodel.AbstractChannelDataModel;
import com.tencent.qqlivetv.channel.datamodel.data.ChannelExtraInfo;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

/**
 * The extra data of a channel page's update that a model assembled from its data cursor: the
 * model that made it (by tag), the cursor index it was assembled at and how it changes the list
 * (8: replace, 6: before the head, 2: after the tail, 1: replace onto the live group). Once the
 * update is shown the model gets it back in onDataChanged.
 */
public class AsyncDataTask extends ChannelExtraInfo {
    public final String modelTag;
    public final int dataIndex;
    /** The same as dataIndex, under the name the match page reads. */
    public final int index;
    public final int type;
    public final TVRespErrorData errorData;

    public AsyncDataTask(AbstractChannelDataModel model, int dataIndex, int type, TVRespErrorData errorData) {
        this.modelTag = model == null ? null : model.getTag();
        this.dataIndex = dataIndex;
        this.index = dataIndex;
        this.type = type;
        this.errorData = errorData;
    }
}
