/*
 * A player module view with a listener contract for closing and key-up; show takes an int and hide
 * a boolean, both switching visibility, and canResume reads a flag beside the resume call.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The view of the player's FirstUsagePrompt module.
 */
public class FirstUsagePromptView extends CommonView<Object> {

    public FirstUsagePromptView(Context context) {
        super(context);
    }

    public FirstUsagePromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PromptListener {
        void onPromptClosed();
        void onKeyUp(KeyEvent keyEvent);
    }

    private boolean resume;
    private boolean animating;

    /**
     * Reads the resume field, which is separate from the resume() method of the same name.
     */
    public boolean canResume() {
        return resume;
    }

    public void hide(boolean arg0) {
        setVisibility(GONE);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void resume() {
    }

    public void show(int arg0) {
        setVisibility(VISIBLE);
    }
}
