package com.tencent.qqlivetv.arch.setup;

/**
 * Sets up the view framework.
 */
public final class ArchInitializer {
}
