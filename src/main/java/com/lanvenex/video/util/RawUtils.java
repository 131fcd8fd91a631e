/*
 * Reads a raw resource fully into a UTF-8 string, giving "" on any read failure.
 */
package com.lanvenex.video.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Raw resources as text.
 */
public class RawUtils {
    /** The raw resource as UTF-8 text, or "" when it cannot be read. */
    public static String readRawResource(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream; a missing resource id throws a runtime
            // exception, which is also caught and turned into "".
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
