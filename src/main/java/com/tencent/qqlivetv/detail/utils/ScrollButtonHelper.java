package com.tencent.qqlivetv.detail.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlivetv.widget.NinePatchTextButton;
import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * Lets a focused button scroll a list or a text beside it with the up and down keys; a key is
 * left to the page when the content cannot scroll further that way.
 */
public final class ScrollButtonHelper {
    private ScrollButtonHelper() {
    }

    /**
     * The list scrolls by its height less the two prompt margins (promptWidth); fullWidth is the
     * full extent of its content.
     */
    public static void bindList(NinePatchTextButton button, RecyclerView list, int fullWidth, int promptWidth) {
        button.setOnKeyListener((v, keyCode, event) -> {
            int direction = direction(keyCode);
            if (direction == 0 || !list.canScrollVertically(direction)) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int step = Math.max(1, Math.min(fullWidth, list.getHeight()) - promptWidth * 2);
                list.scrollBy(0, direction * step);
            }
            return true;
        });
    }

    /** The text scrolls by its height less the two prompt margins. */
    public static void bindText(NinePatchTextButton button, TextView text, int promptWidth) {
        button.setOnKeyListener((v, keyCode, event) -> {
            int direction = direction(keyCode);
            if (direction == 0 || !canScroll(text, direction)) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int step = Math.max(1, text.getHeight() - promptWidth * 2);
                int max = Math.max(0, contentHeight(text) - text.getHeight());
                text.scrollTo(0, Math.max(0, Math.min(max, text.getScrollY() + direction * step)));
            }
            return true;
        });
    }

    private static int direction(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 0;
    }

    private static boolean canScroll(TextView text, int direction) {
        int max = Math.max(0, contentHeight(text) - text.getHeight());
        return direction > 0 ? text.getScrollY() < max : text.getScrollY() > 0;
    }

    private static int contentHeight(View view) {
        TextView text = (TextView) view;
        return text.getLayout() == null ? 0 : text.getLayout().getHeight() + text.getTotalPaddingTop() + text.getTotalPaddingBottom();
    }
}
