// Stand-in (stubs/): the player SDK's file helper.
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.io.File;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /** The file at path, made with its parent folders if missing. */
    public static File createFile(String path) throws IOException {
        File f = new File(path);
        File parent = f.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        if (!f.exists() && !f.createNewFile()) {
            throw new IOException("cannot create " + f);
        }
        return f;
    }
}
