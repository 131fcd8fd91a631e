/*
 * Empties the app's cache folder depth-first, deleting children before their parent so each folder
 * is already empty when removed; the cache folder itself is kept.
 */
package com.tencent.qqlivetv.utils;

import com.lanvenex.video.logic.ApplicationConfig;

import java.io.File;

/**
 * The app's cache of files.
 */
public class CacheUtils {
    /** Deletes the files of the cache folder. */
    public static void clear() {
        if (ApplicationConfig.getAppContext() != null) {
            delete(ApplicationConfig.getAppContext().getCacheDir(), false);
        }
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, which ends the recursion there.
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
