package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The view types of the view models, as the record lists name them; the table itself is the
 * registry package's ViewModelRegistry, which this hands on to.
 */
public final class ViewModelRegistry {
    private ViewModelRegistry() {
    }

    public static int getViewType(int kind, int subKind, int style) {
        return com.tencent.qqlivetv.arch.registry.ViewModelRegistry.getViewType(kind, subKind, style);
    }

    public static int getViewType(int subKind) {
        return com.tencent.qqlivetv.arch.registry.ViewModelRegistry.getViewType(subKind);
    }
}
