/*
 * Handles a definition switch on the main thread outside layout. It records the new definition in
 * the player's media data only when the player context reports it has that option.
 */
package com.tencent.qqlivetv.media.tvk;

import android.text.TextUtils;

import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.data.base.MediaData;

/**
 * 清晰度切换处理
 */
public class DefinitionSwitchHandler extends LayoutSafeHandler {
    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        String definition = MediaUtils.getArgAs(args, 0, String.class);
        if (DevAssertion.mustNot(TextUtils.isEmpty(definition))) {
            return;
        }

        MediaData data = player.getData();
        String last = data.getDefinition();
        // The current value is kept as the last definition. For example, "hd" switching to "shd"
        // leaves definition "shd" and last "hd"; an option the player lacks changes nothing.
        if (player.hasOption(definition)) {
            data.setDefinition(definition);
            data.setLastDefinition(last);
        }
    }
}
