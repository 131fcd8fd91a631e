/*
 * Builds the GET URL for one interactive id and turns the server's JSON reply into a Data object
 * through Gson. parse unwraps the reply envelope (Rsp), stores its return code and message in the
 * ApiRequest fields, and hands back only the inner data on success; the empty, envelope-less and
 * failed cases return null. Before returning, each option's nodeId is copied from its nextNodeId
 * so an option can be passed on as a jump target.
 */
package com.tencent.qqlivetv.tvplayer.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractChapter;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractConfigItem;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractNode;
import com.tencent.qqlivetv.tvplayer.model.interact.JumpConfig;

import java.util.ArrayList;

/**
 * Asks the server for the structure of an interactive video (its story nodes, chapters and jump
 * configs), starting at the given series or node id.
 */
public class InteractVideoRequest extends ApiRequest<InteractVideoRequest.Data> {
    private static final String TAG = "InteractVideoRequest";

    /** The structure of an interactive video, as the server sends it. */
    public static class Data {
        public ArrayList<InteractNode> nodes;
        public ArrayList<InteractChapter> chapters;
        @SerializedName("jump_configs")
        public ArrayList<JumpConfig> jumpConfigs;
    }

    /**
     * The reply envelope: ret is 0 on success, msg carries the server's message, and data holds
     * the structure.
     */
    private static class Rsp {
        @SerializedName("ret")
        int returnCode;
        @SerializedName("msg")
        String returnMsg;
        Data data;
    }

    private final String interactId;

    public InteractVideoRequest(String interactId) {
        // A null id becomes empty, so the URL gets "interact_id=" instead of the text "null" that
        // string concatenation would write.
        this.interactId = interactId == null ? "" : interactId;
    }

    @Override
    public String makeRequestUrl() {
        return CgiConstants.CgiUrls.InteractVideoUrl + "format=json&interact_id=" + interactId
                + "&" + TenVideoGlobal.getCommonUrlSuffix();
    }

    @Override
    public String getRequstName() {
        return TAG;
    }

    @Override
    public Data parse(String data) {
        TVCommonLog.i(TAG, "parse: " + data);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Rsp rsp = new Gson().fromJson(data, Rsp.class);
        if (rsp == null) {
            return null;
        }
        // Code and message are recorded before the success check, so the request keeps them even
        // when parse returns null.
        mReturnCode = rsp.returnCode;
        mReturnMsg = rsp.returnMsg;
        // A nonzero ret or a missing data block yields null, the same result as an empty body.
        if (rsp.returnCode != 0 || rsp.data == null) {
            return null;
        }
        // An option jumps (as a JumpTarget) to the node it leads to.
        if (rsp.data.nodes != null) {
            for (InteractNode node : rsp.data.nodes) {
                if (node != null && node.config != null && node.config.items != null) {
                    for (InteractConfigItem item : node.config.items) {
                        if (item != null) {
                            // Example: an option with nextNodeId "n2" gets nodeId "n2", so passing
                            // it as a JumpTarget points at node n2.
                            item.nodeId = item.nextNodeId;
                        }
                    }
                }
            }
        }
        return rsp.data;
    }
}
