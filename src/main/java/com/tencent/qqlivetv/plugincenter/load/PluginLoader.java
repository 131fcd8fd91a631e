package com.tencent.qqlivetv.plugincenter.load;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads plug-ins: a plug-in's native library (libNAME.so gives System.loadLibrary("NAME")), and
 * dex plug-ins, which this build ships none of. A failed load is logged and reported as false.
 */
public final class PluginLoader {
    private static final String TAG = "PluginLoader";
    private static final Set<String> loadedLibraries = new HashSet<>();

    private PluginLoader() {
    }

    public static synchronized boolean loadLibrary(String pluginName, String libraryFile) {
        String name = libraryFile;
        if (name.startsWith("lib")) {
            name = name.substring(3);
        }
        if (name.endsWith(".so")) {
            name = name.substring(0, name.length() - 3);
        }
        if (loadedLibraries.contains(name)) {
            return true;
        }
        try {
            System.loadLibrary(name);
            loadedLibraries.add(name);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            TVCommonLog.e(TAG, "loadLibrary " + pluginName + "/" + libraryFile + " failed: " + e.getMessage());
            return false;
        }
    }

    /** Dex plug-ins are not part of this build, so none loads. */
    public static boolean loadDexPlugin(String pluginName) {
        TVCommonLog.i(TAG, "loadDexPlugin " + pluginName + ": not in this build");
        return false;
    }
}
