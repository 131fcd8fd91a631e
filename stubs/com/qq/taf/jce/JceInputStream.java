// Stand-in (stubs/): replacement reader of the JCE tagged binary encoding written by JceOutputStream.
// Each read looks its tag up inside the struct being read (fields written in any order are found);
// an absent tag gives the caller's default for numbers and null for objects, or a
// JceDecodeException when the caller marks it required. Containers and structs take their element
// types from the sample value the caller hands in; an empty sample decodes by the wire types.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private ByteBuffer bs;
    private Charset charset = StandardCharsets.UTF_8;
    /** Position of the first field of the struct being read. */
    private int structStart;
    private int headType;
    private int headTag;

    public JceInputStream() {
        this(new byte[0]);
    }

    public JceInputStream(ByteBuffer bs) {
        wrap(bs);
    }

    public JceInputStream(byte[] bs) {
        wrap(bs);
    }

    public JceInputStream(byte[] bs, int pos) {
        wrap(bs);
        this.bs.position(pos);
        structStart = pos;
    }

    public void wrap(byte[] bs) {
        wrap(ByteBuffer.wrap(bs));
    }

    public void wrap(ByteBuffer bs) {
        this.bs = bs;
        this.structStart = bs.position();
    }

    public int setServerEncoding(String encoding) {
        charset = Charset.forName(encoding);
        return 0;
    }

    // ---- heads and skipping ----

    private void readHead() {
        // When the tag nibble is 15, this stub reads the real tag as a varint, whereas the JCE
        // library reads it as a single unsigned byte.
        int b = bs.get() & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = (int) readVarint();
        }
    }

    private long readVarint() {
        long v = 0;
        int shift = 0;
        while (true) {
            byte b = bs.get();
            v |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return v;
            }
            shift += 7;
            if (shift > 63) {
                throw new JceDecodeException("bad varint");
            }
        }
    }

    private int readLength() {
        long n = readVarint();
        if (n < 0 || n > bs.remaining()) {
            throw new JceDecodeException("bad length " + n);
        }
        return (int) n;
    }

    private void skipField(int type) {
        switch (type) {
            case JceType.INT:
                readVarint();
                break;
            case JceType.FLOAT:
                bs.position(bs.position() + 4);
                break;
            case JceType.DOUBLE:
                bs.position(bs.position() + 8);
                break;
            case JceType.STRING:
            case JceType.BYTES:
                int len = readLength();
                bs.position(bs.position() + len);
                break;
            case JceType.MAP:
                int entries = readLength();
                for (int i = 0; i < entries * 2; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            case JceType.LIST:
                int n = readLength();
                for (int i = 0; i < n; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            case JceType.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceType.STRUCT_END:
                break;
            default:
                throw new JceDecodeException("bad wire type " + type);
        }
    }

    /** Skips the remaining fields of the current struct and its closing mark. */
    private void skipToStructEnd() {
        while (bs.hasRemaining()) {
            readHead();
            if (headType == JceType.STRUCT_END) {
                return;
            }
            skipField(headType);
        }
    }

    private boolean scanFor(int tag, int from) {
        bs.position(from);
        while (bs.hasRemaining()) {
            int at = bs.position();
            readHead();
            if (headType == JceType.STRUCT_END) {
                bs.position(at);
                return false;
            }
            if (headTag == tag) {
                return true;
            }
            skipField(headType);
        }
        return false;
    }

    /** Finds the tag in the current struct and leaves the stream after its head. */
    public boolean skipToTag(int tag) {
        int start = bs.position();
        try {
            // Scanning again from the struct's first field lets tags be read in any order. The JCE
            // library's skipToTag only reads forward and stops at the first tag not lower than the
            // one asked for, so it relies on ascending tags. It also catches decode and underflow
            // errors and answers false, and it leaves the stream at the head rather than after it.
            if (scanFor(tag, start) || (start != structStart && scanFor(tag, structStart))) {
                return true;
            }
        } catch (RuntimeException e) {
            if (e instanceof JceDecodeException) {
                throw e;
            }
            throw new JceDecodeException("bad data looking for tag " + tag, e);
        }
        bs.position(start);
        return false;
    }

    private boolean find(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            return true;
        }
        if (isRequire) {
            throw new JceDecodeException("require field not exist, tag: " + tag);
        }
        return false;
    }

    // ---- numbers ----

    private long readLongValue() {
        switch (headType) {
            case JceType.INT:
                long v = readVarint();
                // Integers in this stub are zigzag varints, so 3 decodes to 1 ^ -1 = -2 and 4
                // decodes to 2. The JCE library writes 1, 2, 4 or 8-byte big-endian integers, each
                // with its own head type, plus a zero type that carries no bytes.
                return (v >>> 1) ^ -(v & 1);
            case JceType.FLOAT:
                return (long) bs.getFloat();
            case JceType.DOUBLE:
                return (long) bs.getDouble();
            default:
                throw new JceDecodeException("type mismatch: number expected, got " + headType);
        }
    }

    private double readDoubleValue() {
        switch (headType) {
            case JceType.FLOAT:
                return bs.getFloat();
            case JceType.DOUBLE:
                return bs.getDouble();
            default:
                return readLongValue();
        }
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return find(tag, isRequire) ? readLongValue() != 0 : b;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (byte) readLongValue() : c;
    }

    public short read(short n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (short) readLongValue() : n;
    }

    public int read(int n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (int) readLongValue() : n;
    }

    public long read(long n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? readLongValue() : n;
    }

    public float read(float n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (float) readDoubleValue() : n;
    }

    public double read(double n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? readDoubleValue() : n;
    }

    // ---- strings and bytes ----

    private String readStringValue() {
        if (headType != JceType.STRING && headType != JceType.BYTES) {
            throw new JceDecodeException("type mismatch: string expected, got " + headType);
        }
        // Lengths are varints in this stub; the JCE library gives strings a one-byte or a
        // four-byte length, chosen by the head type.
        int len = readLength();
        byte[] b = new byte[len];
        bs.get(b);
        return new String(b, charset);
    }

    public String readString(int tag, boolean isRequire) {
        return find(tag, isRequire) ? readStringValue() : null;
    }

    public String read(String s, int tag, boolean isRequire) {
        return readString(tag, isRequire);
    }

    private byte[] readBytesValue() {
        if (headType == JceType.LIST) {
            int n = readLength();
            byte[] b = new byte[n];
            for (int i = 0; i < n; i++) {
                readHead();
                b[i] = (byte) readLongValue();
            }
            return b;
        }
        if (headType != JceType.BYTES && headType != JceType.STRING) {
            throw new JceDecodeException("type mismatch: bytes expected, got " + headType);
        }
        byte[] b = new byte[readLength()];
        bs.get(b);
        return b;
    }

    public byte[] read(byte[] b, int tag, boolean isRequire) {
        return find(tag, isRequire) ? readBytesValue() : null;
    }

    // ---- structs ----

    private JceStruct readStructValue(JceStruct sample) {
        if (headType != JceType.STRUCT_BEGIN) {
            throw new JceDecodeException("type mismatch: struct expected, got " + headType);
        }
        JceStruct s = sample.newInit();
        int outer = structStart;
        structStart = bs.position();
        try {
            s.readFrom(this);
            skipToStructEnd();
        } finally {
            structStart = outer;
        }
        return s;
    }

    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        return find(tag, isRequire) ? readStructValue(o) : null;
    }

    public JceStruct directRead(JceStruct o, int tag, boolean isRequire) {
        return read(o, tag, isRequire);
    }

    // ---- containers ----

    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        return readMapValue(m);
    }

    @SuppressWarnings("unchecked")
    private <K, V> HashMap<K, V> readMapValue(Map<K, V> sample) {
        if (headType != JceType.MAP) {
            throw new JceDecodeException("type mismatch: map expected, got " + headType);
        }
        Object ks = null;
        Object vs = null;
        if (sample != null && !sample.isEmpty()) {
            Map.Entry<K, V> e = sample.entrySet().iterator().next();
            ks = e.getKey();
            vs = e.getValue();
        }
        int n = readLength();
        HashMap<K, V> out = new HashMap<>();
        for (int i = 0; i < n; i++) {
            readHead();
            K k = (K) readValue(ks);
            readHead();
            V v = (V) readValue(vs);
            out.put(k, v);
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object readListValue(Object sample) {
        if (headType == JceType.BYTES && sample instanceof byte[]) {
            return readBytesValue();
        }
        if (headType != JceType.LIST) {
            throw new JceDecodeException("type mismatch: list expected, got " + headType);
        }
        int n = readLength();
        if (sample.getClass().isArray()) {
            Class<?> ct = sample.getClass().getComponentType();
            Object es = Array.getLength(sample) > 0 ? Array.get(sample, 0) : null;
            Object arr = Array.newInstance(ct, n);
            for (int i = 0; i < n; i++) {
                readHead();
                Object v = readValue(es != null ? es : primitiveSample(ct));
                if (ct.isPrimitive()) {
                    v = convertPrimitive(v, ct);
                }
                Array.set(arr, i, v);
            }
            return arr;
        }
        Collection c = (Collection) sample;
        Iterator it = c.iterator();
        Object es = it.hasNext() ? it.next() : null;
        List out = new ArrayList(n);
        for (int i = 0; i < n; i++) {
            readHead();
            out.add(readValue(es));
        }
        return out;
    }

    private static Object primitiveSample(Class<?> ct) {
        if (ct == boolean.class) {
            return Boolean.FALSE;
        } else if (ct == float.class) {
            return 0f;
        } else if (ct == double.class) {
            return 0d;
        } else if (ct.isPrimitive()) {
            return 0L;
        }
        return null;
    }

    private static Object convertPrimitive(Object v, Class<?> ct) {
        if (ct == boolean.class) {
            return v;
        }
        Number n = (Number) v;
        if (ct == byte.class) {
            return n.byteValue();
        } else if (ct == short.class) {
            return n.shortValue();
        } else if (ct == int.class) {
            return n.intValue();
        } else if (ct == char.class) {
            return (char) n.intValue();
        } else if (ct == float.class) {
            return n.floatValue();
        } else if (ct == double.class) {
            return n.doubleValue();
        }
        return n.longValue();
    }

    /** Reads the value after the current head, shaped like the sample (or by its wire type). */
    private Object readValue(Object sample) {
        if (sample == null) {
            return readByWireType();
        }
        if (sample instanceof Boolean) {
            return readLongValue() != 0;
        } else if (sample instanceof Byte) {
            return (byte) readLongValue();
        } else if (sample instanceof Short) {
            return (short) readLongValue();
        } else if (sample instanceof Integer) {
            return (int) readLongValue();
        } else if (sample instanceof Long) {
            return readLongValue();
        } else if (sample instanceof Character) {
            return (char) readLongValue();
        } else if (sample instanceof Float) {
            return (float) readDoubleValue();
        } else if (sample instanceof Double) {
            return readDoubleValue();
        } else if (sample instanceof String) {
            return readStringValue();
        } else if (sample instanceof byte[]) {
            return readBytesValue();
        } else if (sample instanceof Map) {
            return readMapValue((Map<?, ?>) sample);
        } else if (sample instanceof Collection || sample.getClass().isArray()) {
            return readListValue(sample);
        } else if (sample instanceof JceStruct) {
            return readStructValue((JceStruct) sample);
        }
        throw new JceDecodeException("cannot decode into " + sample.getClass().getName());
    }

    private Object readByWireType() {
        switch (headType) {
            case JceType.INT:
                long v = readLongValue();
                return v == (int) v ? (Object) (int) v : (Object) v;
            case JceType.FLOAT:
                return bs.getFloat();
            case JceType.DOUBLE:
                return bs.getDouble();
            case JceType.STRING:
                return readStringValue();
            case JceType.BYTES:
                return readBytesValue();
            case JceType.MAP:
                return readMapValue(null);
            case JceType.LIST:
                return readListValue(new ArrayList<Object>());
            default:
                // A struct can't be rebuilt without its class.
                skipField(headType);
                return null;
        }
    }

    public <T> T[] read(T[] a, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T[] out = (T[]) readListValue(a);
        return out;
    }

    public int[] read(int[] a, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (int[]) readListValue(a) : null;
    }

    public long[] read(long[] a, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (long[]) readListValue(a) : null;
    }

    /** Reads a value of the sample's shape: a boxed number, string, list, map, array or struct. */
    public <T> Object read(T o, int tag, boolean isRequire) {
        if (o == null) {
            return find(tag, isRequire) ? readByWireType() : null;
        }
        if (!find(tag, isRequire)) {
            return null;
        }
        return readValue(o);
    }
}
