/*
 * Abstract base for focusable circle-image items whose data is a CircleImageViewInfo. acceptData
 * and updateUI both cast the data and pass it to typed methods that subclasses override;
 * bindCircleInfo lets the parent store the data and then fills in missing voice keywords on the
 * item info. The typed updateUI here only reports success, and createCss gives no style.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.tencent.qqlivetv.arch.binding.CircleImageBindingBase;
import com.tencent.qqlivetv.arch.cards.BaseFilterViewModel;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.yjview.AbstractCircleImageComponent;

public abstract class CircleImageBaseViewModel<Component extends AbstractCircleImageComponent, Binding extends CircleImageBindingBase<Component>> extends BaseFilterViewModel {

    @Override
    protected boolean acceptData(Object data) {
        return bindCircleInfo((CircleImageViewInfo) data);
    }

    @Override
    public void initRootView(View view) {
        super.initRootView(view);
        // The root itself takes focus, touch-mode focus and clicks.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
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
                // Created when absent so the voice keys below can be stored.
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
        // Returns true whatever the item info held, even when it is null.
        return true;
    }

    @Override
    public CssImageStyle createCss() {
        return null;
    }

    @Override
    protected boolean updateUI(Object data) {
        return updateUI((CircleImageViewInfo) data);
    }

    /** Shows the circle info in the component; true when shown. */
    protected boolean updateUI(CircleImageViewInfo data) {
        return true;
    }
}
