/*
 * Reads the VIP flag and the account logo from UserAccountInfoServer, and opens the purchase page
 * through FrameManager from the top activity.
 */
package com.tencent.qqlivetv.model.child;

import com.lanvenex.video.data.jce.tvVideoComm.ActionId;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;

/** The VIP state that the child parent settings show. */
public class VipStatus {

    public static boolean isNotVip() {
        return !UserAccountInfoServer.getInstance().getVipManager().isVip();
    }

    public static boolean hasVipIconUrl() {
        return !getVipIconUrl().isEmpty();
    }

    /**
     * The VIP icon is the account info's logo URL.
     */
    public static String getVipIconUrl() {
        return UserAccountInfoServer.getInstance().getAccountInfo().getLogo();
    }

    /** Opens the VIP purchase page. */
    public static void openVipPage() {
        // The pay-with-card action is started with an empty value map, so the page opens with no
        // preset arguments.
        FrameManager.getInstance().startAction(FrameManager.getInstance().getTopActivity(),
                ActionId.ACTION_PAY_WITH_CARD.value(), new ActionValueMap());
    }
}
