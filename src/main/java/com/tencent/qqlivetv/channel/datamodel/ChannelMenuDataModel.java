/*
 * Loads a channel's menu (its tab list) over the network and keeps the last non-empty result.
 * loadMenu increments requestId and gives each MenuResponse that value, so replies to superseded
 * requests, or ones that arrive after reset, are ignored. A non-empty reply stores the ListInfo
 * and rebuilds menuItems with one titled item per menu entry. Results are reported through
 * MenuDataListener.onMenuError: 1 with a null error after a non-empty reply, 3 for an empty reply
 * and 4 for a failure. Codes 3 and 4 are sent only while no menu data is held.
 */
package com.tencent.qqlivetv.channel.datamodel;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvChannelList.ListIndexData;
import com.lanvenex.video.data.jce.tvChannelList.ListInfo;
import com.lanvenex.video.data.jce.tvChannelList.MenuItem;
import com.lanvenex.video.helper.HttpHelper;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.arch.observable.ItemLayoutInfo;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.JceRequest;
import com.tencent.qqlivetv.model.provider.decoder.JceDecoder;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.util.ArrayList;
import java.util.List;

public class ChannelMenuDataModel {

    /**
     * Stays null until the first non-empty reply and is cleared again by reset.
     */
    private ListInfo listInfo;
    private List<ItemLayoutInfo> menuItems = new ArrayList<>();

    /**
     * Generation counter incremented by loadMenu and reset; a response counts only while its own
     * id still equals it.
     */
    private long requestId = 0;
    private MenuDataListener listener;
    /**
     * Holds the last requested URL, not a search term; reload sends it again.
     */
    private String keyword = "";

    public interface MenuDataListener {
        void onMenuError(int errorType, TVRespErrorData error);
    }

    private class MenuResponse extends ITVResponse {
        private long requestId = 0;

        public MenuResponse(long requestId) {
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(Object result, boolean fromCache) {
            // parseJce returns null for a nonzero server ret, so such replies take the empty
            // branch below.
            ListInfo listInfo = (ListInfo) result;
            handleMenuResponse(listInfo, fromCache);
        }

        @Override
        public void onFailure(TVRespErrorData errData) {
            if (ChannelMenuDataModel.this.requestId != requestId) {
                return;
            }
            TVCommonLog.e("ChannelMenuDataModel", "ChannelMenuDataResponse onFailure: " + errData);
            if (listener != null && !hasMenuData()) {
                listener.onMenuError(4, errData);
            }
        }

        public void handleMenuResponse(ListInfo listInfo, boolean fromCache) {
            if (ChannelMenuDataModel.this.requestId != requestId) {
                return;
            }
            TVCommonLog.i("ChannelMenuDataModel", "ChannelMenuDataResponse onSuccess fromCache=" + fromCache);

            // Data is stored only while a listener is set; with no listener, a non-empty reply is
            // discarded and the old listInfo stays.
            if (listInfo != null && listInfo.menuList != null && listInfo.menuList.items.size() > 0) {
                if (listener != null) {
                    ChannelMenuDataModel.this.listInfo = listInfo;
                    menuItems.clear();
                    for (MenuItem item : ChannelMenuDataModel.this.listInfo.menuList.items) {
                        ItemLayoutInfo info = new ItemLayoutInfo();
                        // Titles start as type 1; getSelectableMenuItems later switches them to
                        // type 3.
                        info.setType(1);
                        info.setTitle(item.title);
                        menuItems.add(info);

                    }
                    // Code 1 with a null error reports success, so listeners must accept a null
                    // error.
                    listener.onMenuError(1, null);
                }
            } else {
                TVCommonLog.e("ChannelMenuDataModel", "ChannelMenuDataResponse onSuccess empty!");
                // An empty reply raises no error while earlier menu data is still held, so the
                // existing tabs stay usable.
                if (listener != null && !hasMenuData()) {
                    TVRespErrorData error = new TVRespErrorData();
                    listener.onMenuError(3, error);
                }
            }
        }
    }

    private static class MenuRequest extends JceRequest {

        private String url = null;

        public MenuRequest(String url) {
            // The scheme is rewritten once here; the result is reused for every makeRequestUrl
            // call.
            this.url = HttpHelper.replaceHttpScheme(url);
            setLogicTimeOutMode(2);
        }

