package com.tencent.qqlivetv.uikit.activation;

import com.tencent.qqlivetv.uikit.UiType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the active items of a bar: an item that is activated gets the active source and the
 * present style, and each later style change, until it is deactivated. Items take part by
 * implementing Activatable.
 */
public class ItemActivator {

    /** An item that follows its activation. */
    public interface Activatable {
        void onActivated(Object source);

        void onDeactivated();

        void onStyleChanged(String runtimeData, UiType uiType, String payStatus, String userStatus);
    }

    private final List<Object> mActiveItems = new ArrayList<>();
    private Object mSource;
    private String[] mStyle;
    private UiType mUiType;

    public void setActiveSource(Object source) {
        mSource = source;
    }

    public Object getActiveSource() {
        return mSource;
    }

    public void activate(Object item) {
        if (item == null || mActiveItems.contains(item)) {
            return;
        }
        mActiveItems.add(item);
        if (item instanceof Activatable) {
            ((Activatable) item).onActivated(mSource);
            if (mStyle != null) {
                ((Activatable) item).onStyleChanged(mStyle[0], mUiType, mStyle[1], mStyle[2]);
            }
        }
    }

    public void deactivate(Object item) {
        if (mActiveItems.remove(item) && item instanceof Activatable) {
            ((Activatable) item).onDeactivated();
        }
    }

    public boolean isActive(Object item) {
        return mActiveItems.contains(item);
    }

    public void setStyle(String runtimeData, UiType uiType, String payStatus, String userStatus) {
        mStyle = new String[]{runtimeData, payStatus, userStatus};
        mUiType = uiType;
        for (Object item : new ArrayList<>(mActiveItems)) {
            if (item instanceof Activatable) {
                ((Activatable) item).onStyleChanged(runtimeData, uiType, payStatus, userStatus);
            }
        }
    }
}
