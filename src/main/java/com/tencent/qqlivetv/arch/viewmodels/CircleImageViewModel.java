/*
 * Abstract circle-image model for typed item views: acceptData treats the data as a
 * CircleImageViewInfo, and bindCircleInfo stores it through the parent and then fills missing
 * voice keywords from its subtitle. Subclasses extend bindCircleInfo to update their own views.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.support.v4.util.ArrayMap;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.tencent.qqlivetv.arch.css.CssImageStyle;

public abstract class CircleImageViewModel extends TypedItemViewModel {
    @Override
    protected boolean acceptData(Object data) {
        return bindCircleInfo((CircleImageViewInfo) data);
    }

    @Override
    protected Class<CircleImageViewInfo> getDataClass() {
        return CircleImageViewInfo.class;
    }

    protected boolean bindCircleInfo(CircleImageViewInfo data) {
        super.acceptData(data);
        ItemInfo itemInfo = getItemInfo();
        if (itemInfo != null ) {
            if (itemInfo.extraData == null) {
                // Created when absent so the voice keys can be added.
                itemInfo.extraData = new ArrayMap<>();
            }
            // 补全语音交互使用的关键词
            if (!itemInfo.extraData.containsKey("voiceKey") || !itemInfo.extraData.containsKey("voiceTitle")) {
                Value value = new Value();
                value.valueType = 3;
                value.strVal = data.subtitle;
                itemInfo.extraData.put("voiceKey", value);
                itemInfo.extraData.put("voiceTitle", value);
            }
        }
        return true;
    }

    @Override
    public CssImageStyle createCss() {
        return null;
    }
}
