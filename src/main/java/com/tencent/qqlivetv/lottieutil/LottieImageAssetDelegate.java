package com.tencent.qqlivetv.lottieutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.lanvenex.video.util.CommonUtils;
import com.lanvenex.video.util.ThreadPoolUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches the images of an animation downloaded from a URL: each one lies beside the animation,
 * in its image folder. Each is fetched once, off the main thread; a frame drawn before it arrives
 * goes without it and a later one draws it.
 */
public class LottieImageAssetDelegate implements ImageAssetDelegate {
    private final String baseUrl;
    private final Set<String> requested = new HashSet<>();
    private final Map<String, Bitmap> fetched = new ConcurrentHashMap<>();

    public LottieImageAssetDelegate(String animationUrl) {
        int slash = animationUrl == null ? -1 : animationUrl.lastIndexOf('/');
        baseUrl = slash < 0 ? "" : animationUrl.substring(0, slash + 1);
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        String dir = asset.getDirName() == null ? "" : asset.getDirName();
        String url = baseUrl + dir + asset.getFileName();
        if (requested.add(url)) {
            ThreadPoolUtils.execIo(() -> {
                byte[] body = CommonUtils.doHttpGet4Bytes(url, null);
                Bitmap bitmap = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
                if (bitmap != null) {
                    fetched.put(url, bitmap);
                }
            });
        }
        return fetched.get(url);
    }
}
