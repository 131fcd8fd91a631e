/*
 * Connects a socket within a time limit. A plain or blocking socket uses Socket.connect with the
 * timeout, while a socket of a non-blocking channel starts the connect and polls finishConnect
 * until it succeeds or the deadline passes.
 */
package com.tencent.qqlivetv.push.connection.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.channels.SocketChannel;

/** Connects a socket within a time limit, also when it belongs to a non-blocking channel. */
public final class SocketConnector {
    private SocketConnector() {
    }

    public static void connect(Socket socket, InetSocketAddress address, int timeoutMs) throws IOException {
        SocketChannel channel = socket.getChannel();
        // Socket.connect rejects a non-blocking channel's socket, hence the separate path below.
        if (channel == null || channel.isBlocking()) {
            socket.connect(address, timeoutMs);
            return;
        }
        // true means the connection completed at once, as can happen for a local address.
        if (channel.connect(address)) {
            return;
        }
        // With timeoutMs 0 the deadline is now, so the first unfinished poll throws instead of
        // waiting forever.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!channel.finishConnect()) {
            if (System.currentTimeMillis() >= deadline) {
                throw new SocketTimeoutException("connect to " + address + " timed out");
            }
            try {
                // Polls every 10 ms; e.g. a 3000 ms limit allows about 300 polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so the caller's thread still sees
                // it.
                Thread.currentThread().interrupt();
                throw new IOException("interrupted while connecting", e);
            }
        }
    }
}
