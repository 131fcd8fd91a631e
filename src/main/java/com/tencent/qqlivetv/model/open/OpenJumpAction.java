package com.tencent.qqlivetv.model.open;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.hometype.HomeTypeManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A jump that an outside app (or the app's own links) asks for: the action id and its
 * attributes, as parsed from a "tenvideo2://?action=N&key=value" link or an intent's extras.
 */
public class OpenJumpAction {
    public int actionName;
    private final Activity activity;
    private final HashMap<String, String> attrs = new HashMap<>();
    private boolean fromVideo;

    public OpenJumpAction(Activity activity, int actionName) {
        this.activity = activity;
        this.actionName = actionName;
    }

    public String getAttribute(String key) {
        return attrs.get(key);
    }

    public void putAttribute(String key, String value) {
        attrs.put(key, value);
    }

    public Map<String, String> getAttrs() {
        return attrs;
    }

    /** Whether the jump comes from this app itself. */
    public void setFromVideo(boolean fromVideo) {
        this.fromVideo = fromVideo;
    }

    public boolean isFromVideo() {
        return fromVideo;
    }

    /** A jump with "clear_stack=1" starts over from its page, with the pages before it closed. */
    public boolean checkClearStack() {
        return TextUtils.equals(getAttribute("clear_stack"), "1");
    }

    /** Switches the home mode to the one the jump names ("0" standard, "1" child, "2" elder). */
    public void changeMode(String mode) {
        if (!TextUtils.isEmpty(mode) && TextUtils.isDigitsOnly(mode)) {
            HomeTypeManager.getInstance().setMode(Integer.parseInt(mode));
        }
    }

    /** Opens the page of the action with the attributes as its arguments. */
    public void doAction(boolean isPullFromSelf) {
        ActionValueMap map = new ActionValueMap();
        for (Map.Entry<String, String> entry : attrs.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        map.put("is_pull_from_self", isPullFromSelf);
        FrameManager.getInstance().startAction(activity, actionName, map);
    }
}
