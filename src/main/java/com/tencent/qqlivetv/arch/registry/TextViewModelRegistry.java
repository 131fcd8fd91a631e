package com.tencent.qqlivetv.arch.registry;

import com.lanvenex.video.data.TextIconType;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps text icon types to the view model classes that show them.
 */
public final class TextViewModelRegistry {
    private static final Map<TextIconType, Class<?>> viewModels = new HashMap<>();

    private TextViewModelRegistry() {
    }

    public static synchronized void register(TextIconType type, Class<?> viewModelClass) {
        viewModels.put(type, viewModelClass);
    }

    /**
     * The view model class of the type, or null when none is registered.
     */
    public static synchronized Class<?> getViewModelClass(TextIconType type) {
        return viewModels.get(type);
    }
}
