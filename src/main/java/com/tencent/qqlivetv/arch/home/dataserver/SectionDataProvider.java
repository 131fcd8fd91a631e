package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Hands a home section's data to its adapter.
 */
public interface SectionDataProvider {
}
