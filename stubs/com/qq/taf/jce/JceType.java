// Stand-in (stubs/): the wire types of this project's small tagged binary encoding (JCE replacement).
// A field is a head (wire type in the low four bits, the tag in the high four, or 15 there and the
// tag as a varint after it) followed by its value.
package com.qq.taf.jce;

final class JceType {
    static final int INT = 0;          // zigzag varint: boolean, byte, short, int, long
    static final int FLOAT = 1;        // 4 bytes, big endian
    static final int DOUBLE = 2;       // 8 bytes, big endian
    static final int STRING = 3;       // varint length, then the encoded bytes
    static final int MAP = 4;          // varint count, then key (tag 0) and value (tag 1) per entry
    static final int LIST = 5;         // varint count, then each element under tag 0
    static final int STRUCT_BEGIN = 6; // the struct's fields follow, closed by STRUCT_END
    static final int STRUCT_END = 7;
    static final int BYTES = 8;        // varint length, then the raw bytes

    private JceType() {
    }
}
