package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's DolbyPrompt module.
 */
public class DolbyPromptView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public DolbyPromptView(Context context) {
        super(context);
    }

    public DolbyPromptView(Context context, AttributeSet attrs) {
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

    public void hidePrompt() {
    }

    public void onWindowSwitched(Boolean arg0) {
    }

    public void showPrompt(int arg0, int arg1) {
    }

    private String definition;

    /** The name of the Dolby definition the prompt tells of. */
    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDefinition() {
        return definition;
    }
}
