/*
 * Base for the style objects: it holds the current ui type, parses colour strings from item data,
 * and passes the four bind lifecycle callbacks on to registered child bindables. A data change
 * flows from updateStyle to onDataChanged to bindData, which subclasses override to fill their
 * observable fields.
 */
package com.tencent.qqlivetv.arch.css;

import android.graphics.Color;
import android.text.TextUtils;

import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.uikit.LifecycleComponent;
import com.tencent.qqlivetv.uikit.UiType;

import java.util.concurrent.CopyOnWriteArrayList;

public class ColorParser implements LifecycleComponent.StyleBindable {
    private static Exception parseError = null;

    /**
     * Created on the first addListener call; it is a copy-on-write list, so the callbacks below
     * can iterate while another thread adds.
     */
    private CopyOnWriteArrayList<LifecycleComponent.StyleBindable> listeners;
    protected UiType uiType = UiType.UI_NORMAL;

    public void setUiType(UiType uiType) {
        // A null ui type falls back to UI_NORMAL, so this setter never stores null.
        this.uiType = uiType == null ? UiType.UI_NORMAL : uiType;
    }

    /**
     * Takes the ui type whose backgrounds the next style update applies.
     */
    public void updateBackground(UiType uiType) {
        setUiType(uiType);
    }

    public int getColor(int res) {
        return DrawableGetter.getColor(res);
    }

    public static boolean isValidColor(String color) {
        // Checks only that the string is non-empty and at most 10 characters, which is enough for
        // "0xAARRGGBB"; the format itself is checked only when parsing.
        return !TextUtils.isEmpty(color) && color.length() <= 10;
    }

    public static int parseColorOrThrow(String color) throws Exception {
        try {
            if (!TextUtils.isEmpty(color) && color.length() <= 10) {
                // A "0x" prefix becomes "#", so "0xFF336699" turns into "#FF336699" for
                // Color.parseColor, which throws on anything it cannot read.
                return Color.parseColor(color.replace("0x", "#"));
            }
        } catch (Exception e) {
            // can be ignored
        }
        // a single shared exception instance is reused for every failure
        Exception exception = parseError;
        if (exception == null) {
            exception = new Exception("Malformed Color String");
            parseError = exception;
        }
        throw exception;
    }

    public static int parseColor(String color) {
        try {
            if (!TextUtils.isEmpty(color) && color.length() <= 10) {
                return Color.parseColor(color.replace("0x", "#"));
            }
        } catch (Exception e) {
            // can be ignored
        }
        // 0 is returned for empty, overlong or unparsable input, so a caller cannot tell it apart
        // from a parsed fully transparent black.
        return 0;
    }

    public UiType getUiType() {
        return uiType;
    }

    @Override
    public void onBindAsync(LifecycleComponent parent) {
        if (listeners != null && !listeners.isEmpty()) {
            // Forwards to each child in the order they were added; an empty or never-created list
            // makes this a no-op.
            for (LifecycleComponent.StyleBindable listener : listeners) {
                listener.onBindAsync(parent);
            }
        }
    }

    @Override
    public void onBind(LifecycleComponent parent) {
        if (listeners != null && !listeners.isEmpty()) {
            for (LifecycleComponent.StyleBindable listener : listeners) {
                listener.onBind(parent);
            }
        }
    }

    @Override
    public void onUnbind(LifecycleComponent parent) {
        if (listeners != null && !listeners.isEmpty()) {
            for (LifecycleComponent.StyleBindable listener : listeners) {
                listener.onUnbind(parent);
            }
        }
    }

    @Override
    public void onUnbindAsync(LifecycleComponent parent) {
        if (listeners != null && !listeners.isEmpty()) {
            for (LifecycleComponent.StyleBindable listener : listeners) {
                listener.onUnbindAsync(parent);
            }
        }
    }

    /**
     * Empty hook; the subclasses here call super first and then fill their own fields.
     */
    public void bindData(ItemData data) {
    }

    /**
     * Entry of a data change: binds the data, then subclasses update their own fields.
     */
    public void onDataChanged(ItemData data) {
        bindData(data);
    }

    public void updateStyle(ItemData data) {
        onDataChanged(data);
    }

    public void addListener(LifecycleComponent.StyleBindable bindable) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(bindable);
    }
}
