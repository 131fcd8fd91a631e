/*
 * Checks whether text, once trimmed of surrounding whitespace, is a dotted IPv4 address.
 */
package com.tencent.qqlivetv.utils;

import java.util.regex.Pattern;

/**
 * Addresses.
 */
public class IpUtils {
    /**
     * Each of the four octets must be 0 to 255 with no leading zero, so octets such as 256 or 01
     * fail.
     */
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** A dotted IPv4 address. */
    public static boolean isValidIp(String text) {
        return text != null && IPV4.matcher(text.trim()).matches();
    }
}
