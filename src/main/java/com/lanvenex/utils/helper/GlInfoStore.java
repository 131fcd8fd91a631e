/*
 * Holds one process-wide GlInfo in a static field. loadGlInfo restores it from the key-value
 * store, and saveGlInfo writes it to both the field and the store. The stored text is the toString
 * form, three fields joined by '|', which parse turns back into a GlInfo. Separately, getNameList
 * gathers source names from SourceProvider and getJoinedNames joins them with commas.
 */
package com.lanvenex.utils.helper;

import android.text.TextUtils;

import com.lanvenex.video.util.MmkvUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the GL info, persisted in MMKV as "vendor|renderer|version".
 */
public class GlInfoStore {
    private static final String KEY_GL_INFO = "gl_info";
    
    private static GlInfo glInfo;

    public static class GlInfo {
        public final String renderer;
        public final String version;
        public final String vendor;

        /**
         * Null fields become empty strings, so toString never prints "null".
         */
        public GlInfo(String vendor, String renderer, String version) {
            this.vendor = emptyIfNull(vendor);
            this.renderer = emptyIfNull(renderer);
            this.version = emptyIfNull(version);
        }

        private String emptyIfNull(String field) {
            return field == null ? "" : field;
        }

        @Override
        public String toString() {
            return vendor + '|' + renderer + '|' + version;
        }

        static GlInfo parse(String glString) {
            if (TextUtils.isEmpty(glString)) {
                return null;
            }
            // split drops trailing empty strings, so "gpu|r|" gives ["gpu","r"], which the
            // endsWith branch accepts with an empty version. "gpu|r|v|x" keeps the first three
            // parts, and "gpu||" gives ["gpu"] and returns null.
            String[] infos = glString.split("\\|");
            if (infos.length >= 3) {
                return new GlInfo(infos[0], infos[1], infos[2]);
            } else if (infos.length == 2 && glString.endsWith("|")) {
                return new GlInfo(infos[0], infos[1], null);
            } else {
                return null;
            }
        }
    }

    public static String getJoinedNames() {
        List<String> names = getNameList();
        StringBuilder joined = new StringBuilder();
        for (String name : names) {
            joined.append(name);
            joined.append(",");
        }
        
        // Drops the trailing comma: ["a","b"] gives "a,b". An empty list gives "", with lastIndex = -1.
        int lastIndex = joined.length() - 1;
        if (lastIndex >= 0 && joined.charAt(lastIndex) == ',') {
            joined.deleteCharAt(lastIndex);
        }

        return joined.toString();
    }

    public static List<String> getNameList() {
        List<String> nameList = new ArrayList<>();

        // Multi-source takes the whole array in its order, and a null array leaves the list empty.
        // Otherwise the primary name comes before the secondary one, and each is skipped when
        // empty. Duplicates are kept in both cases.
        if (SourceProvider.isMultiSource()) {
            String[] sourceArray = SourceProvider.getSourceArray();
            if (sourceArray != null) {
                nameList.addAll(Arrays.asList(sourceArray));
            }
        } else {
            String primarySource = SourceProvider.getPrimarySource();
            if (!TextUtils.isEmpty(primarySource)) {
                nameList.add(primarySource);
            }
            String secondarySource = SourceProvider.getSecondarySource();
            if (!TextUtils.isEmpty(secondarySource)) {
                nameList.add(secondarySource);
            }
        }

        return nameList;
    }
    
    /**
     * Null until loadGlInfo finds a parsable value or saveGlInfo is called.
     */
    public static GlInfo getGlInfo() {
        return glInfo;
    }

    public static void loadGlInfo() {
        String glInfoString = MmkvUtils.getString(KEY_GL_INFO, "");
        // An empty stored value leaves the current glInfo as it is, while a non-empty one that
        // fails to parse sets it to null.
        if (!TextUtils.isEmpty(glInfoString)) {
            glInfo = GlInfo.parse(glInfoString);
        }
    }
    
    public static void saveGlInfo(GlInfo info) {
        glInfo = info;
        MmkvUtils.setString(KEY_GL_INFO, info.toString());
    }
}
