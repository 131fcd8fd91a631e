package com.tencent.qqlivetv.statusbar.data;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.Action;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner ad of the status bar, read from the ad's content JSON: {"image_url", "jump_type"
 * (2 opens jump_url, else the action), "jump_url", "action_id", "duration" (milliseconds it shows),
 * "report_key"}. Content that is not JSON gives an ad with no picture.
 */
public class StatusBarAdInfo {
    private String imageUrl = "";
    private int jumpType;
    private String jumpUrl = "";
    private int duration;
    private String reportKey = "";
    private final Action action = new Action();

    public StatusBarAdInfo(String adContent) {
        if (TextUtils.isEmpty(adContent)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(adContent);
            imageUrl = json.optString("image_url", "");
            jumpType = json.optInt("jump_type", 0);
            jumpUrl = json.optString("jump_url", "");
            duration = json.optInt("duration", 0);
            reportKey = json.optString("report_key", "");
            action.actionId = json.optInt("action_id", 0);
        } catch (JSONException e) {
            TVCommonLog.e("StatusBarAdInfo", "bad ad content: " + e.getMessage());
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getReportKey() {
        return reportKey;
    }

    public Action getAction() {
        return action;
    }
}
