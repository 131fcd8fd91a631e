package com.tencent.qqlivetv.arch.registry;

/**
 * Maps text icon types to view model classes.
 */
public final class TextViewModelRegistry {
}
