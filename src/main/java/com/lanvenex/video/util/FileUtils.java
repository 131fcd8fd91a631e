package com.lanvenex.video.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files and assets: listing and reading assets, and objects kept in files.
 */
public class FileUtils {
    /** The names under the asset path; empty when there are none. */
    public static String[] dirList(Context context, String path) {
        try {
            String[] list = context.getAssets().list(path);
            return list == null ? new String[0] : list;
        } catch (IOException e) {
            return new String[0];
        }
    }

    public static boolean isAssetFileExists(Context context, String filePath) {
        try (InputStream in = context.getAssets().open(filePath)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The asset as UTF-8 text, or null when it cannot be read. */
    public static String getAssetsFile(Context context, String filePath) {
        try (InputStream in = context.getAssets().open(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static Object readObjectFromFile(String path) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        }
    }

    /** Writes the object, making the folders; false when it cannot. */
    public static boolean writeObjectToFile(Object object, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
