/*
 * Turns a click into starting the entry's action: the action comes from the ItemInfo given to the
 * constructor, and onClick hands its id and value map to FrameManager.
 */
package com.tencent.qqlivetv.detail.model.item;

import android.app.Activity;
import android.content.Context;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.utils.DateUtils;

/** An entry that carries its own action, which it starts when clicked. */
public class DetailActionItemModel extends DetailItemModel {
    public DetailActionItemModel(ItemInfo itemInfo) {
        super(itemInfo);
    }

    public Action getAction() {
        return getItemInfo() == null ? null : getItemInfo().action;
    }

    @Override
    public void onClick(Context context) {
        Action action = getAction();
        // Nothing happens when the item or its action is null or the context is not an Activity,
        // since startAction takes an Activity.
        if (action != null && context instanceof Activity) {
            FrameManager.getInstance().startAction((Activity) context, action.getActionId(),
                    DateUtils.getActionValueMap(action));
        }
    }
}
