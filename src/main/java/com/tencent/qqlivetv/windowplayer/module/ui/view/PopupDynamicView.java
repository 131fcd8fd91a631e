package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.playPopup.Popup;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's PopupDynamic module.
 */
public class PopupDynamicView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public PopupDynamicView(Context context) {
        super(context);
    }

    public PopupDynamicView(Context context, AttributeSet attrs) {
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

    private boolean handleBackKey;
    private int currentViewType;
    private Action focusedButtonAction;
    private boolean expanded;
    private boolean popupShowing;

    public boolean canHandleBackKey() {
        return handleBackKey;
    }

    public void collapse() {
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public void expand() {
    }

    public int getCurrentViewType() {
        return currentViewType;
    }

    public Action getFocusedButtonAction() {
        return focusedButtonAction;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isPopupShowing() {
        return popupShowing;
    }

    public boolean showAiMagicGuide(Popup arg0) {
        setVisibility(VISIBLE);
        return true;
    }

    public boolean showButtonPopup(Popup arg0) {
        setVisibility(VISIBLE);
        return true;
    }

    public boolean showQrcodePopup(Popup arg0) {
        setVisibility(VISIBLE);
        return true;
    }

    public void updateProgress(long arg0, long arg1) {
    }
}
