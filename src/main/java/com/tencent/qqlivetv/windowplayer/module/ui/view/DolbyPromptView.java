package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's DolbyPrompt module.
 */
public class DolbyPromptView extends CommonView<Object> {

    public DolbyPromptView(Context context) {
        super(context);
    }

    public DolbyPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
