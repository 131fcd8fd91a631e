package com.tencent.qqlivetv.statusbar.base;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;

/**
 * The status bar's state that lives as long as its page: whether it is hidden and whether it has
 * the focus. The active source of its items is the page (fragment or activity) it belongs to.
 */
public class StatusBarViewModel extends ViewModel {
    private boolean hidden;
    private boolean focused;

    /** The page whose lifecycle activates the bar's items. */
    public Object getActiveSource(LifecycleOwner owner) {
        return owner;
    }

    public boolean isShown() {
        return !hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
