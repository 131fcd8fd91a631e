package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import com.lanvenex.video.activity.self.SelectionItem;
import android.view.KeyEvent;

import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.base.ModuleEventSink;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of the player's ColorPattern module.
 */
public class ColorPatternView extends FrameLayout implements ModuleView<Object> {

    protected ModuleEventSink moduleListener;
    protected Object presenter;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;

    public ColorPatternView(Context context) {
        super(context);
    }

    public ColorPatternView(Context context, AttributeSet attrs) {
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

    public interface Callback {
        void showToast(String text);
        boolean onKeyDown(KeyEvent keyEvent);
        void onKeyUp(KeyEvent keyEvent);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private final ArrayList<SelectionItem> patterns = new ArrayList<>();
    private int selectedPosition = -1;

    /**
     * The color patterns to choose from and the one chosen now.
     */
    public void setData(ArrayList<SelectionItem> items, int selected) {
        patterns.clear();
        if (items != null) {
            patterns.addAll(items);
        }
        selectedPosition = selected;
    }
}
