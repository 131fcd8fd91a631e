/*
 * Closes a resource when it is non-null and swallows any IOException that close throws.
 */
package com.tencent.qqlivetv.lang.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing without faults.
 */
public class IOUtils2 {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Runtime exceptions from close still propagate to the caller.
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
