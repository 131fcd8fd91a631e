// Stand-in (stubs/): replacement for the JCE codec's decode error. Thrown when a required tag is
// missing or the bytes do not hold what the reader asks for.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }

    public JceDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
