/*
 * A player module view that keeps its own copy of the color patterns and the selected index, and
 * declares a callback for toasts and key events. show and hide only toggle visibility.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import java.util.ArrayList;
import com.lanvenex.video.activity.self.SelectionItem;
import android.view.KeyEvent;

/**
 * The view of the player's ColorPattern module.
 */
public class ColorPatternView extends CommonView<Object> {

    public ColorPatternView(Context context) {
        super(context);
    }

    public ColorPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    /**
     * -1 until setData runs, meaning nothing is selected; setData stores any index without
     * checking it against the list size.
     */
    private int selectedPosition = -1;

    /**
     * The color patterns to choose from and the one chosen now.
     */
    public void setData(ArrayList<SelectionItem> items, int selected) {
        // Clearing first makes each call a full replace; a null list leaves no patterns rather
        // than the old ones.
        patterns.clear();
        if (items != null) {
            patterns.addAll(items);
        }
        selectedPosition = selected;
    }
}
