package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;

/**
 * The view of the player's DolbyAudioExit module.
 */
public class DolbyAudioExitView extends CommonView<Object> {

    public DolbyAudioExitView(Context context) {
        super(context);
    }

    public DolbyAudioExitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * What the exit view tells its presenter: closed, confirmed, or an event to post.
     */
    public interface ModuleListener extends ModuleEventSink {
        void onClose();

        void onConfirm();

        void dispatchMessage(String name, Object... params);

        @Override
        default void sendEvent(String name, Object... params) {
            dispatchMessage(name, params);
        }
    }
}
