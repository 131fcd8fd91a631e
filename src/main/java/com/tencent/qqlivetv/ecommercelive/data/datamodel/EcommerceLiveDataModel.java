package com.tencent.qqlivetv.ecommercelive.data.datamodel;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductPanelViewModel;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.ecommercelive.data.EcommerceLiveListener;
import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoods;
import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoodsHolder;
import com.tencent.qqlivetv.ecommercelive.data.entity.LiveDataState;
import com.tencent.qqlivetv.ecommercelive.data.stat.ViewerCount;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The data of an e-commerce live page: the program named by the page's extra data ("pid", or its url's), asked
 * of the server for each step (act) of the page and handed on as a LiveDataState; the like count;
 * while live, the program is asked again every minute (refresh).
 */
public class EcommerceLiveDataModel extends BasePlayerModel {
    private static final String TAG = "EcommerceLiveDataModel";
    private static final long REFRESH_INTERVAL_MS = 60_000L;

    /** The steps of a live page that ask for the program. */
    public enum EcommerceLiveDetailAct {
        init, liveOpen, liveEnd, refresh, changeAnchor
    }

    private final MutableLiveData<LiveDataState> liveData = new MutableLiveData<>();
    private final MutableLiveData<ViewerCount> viewerCount = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = this::onRefreshTime;
    private ActionValueMap extraData;
    private EcommerceLiveListener listener;
    private EcommerceGoodsHolder goodsHolder;
    private long likes = -1;

    public EcommerceLiveDataModel(Application application) {
        super(application);
    }

    public void setExtraData(ActionValueMap extraData) {
        this.extraData = extraData;
    }

    public void setListener(EcommerceLiveListener listener) {
        this.listener = listener;
    }

    public LiveData<LiveDataState> getLiveData() {
        return liveData;
    }

    public LiveData<ViewerCount> getViewerCount() {
        return viewerCount;
    }

    public EcommerceGoodsHolder getGoodsHolder() {
        return goodsHolder;
    }

    public EcommerceGoods getLiveInfo() {
        return goodsHolder == null ? null : goodsHolder.goods;
    }

    /** The programs of the page (the one it shows), or an empty list before it has come. */
    public ArrayList<EcommerceGoods> getGoodsList() {
        ArrayList<EcommerceGoods> list = new ArrayList<>();
        if (getLiveInfo() != null) {
            list.add(getLiveInfo());
        }
        return list;
    }

    public boolean isFollowed() {
        EcommerceGoods goods = getLiveInfo();
        return goods != null && FollowStateUtils.isFollowed(goods.pgcId);
    }

    /** The page has creators to list (a program with a creator). */
    public boolean hasCpList() {
        EcommerceGoods goods = getLiveInfo();
        return goods != null && !TextUtils.isEmpty(goods.pgcId);
    }

    /** The report values of the page: the program and its creator. */
    public Map<String, String> getReportInfo() {
        Map<String, String> info = new HashMap<>();
        EcommerceGoods goods = getLiveInfo();
        info.put("pid", goods == null ? pid() : goods.pid);
        info.put("pgc_id", goods == null ? "" : goods.pgcId);
        return info;
    }

    public Map<String, String> getReportParams() {
        return getReportInfo();
    }

    /** Likes the program: the count shown goes up by one. */
    public void doLike() {
        likes = Math.max(likes, 0) + 1;
        viewerCount.setValue(new ViewerCount(likes));
    }

    public void handleAct(EcommerceLiveDetailAct act) {
        requestData(act);
    }

    /** Asks the server for the program for the step. */
    public void requestData(EcommerceLiveDetailAct act) {
        InterfaceTools.netWorkService().get(new LiveDetailRequest(pid()), new ITVResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, boolean fromCache) {
                onDetail(act, data);
            }

            @Override
            public void onFailure(TVRespErrorData error) {
                TVCommonLog.w(TAG, "requestData " + act + " failed: " + error);
                if (act == EcommerceLiveDetailAct.init && listener != null) {
                    listener.onFailure(error != null ? error : new TVRespErrorData());
                }
            }
        });
    }

    private void onDetail(EcommerceLiveDetailAct act, JSONObject data) {
        if (data == null) {
            if (act == EcommerceLiveDetailAct.init && listener != null) {
                listener.onFailure(new TVRespErrorData());
            }
            return;
        }
        goodsHolder = new EcommerceGoodsHolder(EcommerceGoods.fromJson(data));
        if (data.has("like_count")) {
            likes = data.optLong("like_count", -1);
            viewerCount.setValue(new ViewerCount(likes));
        }
        LiveDataState state = new LiveDataState(act, goodsHolder);
        liveData.setValue(state);
        if (listener != null) {
            listener.onLiveDetailSuccess(state);
        }
    }

    /**
     * Asks for the products of the program again; the page's product panel (of the page that
     * listens) shows them when they come.
     */
    public void requestProducts() {
        LiveDataState state = liveData.getValue();
        if (state != null && state.hasGoods() && listener instanceof FragmentActivity) {
            ProductPanelViewModel panel = ViewModelProviders.of((FragmentActivity) listener).get(ProductPanelViewModel.class);
            panel.getDataModel().setDataKey(state.goodsHolder.goods.dataKey);
            panel.getDataModel().setDataType(state.goodsHolder.goods.dataType);
            panel.refresh();
        }
    }

    public void startRefresh() {
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    public void stopRefresh() {
        handler.removeCallbacks(refreshTask);
    }

    private void onRefreshTime() {
        requestData(EcommerceLiveDetailAct.refresh);
        startRefresh();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopRefresh();
        listener = null;
    }

    /** The page's "pid", else the pid of its url (a card's link), as the detail page finds its cover id. */
    private String pid() {
        String pid = extraData == null ? null : extraData.getString("pid");
        if (TextUtils.isEmpty(pid) && extraData != null) {
            pid = DateUtils.parseUrlParams(extraData.getString("url")).get("pid");
        }
        return pid == null ? "" : pid;
    }

    /** Asks for the program with the id; the answer is its JSON data, or null on a nonzero ret. */
    private static final class LiveDetailRequest extends ApiRequest<JSONObject> {
        private final String pid;

        LiveDetailRequest(String pid) {
            this.pid = pid;
        }

        @Override
        public String makeRequestUrl() {
            return GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/ecommerce/get_live_detail?pid=" + pid + "&"
                    + TenVideoGlobal.getCommonUrlSuffix();
        }

        @Override
        public String getRequstName() {
            return "request_ecommerce_live_detail";
        }

        @Override
        public JSONObject parse(String data) throws JSONException {
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            JSONObject json = new JSONObject(data);
            JSONObject result = json.optJSONObject("result");
            if (result != null && result.optInt("ret") != 0) {
                mReturnCode = result.optInt("ret");
                mReturnMsg = result.optString("msg");
                return null;
            }
            return json.optJSONObject("data");
        }
    }
}
