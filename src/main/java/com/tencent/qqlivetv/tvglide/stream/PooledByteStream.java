package com.tencent.qqlivetv.tvglide.stream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.OutputStream;

/**
 * Growing output stream whose buffers come from Glide's byte array pool and go back to it when the
 * stream grows or is closed, unless toByteArray has handed the buffer over.
 */
public class PooledByteStream extends OutputStream {
    private static final int INITIAL_SIZE = 64 * 1024;
    private final ArrayPool arrayPool;
    private byte[] buffer;
    private int count;

    public PooledByteStream(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
        this.buffer = arrayPool.get(INITIAL_SIZE, byte[].class);
    }

    private void ensureCapacity(int capacity) {
        if (buffer == null) {
            throw new IllegalStateException("buffer handed over");
        }
        if (capacity <= buffer.length) {
            return;
        }
        byte[] larger = arrayPool.get(Math.max(capacity, buffer.length * 2), byte[].class);
        System.arraycopy(buffer, 0, larger, 0, count);
        arrayPool.put(buffer);
        buffer = larger;
    }

    @Override
    public void write(int b) {
        ensureCapacity(count + 1);
        buffer[count++] = (byte) b;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        ensureCapacity(count + len);
        System.arraycopy(b, off, buffer, count, len);
        count += len;
    }

    public int size() {
        return count;
    }

    /**
     * Hands the pooled buffer over: the first size() bytes are the written ones, and the caller
     * puts the buffer back into the pool. The stream writes no more after this.
     */
    public byte[] toByteArray() {
        byte[] data = buffer;
        buffer = null;
        return data;
    }

    @Override
    public void close() {
        if (buffer != null) {
            arrayPool.put(buffer);
            buffer = null;
        }
    }
}
