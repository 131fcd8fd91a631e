package com.tencent.qqlivetv.arch.home.layout;

/**
 * Caches the layouts of the home sections.
 */
public class SectionLayoutCache {
}
