package com.tencent.qqlivetv.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.ByteBuffer;

/**
 * The JPEG decoder that the JPEG decoders hand to. The native decoder library is not part of
 * this build, so decoding goes through BitmapFactory; it is off until the setting turns it on.
 */
public final class TVNativeBitmap {
    private static volatile boolean enable;

    private TVNativeBitmap() {
    }

    public static boolean isEnable() {
        return enable;
    }

    public static void setEnable(boolean on) {
        enable = on;
    }

    /** Null when the bytes are not a picture. */
    public static Bitmap decodeJpeg(byte[] data, int offset, int length, BitmapPool pool) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeByteArray(data, offset, length, options);
    }

    public static Bitmap decodeJpeg(ByteBuffer source, BitmapPool pool) {
        ByteBuffer buffer = source.duplicate();
        if (buffer.hasArray()) {
            return decodeJpeg(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining(), pool);
        }
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return decodeJpeg(data, 0, data.length, pool);
    }
}
