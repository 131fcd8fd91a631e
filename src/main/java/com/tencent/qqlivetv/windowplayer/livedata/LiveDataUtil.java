/*
 * Static lookups that read the player model currently held by MediaPlayerLifecycleManager and pull
 * personal-live or e-commerce live data from it when the model has the matching type. Each call
 * fetches the current model again, so results follow whichever model is current at that moment.
 * Every method falls back to null or false when the model is absent or of another type.
 */
package com.tencent.qqlivetv.windowplayer.livedata;

import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoodsHolder;
import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoods;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.EcommerceLiveDataModel;
import com.tencent.qqlivetv.personallive.ViewModel.PersonalLiveViewModel;
import com.tencent.qqlivetv.personallive.data.PersonalLiveInfo;
import com.tencent.qqlivetv.personallive.data.PersonalLiveSession;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

import java.util.ArrayList;

public class LiveDataUtil {

    public static PersonalLiveSession getPersonalLiveSession(String cid) {
        BasePlayerModel basePlayerModel = MediaPlayerLifecycleManager.getInstance().getCurrentPlayerModel();
        if (basePlayerModel instanceof PersonalLiveViewModel) {
            return ((PersonalLiveViewModel) basePlayerModel).getPersonalLiveSession(cid);
        }
        return null;
    }

    /**
     * Returns the session's info field, which may itself be null; also returns null when no
     * personal-live session is found for this cid.
     */
    public static PersonalLiveInfo getPersonalLiveInfo(String cid) {
        PersonalLiveSession personalLiveSession = getPersonalLiveSession(cid);
        if (personalLiveSession != null) {
            return personalLiveSession.info;
        }
        return null;
    }

    /**
     * False both when the session is missing and when it reports inactive, so callers cannot tell
     * these two cases apart.
     */
    public static boolean isPersonalLiveActive(String cid) {
        PersonalLiveSession personalLiveSession = getPersonalLiveSession(cid);
        if (personalLiveSession != null) {
            return personalLiveSession.isActive();
        }
        return false;
    }

    /**
     * 获取电商直播商品卡信息
     */
    public static EcommerceGoods getEcommerceGoods() {
        // Null when the current model is not e-commerce, when it has no goods holder, or when the
        // holder's goods field is null.
        BasePlayerModel basePlayerModel = MediaPlayerLifecycleManager.getInstance().getCurrentPlayerModel();
        if (basePlayerModel instanceof EcommerceLiveDataModel) {
            EcommerceGoodsHolder ecommerceGoodsHolder = ((EcommerceLiveDataModel) basePlayerModel).getGoodsHolder();
            if (ecommerceGoodsHolder != null) {
                return ecommerceGoodsHolder.goods;
            }
        }
        return null;
    }

    /**
     * 获取电商直播商品卡列表
     */
    public static ArrayList<EcommerceGoods> getEcommerceGoodsList() {
        // Returns the model's list as given, so the result can still be null or empty even for an
        // e-commerce model.
        BasePlayerModel basePlayerModel = MediaPlayerLifecycleManager.getInstance().getCurrentPlayerModel();
        if (basePlayerModel instanceof EcommerceLiveDataModel) {
            return ((EcommerceLiveDataModel) basePlayerModel).getGoodsList();
        }
        return null;
    }


    /** The lives that open their menu on the down key: personal lives (live type 1). */
    public static boolean isLiveMenuSupported(int liveType) {
        return liveType == 1;
    }
}
