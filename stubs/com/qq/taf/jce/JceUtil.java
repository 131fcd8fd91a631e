// Stand-in (stubs/): replacement helpers of the JCE codec: null-safe equality, ordering and hashing of
// field values, and a struct's bytes.
package com.qq.taf.jce;

import java.util.Arrays;
import java.util.Objects;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equals(byte a, byte b) {
        return a == b;
    }

    public static boolean equals(char a, char b) {
        return a == b;
    }

    public static boolean equals(short a, short b) {
        return a == b;
    }

    public static boolean equals(int a, int b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static boolean equals(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean equals(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    /** Structs are equal when they encode to the same bytes; other values by equals. */
    public static boolean equals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Two structs of one class count as equal here when they encode to the same bytes, while
        // JCE's equals(Object, Object) only calls a.equals(b).
        if (a instanceof JceStruct && b instanceof JceStruct) {
            return a.getClass() == b.getClass()
                    && Arrays.equals(((JceStruct) a).toByteArray(), ((JceStruct) b).toByteArray());
        }
        return Objects.deepEquals(a, b);
    }

    public static int compareTo(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compareTo(long a, long b) {
        return Long.compare(a, b);
    }

    public static <T extends Comparable<T>> int compareTo(T a, T b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    public static int hashCode(Object o) {
        if (o instanceof JceStruct) {
            return Arrays.hashCode(((JceStruct) o).toByteArray());
        }
        return Objects.hashCode(o);
    }

    public static byte[] getJceBufArray(java.nio.ByteBuffer buffer) {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }
}
