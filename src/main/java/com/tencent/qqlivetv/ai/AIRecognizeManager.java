package com.tencent.qqlivetv.ai;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;

/**
 * Runs star recognition in the player: it holds the recognition view and the player it is bound
 * to, closes the view, reopens the player's menu, and tells which videos are left out (the
 * server config ai_recognize_exclude lists their cids and vids, comma separated).
 */
public class AIRecognizeManager {
    private static final AIRecognizeManager INSTANCE = new AIRecognizeManager();

    private View view;
    private MediaPlayerBase player;

    public static AIRecognizeManager getInstance() {
        return INSTANCE;
    }

    public void bindView(View view) {
        this.view = view;
    }

    public void bindPlayer(MediaPlayerBase player) {
        this.player = player;
    }

    public MediaPlayerBase getPlayer() {
        return player;
    }

    /** Hides the recognition view. */
    public void close() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Opens the player's menu again, as the menu key does. */
    public void showMenu() {
        if (view == null) {
            return;
        }
        View root = view.getRootView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    }

    public boolean isExcluded(Video video) {
        if (video == null) {
            return true;
        }
        String config = ConfigManager.getInstance().getConfig("ai_recognize_exclude", "");
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        for (String id : config.split(",")) {
            String trimmed = id.trim();
            if (!trimmed.isEmpty() && (trimmed.equals(video.cid) || trimmed.equals(video.vid))) {
                return true;
            }
        }
        return false;
    }
}
