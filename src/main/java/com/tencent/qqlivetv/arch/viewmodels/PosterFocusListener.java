package com.tencent.qqlivetv.arch.viewmodels;

/**
 * Told when a poster gains or loses the focus.
 */
public interface PosterFocusListener {
    void onFocusChange(boolean focused);

    /** As onFocusChange. */
    default void onFocusChanged(boolean focused) {
        onFocusChange(focused);
    }
}