        @Override
        public String makeRequestUrl() {
            // The suffix begins with '&', so the URL must already contain a query string:
            // "base?x=1" becomes "base?x=1&hv=1&<common suffix>&<QAS>".
            return url + "&hv=1&" + TenVideoGlobal.getCommonUrlSuffix() + "&" + getQAS();
        }

        @Override
        public Object parseJce(byte[] body) throws JceDecodeException {
            return parseMenuInfo(body);
        }

        /**
         * Returns listInfo only when result.ret is 0. A nonzero ret is stored in mReturnCode and
         * logged, and null is returned. Undecodable data or a missing result also gives null,
         * without a return code.
         */
        public ListInfo parseMenuInfo(byte[] data) throws JceDecodeException {
            JceDecoder<ListIndexData> jceDecoder = new JceDecoder<>(ListIndexData.class);
            ListIndexData indexData = jceDecoder.decode(data);

            ListInfo menuInfo = null;
            if (indexData != null && indexData.result != null && indexData.result.ret == 0) {
                menuInfo = indexData.listInfo;
            }
            if (indexData != null && indexData.result != null && indexData.result.ret != 0) {
                mReturnCode = indexData.result.ret;
                TVCommonLog.w("ChannelMenuDataModel", "parseJce: ret = [" + indexData.result.ret + "], msg = [" + indexData.result.msg + "]");
            }
            return menuInfo;
        }

        @Override
        public String getRequstName() {
            return "ChannelMenuDataRequest";
        }
    }

    public void loadMenu(String url, boolean isFirstRequest) {
        // An empty URL is ignored without incrementing requestId, so a request still in flight
        // stays current.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestId++;
        keyword = url;
        MenuRequest request = new MenuRequest(url);
        // reload always passes false, so only the caller's first load uses mode 1.
        request.setRequestMode(isFirstRequest ? 1 : 4);
        MenuResponse response = new MenuResponse(requestId);
        InterfaceTools.netWorkService().get(request, response);

    }

    public void reload() {
        loadMenu(keyword, false);
    }

    public final ListInfo getListInfo() {
        return listInfo;
    }

    public final MenuItem getMenuItem(int tabIndex) {
        // Returns null when no menu data is held or the index is out of range; valid indexes run
        // from 0 to items.size() - 1.
        if (listInfo != null && listInfo.menuList != null && tabIndex >= 0 && tabIndex < listInfo.menuList.items.size()) {
            return listInfo.menuList.items.get(tabIndex);
        }
        return null;
    }


    public ItemLayoutInfo createFilterItem() {
        // Filter and sort items use the same colours and title and differ only in type, 1 versus
        // 3.
        ItemLayoutInfo info = new ItemLayoutInfo();
        info.setType(1);
        info.setNormalColorRes(2131165667);
        info.setFocusColorRes(2131165666);
        info.setSelectedColorRes(2131165666);
        info.setFocusTextColorRes(2131165668);
        info.setSelectedTextColorRes(2131165668);
        info.setTitle("筛 选");
        return info;
    }

    public ItemLayoutInfo createSortItem() {
        ItemLayoutInfo info = new ItemLayoutInfo();
        info.setType(3);
        info.setNormalColorRes(2131165667);
        info.setFocusColorRes(2131165666);
        info.setSelectedColorRes(2131165666);
        info.setFocusTextColorRes(2131165668);
        info.setSelectedTextColorRes(2131165668);
        info.setTitle("筛 选");
        return info;
    }

    public final List<ItemLayoutInfo> getMenuItems() {
        return menuItems;
    }

    public final List<ItemLayoutInfo> getSelectableMenuItems() {
        // Changes the shared items in place, so getMenuItems also returns type 3 afterwards, until
        // the next non-empty reply rebuilds them.
        for(ItemLayoutInfo info : menuItems) {
            info.setType(3);
        }
        return menuItems;
    }

    public void reset() {
        // Incrementing requestId makes any reply still in flight be ignored once it arrives.
        requestId++;
        keyword = "";
        listInfo = null;
        menuItems.clear();
    }

    private boolean hasMenuData() {
        // The same non-empty test that decides whether a reply is stored; error codes 3 and 4 are
        // suppressed while it is true.
        return listInfo != null && listInfo.menuList != null && listInfo.menuList.items.size() > 0;
    }

    public void setListener(MenuDataListener listener) {
        this.listener = listener;
    }
}
