package com.tencent.qqlivetv.model.open;

import android.app.Activity;
import android.content.Intent;

/** Jump actions from links, for the screens that open them; see OpenJumpActionParser. */
public class OpenJumpActions {

    public static OpenJumpAction createAction(Activity activity, String url) {
        return OpenJumpActionParser.parseAction(activity, url);
    }

    public static OpenJumpAction parseAction(Activity activity, String url) {
        return OpenJumpActionParser.parseAction(activity, url);
    }

    /** An intent that carries a jump: a tenvideo2 link or an "action" extra. */
    public static boolean isOpenJumpIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getData() != null && "tenvideo2".equals(intent.getData().getScheme())) {
            return true;
        }
        return intent.getExtras() != null && intent.getExtras().containsKey("action");
    }
}
