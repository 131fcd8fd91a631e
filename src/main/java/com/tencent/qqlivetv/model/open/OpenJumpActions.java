package com.tencent.qqlivetv.model.open;

import android.app.Activity;
import android.content.Intent;

import com.lanvenex.video.logic.ApplicationConfig;

/** Jump actions from links, for the screens that open them; see OpenJumpActionParser. */
public class OpenJumpActions {

    public static OpenJumpAction createAction(Activity activity, String url) {
        return OpenJumpActionParser.parseAction(activity, url);
    }

    public static OpenJumpAction parseAction(Activity activity, String url) {
        return OpenJumpActionParser.parseAction(activity, url);
    }

    /**
     * An intent that carries a jump: a link in the generic or the app's own scheme, a projection
     * or an "action" extra.
     */
    public static boolean isOpenJumpIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String scheme = intent.getData() == null ? null : intent.getData().getScheme();
        if (scheme != null && ("tenvideo2".equals(scheme) || scheme.equals(ApplicationConfig.getScheme()))) {
            return true;
        }
        if ("com.tencent.qqlivetv.projection.open".equals(intent.getAction())) {
            return true;
        }
        return intent.getExtras() != null && intent.getExtras().containsKey("action");
    }
}
