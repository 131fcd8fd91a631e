/*
 * Fetches the product list of a live program from the server and hands it to a Callback as parsed
 * GoodsItem objects. request builds a ProductListRequest from programId and sellerId, which are
 * sent as data_type and data_key, and passes it to the network service. The request's parse
 * reduces the response body to its "data" object, and the response handler reads program_name and
 * the products array from that object. A null data object and every network failure both reach
 * Callback.onFailure with a non-null error.
 */
package com.tencent.qqlivetv.ecommercelive.data.datamodel;

import android.text.TextUtils;

import com.lanvenex.video.logic.GlobalCompileConfig;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.ecommercelive.data.GoodsItem;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a program (programId is the data type, sellerId the data key of the live
 * program), asked of the server.
 */
public class ProductListDataModel {
    /** Told of the products, or of the failure. */
    public interface Callback {
        void onProducts(String programName, List<GoodsItem> products);

        void onFailure(TVRespErrorData error);
    }

    private final String programId;
    private final String sellerId;

    public ProductListDataModel(String programId, String sellerId) {
        this.programId = programId;
        this.sellerId = sellerId;
    }

    public void request(Callback callback) {
        InterfaceTools.netWorkService().get(new ProductListRequest(programId, sellerId), new ITVResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, boolean fromCache) {
                // The request's parse returns null for an empty body or a nonzero ret, so
                // server-side errors arrive here as success with no data and are turned into a
                // failure carrying a blank error object.
                if (data == null) {
                    callback.onFailure(new TVRespErrorData());
                    return;
                }
                // A missing program_name gives "" from optString, and a missing products array
                // gives null, which parse turns into an empty list.
                callback.onProducts(data.optString("program_name"), parse(data.optJSONArray("products")));
            }

            @Override
            public void onFailure(TVRespErrorData error) {
                callback.onFailure(error != null ? error : new TVRespErrorData());
            }
        });
    }

    static List<GoodsItem> parse(JSONArray array) {
        List<GoodsItem> items = new ArrayList<>();
        // The null check in the loop condition makes a null array yield an empty list. For
        // example, [{...}, 5, {...}] yields two items, because optJSONObject returns null for the
        // 5 and that entry is skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                items.add(GoodsItem.fromJson(json));
            }
        }
        return items;
    }

    /** Asks for the products; the answer is the JSON data, or null on a nonzero ret. */
    static final class ProductListRequest extends ApiRequest<JSONObject> {
        private final String dataType;
        private final String dataKey;

        ProductListRequest(String dataType, String dataKey) {
            this.dataType = dataType;
            this.dataKey = dataKey;
        }

        @Override
        public String makeRequestUrl() {
            // With data type "1" and key "abc" this builds
            // <prefix>/child-tvbin/ecommerce/get_products?data_type=1&data_key=abc& followed by
            // the common suffix.
            return GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/ecommerce/get_products?data_type=" + dataType
                    + "&data_key=" + dataKey + "&" + TenVideoGlobal.getCommonUrlSuffix();
        }

        @Override
        public String getRequstName() {
            return "request_ecommerce_products";
        }

        @Override
        public JSONObject parse(String data) throws JSONException {
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            JSONObject json = new JSONObject(data);
            JSONObject result = json.optJSONObject("result");
            // A body with no result object counts as success. Only a ret other than 0 stops
            // parsing: ret and msg go into the inherited return fields, and null is returned,
            // which request reports as a failure.
            if (result != null && result.optInt("ret") != 0) {
                mReturnCode = result.optInt("ret");
                mReturnMsg = result.optString("msg");
                return null;
            }
            // This is null when the body has no "data" object, and that case also ends in
            // onFailure.
            return json.optJSONObject("data");
        }
    }
}
