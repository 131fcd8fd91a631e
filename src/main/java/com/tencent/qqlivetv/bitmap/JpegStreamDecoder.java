/*
 * Decodes JPEG streams into pooled Bitmaps with the native TVNativeBitmap decoder for Glide.
 * handles sniffs the header with the given parsers and accepts only JPEG while native decoding is
 * enabled. decode copies the whole stream into a pooled byte array, decodes that array, and wraps
 * the bitmap so it goes back to the BitmapPool.
 */
package com.tencent.qqlivetv.bitmap;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.tencent.qqlivetv.lang.io.IOUtils2;
import com.tencent.qqlivetv.tvglide.stream.PooledByteStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class JpegStreamDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final List<ImageHeaderParser> parsers;
    private BitmapPool bitmapPool;
    private ArrayPool byteArrayPool;

    public JpegStreamDecoder(List<ImageHeaderParser> parsers, BitmapPool pool, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        bitmapPool = pool;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(parsers, source, byteArrayPool);
        // Both conditions must hold, so any other image type, or a disabled native decoder, leaves
        // the stream to other decoders.
        return TVNativeBitmap.isEnable() && (type == ImageHeaderParser.ImageType.JPEG);
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {

        // Marks a 5 MB read limit so the reset below can return here; rewinding after reading more
        // than that may fail.
        source.mark(5 * 1024 * 1024);

        Resource<Bitmap> result = null;
        PooledByteStream os = null;
        // A 64 KB chunk buffer taken from the pool; the outer finally returns it even when reading
        // throws.
        byte[] buffer = byteArrayPool.get(64 * 1024, byte[].class);
        try {
            source.reset();
            os = new PooledByteStream(byteArrayPool);
            int read;
            // Copies until read returns 0 or -1, so the output holds every remaining byte of the
            // stream.
            while ((read = source.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }
            byte[] data = os.toByteArray();
            // The decoder is given the written count from size rather than the array's own length.
            int length = os.size();

            try {
                Bitmap bitmap = TVNativeBitmap.decodeJpeg(data, 0, length, bitmapPool);
                if (bitmap != null) {
                    result = BitmapResource.obtain(bitmap, bitmapPool);

                }
            } finally {
                // The data array goes back to the pool whether decoding succeeds, returns null or
                // throws.
                byteArrayPool.put(data);
            }


        } catch (IOException e) {
            throw e;
        } finally {
            byteArrayPool.put(buffer);
            IOUtils2.closeQuietly(os);
        }

        if (result !=null) {
            // DENSITY_DEFAULT is 160, so decoded bitmaps are tagged at 320 dpi; a null result from
            // the native decoder is returned untouched.
            result.get().setDensity(DisplayMetrics.DENSITY_DEFAULT*2);
        }
        return result;
    }
}
