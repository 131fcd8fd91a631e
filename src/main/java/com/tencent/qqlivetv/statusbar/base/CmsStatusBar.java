/*
 * Builds the status bar's items from a server response and, on launcher builds, first from a
 * bundled JSON asset. Every refresh goes through a main-thread Handler message, so several refresh
 * calls made before the looper runs send one request. That request carries the accumulated action
 * values (page, style and home mode), and any earlier request is cancelled first. The callback
 * turns the left and right item groups into an edit of the current state and commits it. Event bus
 * subscriptions last from page resume to pause, and a pause marks the bar to refresh on the next
 * resume.
 */
package com.tencent.qqlivetv.statusbar.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.util.FileUtils;
import com.lanvenex.video.widget.ComponentContainer;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.PayStatusChangedEvent;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.home.HomeTypeManager;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.statusbar.data.GetItemReponse;
import com.tencent.qqlivetv.statusbar.data.Item;
import com.tencent.qqlivetv.statusbar.data.ItemGroup;
import com.tencent.qqlivetv.statusbarmanager.request.StatusBarItemRequest;
import com.tencent.qqlivetv.uikit.UiType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CmsStatusBar extends StatusBar implements Handler.Callback {

    /**
     * Item types marked special rather than normal in the state; applyItem checks them by a linear
     * scan.
     */
    private static final int[] specialItemTypes = new int[]{3, 6, 2, 14, 18, 19, 24};

    private final String logTag = "CmsStatusBar_" + hashCode();

    /**
     * Set on pause so that the next resume sends a request; every refresh call clears it.
     */
    private boolean needsRefresh = false;

    /**
     * Parameters sent with every item request; style, page and mode keys are written into it
     * during the bar's life.
     */
    private final ActionValueMap actionValues;

    /**
     * Last request sent; it is cancelled before a new one takes its place.
     */
    private StatusBarItemRequest pendingRequest = null;
    /**
     * Bound to the main looper with this class as callback, so refresh messages reach
     * handleMessage on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    CmsStatusBar(ComponentContainer container, StatusBarLayout statusBarLayout, ActionValueMap params) {
        super(container, statusBarLayout, StatusBarState.newBuilder().build());

        if (params != null) {
            actionValues = new ActionValueMap(params);
        } else {
            actionValues = new ActionValueMap();
        }

        // Launcher defaults are committed before the first refresh is queued, so they are in the
        // state until a response replaces them.
        getItems();
        refresh();
    }


    /**
     * Same setup as the container constructor, but bound to an activity.
     */
    CmsStatusBar(TVActivity tvActivity, StatusBarLayout statusBarLayout, ActionValueMap params) {
        super(tvActivity, statusBarLayout, StatusBarState.newBuilder().build());

        if (params != null) {
            actionValues = new ActionValueMap(params);
        } else {
            actionValues = new ActionValueMap();
        }

        getItems();
        refresh();
    }


    @Override
    public void onPageResume() {
        super.onPageResume();
        TVCommonLog.i(logTag, "onPageResume: ");
        InterfaceTools.getEventBus().register(this);
        // Only a bar that was paused refreshes here; the constructor already queued the first
        // refresh.
        if (needsRefresh) {
            refresh();
        }
    }


    /*
     * 处理launcher时默认化statusbar面板数据
     */
    private void getItems()
    {
        // Other builds skip the defaults and wait for the server response.
        if(TvBaseHelper.isLauncher()){
            String statusBarDefault = FileUtils.getAssetsFile(
                    QQLiveApplication.getAppContext(),
                    "statusbar_config/defalut_statusbar.json");
            TVCommonLog.d(logTag, "statusbar default data:" + statusBarDefault);
            if (!TextUtils.isEmpty(statusBarDefault)) {
                try {
                    // An empty or missing asset is skipped before parsing; a JSON syntax error is
                    // logged and leaves the state unchanged.
                    GetItemReponse itemReponse = new Gson().fromJson(statusBarDefault, GetItemReponse.class);
                    applyItemGroups(itemReponse.leftGroup, itemReponse.rightGroup);
                } catch (JsonSyntaxException e) {
                    TVCommonLog.e(logTag, "loadDefaultStatusBarData parse exception");
                }
            }
        }
    }


    @Override
    public void onPagePause() {
        super.onPagePause();
        TVCommonLog.i(logTag, "onPagePause: ");
        // Pairs with the register call in onPageResume, so account and payment events are not
        // received while paused.
        InterfaceTools.getEventBus().unregister(this);
        needsRefresh = true;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountChangeEvent event) {
        TVCommonLog.i(logTag, "onAccountChangedEvent: ");
        refresh();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnPayStatusChanged(PayStatusChangedEvent event) {
        TVCommonLog.i(logTag, "onOnPayStatusChangedEvent: ");
        refresh();
    }

    @Override
    public void setStyle(String runtimeData, UiType uiType, String payStatus, String usrStatus) {
        TVCommonLog.i(logTag, "setStyle: " + runtimeData + " " + uiType);
        super.setStyle(runtimeData, uiType, payStatus, usrStatus);
        // The style value joins the request parameters, and a new request is queued so the items
        // can match the new UI type.
        actionValues.put("style", uiType.styleValue);
        refresh();
    }

    @Override
    protected void putData(String key, Object value) {
        TVCommonLog.i(logTag, "addData: " + key + " -> " + value);
        super.putData(key, value);
        // Only the CMS page key with a String value is copied into the request parameters. No
        // refresh is queued here, so the page takes effect on the next refresh.
        if (TextUtils.equals(key, "status_bar.key.cms_request_page") && (value instanceof String)) {
            actionValues.put("page", (String) value);
        }
    }

    void refresh() {
        needsRefresh = false;
        // Dropping any queued message first collapses repeated refresh calls into one request.
        handler.removeMessages(MSG_REFRESH);
        handler.obtainMessage(MSG_REFRESH).sendToTarget();
    }

    private void sendRequest(ActionValueMap map) {
        TVCommonLog.i(logTag, "sendRequest: sent");

        // The current home type is written on each send and overwrites any earlier mode value.
        map.put("mode", HomeTypeManager.getInstance().getHomeType());

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        int requestMode = 3;
        pendingRequest = new StatusBarItemRequest(map);
        pendingRequest.setRequestMode(requestMode);

        // 发起请求
        InterfaceTools.netWorkService().get(pendingRequest, new CmsDataCallback());
    }

    /**
     * Edits the current state. Left items get the order index minus the left count, so three left
     * items get orders -3, -2 and -1; right items get 0, 1, 2 and so on. Types found in neither
     * group are removed before commit. A null group or an empty list adds nothing, so if both
     * groups are empty every item is removed.
     */
    private void applyItemGroups(ItemGroup leftGroup, ItemGroup rightGroup) {
        final StatusBarStateBuilder state = buildState();

        final ArraySet<Integer> allTypes = new ArraySet<>();

        if (leftGroup != null && leftGroup.items != null && leftGroup.items.size() > 0) {
            for (int i = 0; i < leftGroup.items.size(); i++) {
                Item item = leftGroup.items.get(i);
                allTypes.add(item.buttonType);
                applyItem(state, item, i - leftGroup.items.size());
            }
        }

        if (rightGroup != null && rightGroup.items != null && rightGroup.items.size() > 0) {
            for (int i = 0; i < rightGroup.items.size(); i++) {
                Item item = rightGroup.items.get(i);
                allTypes.add(item.buttonType);
                applyItem(state, item, i);
            }
        }

        Map<Integer, StatusBarItemState> allItems = state.getItemMap();
        // Iterates over a copy of the keys so that removals through the builder cannot disturb the
        // loop.
        for (int type : new ArraySet<>(allItems.keySet())) {
            if (!allTypes.contains(type)) {
                state.remove(type);
            }
        }

        state.commit();
    }

    /**
     * Adds one item with its design-size layout converted to screen pixels; a missing layout gives
     * zero width and height. Type 0 fails DevAssertion.mustNot and is skipped. Type 2 is added
     * with a page list holding 5. The type is then marked special if it is in specialItemTypes,
     * and normal otherwise.
     */
    private static void applyItem(final StatusBarStateBuilder state, Item item, int order) {

        int type = item.buttonType;
        if (DevAssertion.mustNot(type == 0)) {
            return;
        }
        int width = item.layout == null ? 0 : item.layout.width;
        int height = item.layout == null ? 0 : item.layout.height;

        if (type == 2) {
            List<Integer> pages = new ArrayList<>();
            pages.add(5);
            state.addItem(type, order, item.priority, toScreenPx(width), toScreenPx(height), item, pages);
        } else {
            state.addItem(type, order, item.priority, toScreenPx(width), toScreenPx(height), item);
        }

        for (int specialItemType : specialItemTypes) {
            if (type == specialItemType) {
                state.markSpecial(type);
                return;
            }
        }

        state.markNormal(type);
    }

    static final int MSG_REFRESH = 0x0FF1;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_REFRESH) {
            sendRequest(actionValues);
        }
        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    }

    private static int toScreenPx(float value) {
        return AutoDesignUtils.designpx2px(value);
    }

    private class CmsDataCallback extends ITVResponse {

        /**
         * A null response is logged and ignored, so the current items stay. Cached and network
         * responses are handled the same way.
         */
        public void handleResponse(GetItemReponse itemResp, boolean byCache) {
            TVCommonLog.i(logTag, "onSuccess: " + (itemResp != null));
            if (itemResp != null) {
                applyItemGroups(itemResp.leftGroup, itemResp.rightGroup);
            }
        }

        @Override
        public void onFailure(TVRespErrorData tvRespErrorData) {
            // Failures are only logged, so the items on screen stay as they were.
            TVCommonLog.i(logTag, "onFailure: " + tvRespErrorData);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(Object data, boolean byCache) {
            // The data is cast to GetItemReponse before it is handled.
            handleResponse((GetItemReponse) data, byCache);
        }
    }

}
