package com.tencent.qqlivetv.arch.registry;

/**
 * Maps view types to view model classes and layouts.
 */
public final class ViewModelRegistry {
}
