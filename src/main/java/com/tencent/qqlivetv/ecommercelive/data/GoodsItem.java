/*
 * Holds one product, which fromJson reads from server JSON. fromJson reads each field by its
 * snake_case key through the opt getters, so a missing number or flag gives 0 or false instead of
 * failing. getReportParams turns the id and type into report values. equals compares every field,
 * while hashCode uses only the id; this stays consistent, because equal items share an id.
 */
package com.tencent.qqlivetv.ecommercelive.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product of a live program: its id, kind (type), names, channel (shop), prices, picture,
 * QR code, tags, status text and whether the anchor is introducing it now.
 */
public class GoodsItem {
    public long id;
    public int type;
    /**
     * String fields start empty and tags starts as an empty list, so equals can call equals on
     * them without a null check.
     */
    public String title = "";
    public String subtitle = "";
    public String channel = "";
    public String price = "";
    public String discountPrice = "";
    public String imageUrl = "";
    public String qrCodeUrl = "";
    public String statusText = "";
    public boolean introducing;
    public List<String> tags = Collections.emptyList();

    public long getId() {
        return id;
    }

    /** The values a report of the product carries. */
    public Map<String, String> getReportParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as decimal strings; for example, id 1024 becomes "1024".
        params.put("goods_id", String.valueOf(id));
        params.put("goods_type", String.valueOf(type));
        return params;
    }

    /** Reads a product from the server's JSON. */
    public static GoodsItem fromJson(JSONObject json) {
        GoodsItem item = new GoodsItem();
        item.id = json.optLong("id");
        item.type = json.optInt("type");
        item.title = json.optString("title");
        item.subtitle = json.optString("subtitle");
        item.channel = json.optString("channel");
        item.price = json.optString("price");
        item.discountPrice = json.optString("discount_price");
        item.imageUrl = json.optString("image_url");
        item.qrCodeUrl = json.optString("qrcode_url");
        item.statusText = json.optString("status_text");
        item.introducing = json.optBoolean("introducing");
        JSONArray tags = json.optJSONArray("tags");
        // Without a tags array, the item keeps the empty list. Each element is read as a string,
        // so a number 5 becomes "5".
        if (tags != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < tags.length(); i++) {
                list.add(tags.optString(i));
            }
            item.tags = list;
        }
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoodsItem)) {
            return false;
        }
        GoodsItem other = (GoodsItem) o;
        return id == other.id && type == other.type && introducing == other.introducing
                && title.equals(other.title) && subtitle.equals(other.subtitle) && channel.equals(other.channel)
                && price.equals(other.price) && discountPrice.equals(other.discountPrice)
                && imageUrl.equals(other.imageUrl) && qrCodeUrl.equals(other.qrCodeUrl)
                && statusText.equals(other.statusText) && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
