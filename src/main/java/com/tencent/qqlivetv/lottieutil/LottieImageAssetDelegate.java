package com.tencent.qqlivetv.lottieutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.lanvenex.video.util.CommonUtils;

/**
 * Fetches the images of an animation downloaded from a URL: each one lies beside the animation,
 * in its image folder.
 */
public class LottieImageAssetDelegate implements ImageAssetDelegate {
    private final String baseUrl;

    public LottieImageAssetDelegate(String animationUrl) {
        int slash = animationUrl == null ? -1 : animationUrl.lastIndexOf('/');
        baseUrl = slash < 0 ? "" : animationUrl.substring(0, slash + 1);
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        String dir = asset.getDirName() == null ? "" : asset.getDirName();
        byte[] body = CommonUtils.doHttpGet4Bytes(baseUrl + dir + asset.getFileName(), null);
        return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
    }
}
