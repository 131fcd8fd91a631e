package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * A home page's data, in sections.
 */
public class HomeDataSource {
    public interface HomeDataSourceListener<Data> {}
    public interface ChangeListener {}
    public static class HomeItem {}
    public static class SectionInfo {}
}
