package com.tencent.qqlive.utils;

import android.text.TextUtils;

import com.lanvenex.video.util.MmkvUtils;

import org.json.JSONObject;

/**
 * The error tips that the server may set: a JSON object kept under "error_tips_config" whose
 * keys are "model_code_biz" and whose values hold a title and a content.
 */
public class ErrorTipsConfig {
    private static final ErrorTipsConfig sInstance = new ErrorTipsConfig();

    public static class TipsInfo {
        public String title;
        public String content;
    }

    public static ErrorTipsConfig getInstance() {
        return sInstance;
    }

    /** The tips for the error, or null when none is set. */
    public TipsInfo getTips(int model, int code, int biz) {
        String config = MmkvUtils.getString("error_tips_config", "");
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            JSONObject item = new JSONObject(config).optJSONObject(model + "_" + code + "_" + biz);
            if (item == null) {
                return null;
            }
            TipsInfo info = new TipsInfo();
            info.title = item.optString("title");
            info.content = item.optString("content");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
