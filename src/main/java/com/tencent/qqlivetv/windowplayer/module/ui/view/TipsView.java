/*
 * Shows one line of white text, centred on a translucent black background, with the text view
 * built in code in the constructor. setTips takes the given text, or falls back to an entry of the
 * player_tips string array chosen by type. show makes the view visible.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;

/**
 * The view of the player's Tips module.
 */
public class TipsView extends CommonView<Object> {

    private final android.widget.TextView textView;

    public TipsView(Context context) {
        // Delegates to the two-argument constructor, so both constructors build the text view.
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 0xCC is 204 of 255, about 80 percent opaque black.
        setBackgroundColor(0xCC000000);
        textView = new android.widget.TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(android.view.Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /**
     * Shows the tip of the type: the text given, else the type's own text.
     */
    public void setTips(int type, String text, MediaPlayerBase player) {
        // An empty string counts as no text, so a blank tip cannot be shown this way.
        if (text == null || text.isEmpty()) {
            String[] tips = getResources().getStringArray(com.lanvenex.video.R.array.player_tips);
            // An out-of-range type falls back to index 1. With four entries, type 3 picks tips[3],
            // while type 7 or -1 picks tips[1], so the array needs at least two entries.
            text = tips[type >= 0 && type < tips.length ? type : 1];
        }
        textView.setText(text);
    }

    public CharSequence getTipsText() {
        return textView.getText();
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
