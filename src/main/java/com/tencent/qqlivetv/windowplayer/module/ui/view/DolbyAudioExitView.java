package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's DolbyAudioExit module.
 */
public class DolbyAudioExitView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public DolbyAudioExitView(Context context) {
        super(context);
    }

    public DolbyAudioExitView(Context context, AttributeSet attrs) {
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
