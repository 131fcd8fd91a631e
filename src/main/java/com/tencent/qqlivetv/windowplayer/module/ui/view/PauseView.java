package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's Pause module.
 */
public class PauseView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public PauseView(Context context) {
        super(context);
    }

    public PauseView(Context context, AttributeSet attrs) {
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

    private long duration;
    private long currentVideoTime;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCurrentVideoTime(long currentVideoTime) {
        this.currentVideoTime = currentVideoTime;
    }

    public interface Listener {
        boolean onPauseViewKey2(KeyEvent event);

        void onResume2();
    }

    private boolean isShowHotCurve;
    private String systemTime;
    private String title;

    public void hideImmediately() {
        setVisibility(GONE);
    }

    public void setIsShowHotCurve(boolean arg0) {
        this.isShowHotCurve = arg0;
    }

    public void setSystemTime(String arg0) {
        this.systemTime = arg0;
    }

    public void setTitle(String arg0) {
        this.title = arg0;
    }

    public void showPayTips(boolean arg0, MediaPlayerBase arg1) {
    }

    public void showSessionTips(String arg0) {
    }

    public boolean showSpeedTips(String arg0) {
        setVisibility(VISIBLE);
        return true;
    }

    public void showTips(boolean arg0, boolean arg1) {
    }

    public void updateAd(MediaPlayerBase arg0) {
    }
}
