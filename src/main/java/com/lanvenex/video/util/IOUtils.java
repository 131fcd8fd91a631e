/*
 * Closes a socket and swallows the close failure, so cleanup paths need no try block; null is
 * ignored.
 */
package com.lanvenex.video.util;

import java.io.IOException;
import java.net.Socket;

/**
 * Closing without faults.
 */
public class IOUtils {
    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
