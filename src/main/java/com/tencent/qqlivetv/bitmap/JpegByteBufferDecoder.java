/*
 * Glide decoder that turns a JPEG held in a ByteBuffer into a pooled Bitmap through
 * TVNativeBitmap. handles accepts the source only when the native path is enabled and the header
 * parsers report JPEG. decode then hands the whole buffer to the native decoder.
 */
package com.tencent.qqlivetv.bitmap;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class JpegByteBufferDecoder  implements ResourceDecoder<ByteBuffer, Bitmap> {
    private final List<ImageHeaderParser> parsers;
    private BitmapPool bitmapPool;

    public JpegByteBufferDecoder(List<ImageHeaderParser> parsers, BitmapPool pool) {
        this.parsers = parsers;
        bitmapPool = pool;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, source);
        // Any other image type, or a disabled native path, returns false, so Glide can try another
        // registered decoder.
        return TVNativeBitmap.isEnable() && (type == ImageHeaderParser.ImageType.JPEG);
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options)
            throws IOException {
        // The requested width and height are not used; the bitmap has whatever size decodeJpeg
        // produces.
        Bitmap bitmap = TVNativeBitmap.decodeJpeg(source, bitmapPool);
        // A null bitmap yields a null resource instead of a wrapped one.
        return bitmap != null ? BitmapResource.obtain(bitmap, bitmapPool) : null;
    }
}
