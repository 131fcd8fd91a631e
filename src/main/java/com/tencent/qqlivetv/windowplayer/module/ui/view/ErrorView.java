package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.media.MediaPlayerManager;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's Error module.
 */
public class ErrorView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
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

    private android.view.View.OnClickListener retryButtonListener;
    private android.view.View.OnClickListener cancelButtonListener;
    private boolean darkBackground;

    public void setRetryButtonListener(android.view.View.OnClickListener listener) {
        this.retryButtonListener = listener;
    }

    public void setCancelButtonListener(android.view.View.OnClickListener listener) {
        this.cancelButtonListener = listener;
    }

    /**
     * With a background the error covers the video; without, the video shows through.
     */
    public void setBackground(boolean dark) {
        this.darkBackground = dark;
        setBackgroundColor(dark ? 0xFF000000 : 0x00000000);
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    private int cancelButtonType;
    private int retryButtonType;
    private boolean errorShowing;
    private boolean cancelButtonVisible;
    private boolean errorIconVisible;
    private String errorTip;
    private boolean errorTipVisible;
    private String errorTitle;
    private boolean errorTitleVisible;
    private EventBus eventBus;
    private boolean retryButtonVisible;
    private int smallShowTipsType;
    private MediaPlayerManager tVMediaPlayerMgr;

    public void bindPlayer(MediaPlayerManager arg0, EventBus arg1) {
    }

    public int getCancelButtonType() {
        return cancelButtonType;
    }

    public int getRetryButtonType() {
        return retryButtonType;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isErrorShowing() {
        return errorShowing;
    }

    public boolean requestErrorFocus() {
        return requestFocus();
    }

    public void setCancelButtonType(int arg0) {
        this.cancelButtonType = arg0;
    }

    public void setCancelButtonVisible(boolean arg0) {
        this.cancelButtonVisible = arg0;
    }

    public void setErrorIconVisible(boolean arg0) {
        this.errorIconVisible = arg0;
    }

    public void setErrorTip(String arg0) {
        this.errorTip = arg0;
    }

    public void setErrorTipVisible(boolean arg0) {
        this.errorTipVisible = arg0;
    }

    public void setErrorTitle(String arg0) {
        this.errorTitle = arg0;
    }

    public void setErrorTitleVisible(boolean arg0) {
        this.errorTitleVisible = arg0;
    }

    public void setEventBus(EventBus arg0) {
        this.eventBus = arg0;
    }

    public void setRetryButtonVisible(boolean arg0) {
        this.retryButtonVisible = arg0;
    }

    public void setSmallShowTipsType(int arg0) {
        this.smallShowTipsType = arg0;
    }

    public void setTVMediaPlayerMgr(MediaPlayerManager arg0) {
        this.tVMediaPlayerMgr = arg0;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void showError(int arg0) {
    }
}
