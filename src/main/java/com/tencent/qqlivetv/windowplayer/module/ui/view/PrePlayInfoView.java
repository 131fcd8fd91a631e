/*
 * Stores the values handed to the pre-play info view through plain setters: the tips text, the
 * background picture URL and a visibility flag. It also defines the two command codes of the
 * pre-play info event.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.windowplayer.event.EventBus;

import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's PrePlayInfo module.
 */
public class PrePlayInfoView extends CommonView<Object> {

    public PrePlayInfoView(Context context) {
        super(context);
    }

    public PrePlayInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String backgroundPicUrl;
    private String tips;
    /**
     * This flag is separate from the View's own visibility: setVisible only stores it and never
     * calls setVisibility.
     */
    private boolean visible;

    public void onWindowTypeChanged(MediaPlayerConstants.WindowType arg0, EventBus arg1) {
    }

    public void release() {
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The commands of the pre-play info event: set the tips and background, or show or hide.
     */
    public static final Integer COMMAND_SET_INFO = 1;
    /**
     * These are boxed Integer constants, so compare them with equals. An Integer made with new
     * Integer is a different object, and == would fail on it.
     */
    public static final Integer COMMAND_SET_VISIBILITY = 2;
}
