package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Hands a home page's sections to its adapter.
 */
public interface SectionDataProvider {
    int getSectionCount();

    HomeDataSource.SectionInfo getSection(int index);
}
