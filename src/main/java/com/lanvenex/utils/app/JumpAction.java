package com.lanvenex.utils.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Where the last outside launch came from: the calling app's id, the caller and the jump type,
 * read from the launch's url ("appid", "from", "jump_type") when its scheme is the app's.
 */
public class JumpAction {
    private static volatile String sAppId;
    private static volatile String sCallFrom;
    private static volatile int sJumpType;

    private final Activity activity;

    public JumpAction(Activity activity) {
        this.activity = activity;
    }

    public void parseJumpFrom(Intent intent, String scheme) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || !scheme.equals(data.getScheme()) || !data.isHierarchical()) {
            return;
        }
        sAppId = data.getQueryParameter("appid");
        String from = data.getQueryParameter("from");
        sCallFrom = from != null ? from : activity.getCallingPackage();
        String jumpType = data.getQueryParameter("jump_type");
        try {
            sJumpType = jumpType == null ? 0 : Integer.parseInt(jumpType.trim());
        } catch (NumberFormatException e) {
            sJumpType = 0;
        }
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getCallFrom() {
        return sCallFrom == null ? "" : sCallFrom;
    }

    public static int getJumpType() {
        return sJumpType;
    }
}
