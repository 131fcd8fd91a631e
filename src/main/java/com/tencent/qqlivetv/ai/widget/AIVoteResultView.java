/*
 * Builds its own views in code: a centered vertical box with a white title over a dimmer content
 * line. It starts hidden. setData fills both lines and shows the view, and hide makes it gone
 * again without clearing the text.
 */
package com.tencent.qqlivetv.ai.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlivetv.ai.model.AiResult;

/** Shows the result of a vote during playback: its title and content, until hidden. */
public class AIVoteResultView extends FrameLayout {
    private final TextView titleView;
    private final TextView contentView;

    public AIVoteResultView(Context context) {
        this(context, null);
    }

    public AIVoteResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIVoteResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(26);
        contentView = new TextView(context);
        // An alpha of 200 out of 255 dims the content below the title.
        contentView.setTextColor(Color.argb(200, 255, 255, 255));
        contentView.setTextSize(20);
        box.addView(titleView);
        box.addView(contentView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Gone from creation, so the view takes no layout space until setData is called.
        setVisibility(View.GONE);
    }

    public void setData(AiResult result) {
        // A null result blanks both lines but still shows the view.
        titleView.setText(result == null ? "" : result.title);
        contentView.setText(result == null ? "" : result.content);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
