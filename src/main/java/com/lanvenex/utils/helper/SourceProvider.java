package com.lanvenex.utils.helper;

import android.text.TextUtils;

/**
 * The content sources the platform names in its properties: a list ("SOURCES", comma
 * separated) for a multi-source platform, else a primary and a secondary one.
 */
class SourceProvider {
    static boolean isMultiSource() {
        return !TextUtils.isEmpty(TvBaseHelper.getPrPt().getProperty("SOURCES"));
    }

    static String[] getSourceArray() {
        String sources = TvBaseHelper.getPrPt().getProperty("SOURCES");
        return sources == null ? null : sources.split(",");
    }

    static String getPrimarySource() {
        return TvBaseHelper.getPrPt().getProperty("PRIMARY_SOURCE", "");
    }

    static String getSecondarySource() {
        return TvBaseHelper.getPrPt().getProperty("SECONDARY_SOURCE", "");
    }
}
