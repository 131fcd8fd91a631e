package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoods;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's EcommerceLiveEnd module.
 */
public class EcommerceLiveEndView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public EcommerceLiveEndView(Context context) {
        super(context);
    }

    public EcommerceLiveEndView(Context context, AttributeSet attrs) {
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

    private boolean contentShowing;

    public void destroy() {
        setVisibility(GONE);
    }

    public void initLayout() {
    }

    public boolean isContentShowing() {
        return contentShowing;
    }

    public boolean requestDefaultFocus() {
        return requestFocus();
    }

    public void showLiveEnd(String arg0, String arg1, String arg2) {
    }

    public void showGoods(EcommerceGoods arg0) {
    }
}
