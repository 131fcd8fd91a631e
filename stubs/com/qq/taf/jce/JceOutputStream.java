// Stand-in (stubs/): replacement writer of the JCE tagged binary encoding (wire types in JceType).
// Every value goes out under its tag; a null value is left out, so the reader sees the tag absent.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
    private ByteBuffer bs;
    private Charset charset = StandardCharsets.UTF_8;

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        bs = ByteBuffer.allocate(Math.max(capacity, 16));
    }

    public JceOutputStream(ByteBuffer bs) {
        this.bs = bs;
    }

    public int setServerEncoding(String encoding) {
        charset = Charset.forName(encoding);
        return 0;
    }

    public ByteBuffer getByteBuffer() {
        return bs;
    }

    public byte[] toByteArray() {
        byte[] out = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, out, 0, out.length);
        return out;
    }

    private void reserve(int len) {
        if (bs.remaining() < len) {
            ByteBuffer n = ByteBuffer.allocate((bs.capacity() + len) * 2);
            n.put(bs.array(), 0, bs.position());
            bs = n;
        }
    }

    void writeHead(int type, int tag) {
        if (tag < 0) {
            throw new IllegalArgumentException("tag < 0: " + tag);
        }
        reserve(6);
        // Tags of 15 or more follow the head as a varint here, while JCE writes such a tag as one
        // byte and rejects any tag above 255.
        if (tag < 15) {
            bs.put((byte) ((tag << 4) | type));
        } else {
            bs.put((byte) (0xF0 | type));
            writeVarint(tag);
        }
    }

    private void writeVarint(long v) {
        reserve(10);
        while ((v & ~0x7FL) != 0) {
            bs.put((byte) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        bs.put((byte) v);
    }

    public void write(boolean b, int tag) {
        write(b ? 1L : 0L, tag);
    }

    public void write(byte b, int tag) {
        write((long) b, tag);
    }

    public void write(short n, int tag) {
        write((long) n, tag);
    }

    public void write(int n, int tag) {
        write((long) n, tag);
    }

    public void write(long n, int tag) {
        writeHead(JceType.INT, tag);
        // Every integer goes out as a zigzag varint under one wire type here, while JCE writes a
        // zero or a fixed-size byte, short, int or long field, choosing the smallest type that
        // holds the value.
        writeVarint((n << 1) ^ (n >> 63));
    }

    public void write(float n, int tag) {
        writeHead(JceType.FLOAT, tag);
        reserve(4);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        writeHead(JceType.DOUBLE, tag);
        reserve(8);
        bs.putDouble(n);
    }

    public void write(String s, int tag) {
        if (s == null) {
            return;
        }
        byte[] b = s.getBytes(charset);
        writeHead(JceType.STRING, tag);
        writeVarint(b.length);
        reserve(b.length);
        bs.put(b);
    }

    public void write(byte[] b, int tag) {
        if (b == null) {
            return;
        }
        writeHead(JceType.BYTES, tag);
        writeVarint(b.length);
        reserve(b.length);
        bs.put(b);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        if (m == null) {
            return;
        }
        writeHead(JceType.MAP, tag);
        writeVarint(m.size());
        for (Map.Entry<K, V> e : m.entrySet()) {
            write(e.getKey(), 0);
            write(e.getValue(), 1);
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        if (l == null) {
            return;
        }
        writeHead(JceType.LIST, tag);
        writeVarint(l.size());
        for (T o : l) {
            write(o, 0);
        }
    }

    public <T> void write(T[] a, int tag) {
        if (a == null) {
            return;
        }
        writeHead(JceType.LIST, tag);
        writeVarint(a.length);
        for (T o : a) {
            write(o, 0);
        }
    }

    public void write(int[] a, int tag) {
        if (a == null) {
            return;
        }
        writeHead(JceType.LIST, tag);
        writeVarint(a.length);
        for (int o : a) {
            write(o, 0);
        }
    }

    public void write(long[] a, int tag) {
        if (a == null) {
            return;
        }
        writeHead(JceType.LIST, tag);
        writeVarint(a.length);
        for (long o : a) {
            write(o, 0);
        }
    }

    public void write(JceStruct o, int tag) {
        if (o == null) {
            return;
        }
        writeHead(JceType.STRUCT_BEGIN, tag);
        o.writeTo(this);
        writeHead(JceType.STRUCT_END, 0);
    }

    public void write(Object o, int tag) {
        if (o == null) {
            return;
        }
        if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Byte || o instanceof Short || o instanceof Integer || o instanceof Long) {
            write(((Number) o).longValue(), tag);
        } else if (o instanceof Character) {
            write((long) (Character) o, tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof int[]) {
            write((int[]) o, tag);
        } else if (o instanceof long[]) {
            write((long[]) o, tag);
        } else if (o instanceof Object[]) {
            write((Object[]) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else {
            throw new IllegalArgumentException("cannot encode " + o.getClass().getName());
        }
    }
}
