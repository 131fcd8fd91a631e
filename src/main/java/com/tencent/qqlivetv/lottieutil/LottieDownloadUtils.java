/*
 * Downloads animation data by URL on the pool that ThreadPoolUtils.execIo uses, parses it and
 * caches the parsed composition in a static map keyed by URL. download checks the cache first
 * unless forced, and getComposition reads it. Both reads and writes take the class lock, because
 * the static synchronized getter and the synchronized block share it, so the plain HashMap is
 * never touched by two threads at once.
 */
package com.tencent.qqlivetv.lottieutil;

import com.airbnb.lottie.LottieComposition;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.CommonUtils;
import com.lanvenex.video.util.ThreadPoolUtils;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Lottie animations fetched by URL and kept in memory.
 */
public class LottieDownloadUtils {
    private static final Map<String, LottieComposition> sCache = new HashMap<>();

    public static synchronized LottieComposition getComposition(String url) {
        return sCache.get(url);
    }

    /** Fetches and parses the animation off the main thread, then runs the callback (also on failure). */
    public static void download(String url, Runnable onDone, boolean force) {
        // A cache hit runs onDone at once on the caller's thread; otherwise onDone runs later on a
        // pool thread.
        if (!force && getComposition(url) != null) {
            onDone.run();
            return;
        }
        ThreadPoolUtils.execIo(() -> {
            byte[] body = CommonUtils.doHttpGet4Bytes(url, null);
            if (body != null) {
                try {
                    LottieComposition composition = LottieComposition.Factory.fromInputStreamSync(
                            new ByteArrayInputStream(body));
                    if (composition != null) {
                        synchronized (LottieDownloadUtils.class) {
                            sCache.put(url, composition);
                        }
                    }
                } catch (RuntimeException e) {
                    TVCommonLog.e("LottieDownloadUtils", "bad animation " + url + ": " + e);
                }
            }
            // onDone runs whether the fetch, the parse or the caching succeeded, so callers must
            // check getComposition themselves to see whether an animation arrived.
            onDone.run();
        });
    }
}
