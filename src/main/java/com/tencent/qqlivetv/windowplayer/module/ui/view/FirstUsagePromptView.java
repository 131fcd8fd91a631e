package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.view.KeyEvent;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's FirstUsagePrompt module.
 */
public class FirstUsagePromptView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public FirstUsagePromptView(Context context) {
        super(context);
    }

    public FirstUsagePromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setModuleListener(ModuleEventSink listener) {
        this.moduleListener = listener;
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setWindowType(MediaPlayerConstants.WindowType windowType) {
        this.windowType = windowType;
    }

    public interface PromptListener {
        void onPromptClosed();
        void onKeyUp(KeyEvent keyEvent);
    }

    private boolean resume;
    private boolean animating;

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
