/*
 * Builds the child account request for one service name and turns its JSON answer into an
 * AvatarPanelData. The URL and the request name both come from the name given to the constructor.
 * The HTTP method is stored here for the base request to read.
 */
package com.tencent.qqlivetv.child.avatar;

import android.text.TextUtils;

import com.lanvenex.video.logic.GlobalCompileConfig;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlive.core.TenVideoGlobal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the child account service for the avatar panel (the request's name is its CGI); the
 * answer is {"result": {"ret", "msg"}, "data": {"disabled", "title", "subtitle", "jump_config":
 * {"action_url", "hippy_config"}}}, or null on a nonzero ret.
 */
public class AvatarPanelRequest extends ApiRequest<AvatarPanelData> {
    /**
     * Values for setMethod; the method starts as METHOD_GET.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private final String name;
    private int method = METHOD_GET;

    public AvatarPanelRequest(String name) {
        this.name = name;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getMethod() {
        return method;
    }

    @Override
    public String makeRequestUrl() {
        // For example, the name "avatar_panel" gives the CGI prefix, then
        // "/child-tvbin/account/avatar_panel?", then the common URL suffix.
        return GlobalCompileConfig.getCGIPrefix() + "/child-tvbin/account/" + name + "?"
                + TenVideoGlobal.getCommonUrlSuffix();
    }

    @Override
    public String getRequstName() {
        return "request_" + name;
    }

    @Override
    public AvatarPanelData parse(String data) throws JSONException {
        // An empty or null body gives no panel and leaves the return code untouched.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject json = new JSONObject(data);
        JSONObject result = json.optJSONObject("result");
        // A missing "result" object counts as success; only a nonzero ret stops parsing.
        if (result != null && result.optInt("ret") != 0) {
            // The inherited code and message fields let the caller tell a server refusal apart
            // from a missing body.
            mReturnCode = result.optInt("ret");
            mReturnMsg = result.optString("msg");
            return null;
        }
        JSONObject body = json.optJSONObject("data");
        if (body == null) {
            return null;
        }
        AvatarPanelData panel = new AvatarPanelData();
        // Missing fields fall back to false or "", so title and subtitle are never null.
        panel.disabled = body.optBoolean("disabled", false);
        panel.title = body.optString("title", "");
        panel.subtitle = body.optString("subtitle", "");
        JSONObject jump = body.optJSONObject("jump_config");
        // jumpConfig stays null when "jump_config" is absent, so callers must check it before
        // reading its URL.
        if (jump != null) {
            JumpConfig config = new JumpConfig();
            config.actionUrl = jump.optString("action_url", "");
            config.hippyConfig = jump.optString("hippy_config", "");
            panel.jumpConfig = config;
        }
        return panel;
    }
}
