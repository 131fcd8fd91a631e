// Stand-in (stubs/): a small push server for this machine, replacing the push service that can't
// be had. It speaks the frames of the app's push connection: STX (0x02), a 6-byte header (length,
// version, op code; big-endian shorts), the body, ETX (0x03). It answers register (0x0701, JCE
// body with result 0) and heartbeat (0x0102), records acks (0x0204, the acked seq), and pushes
// messages (0x0203: flag, seq, length, UTF-8 text) to every registered connection.
package pushserver;

import com.qq.taf.jce.JceOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PushServer {
    public static final short OP_HEARTBEAT = 0x0102;
    public static final short OP_PUSH = 0x0203;
    public static final short OP_ACK = 0x0204;
    public static final short OP_REGISTER = 0x0701;

    private final List<OutputStream> registered = new CopyOnWriteArrayList<>();
    private final List<Integer> acks = new CopyOnWriteArrayList<>();
    private final AtomicInteger seq = new AtomicInteger(1);
    private ServerSocket serverSocket;
    private volatile boolean running;

    /** Listens on the loopback address at port (0 picks a free one); returns the port. */
    public synchronized int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 16, InetAddress.getLoopbackAddress());
        running = true;
        Thread acceptor = new Thread(this::acceptLoop, "push-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        for (OutputStream out : registered) {
            try {
                out.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        registered.clear();
    }

    public int getRegisteredCount() {
        return registered.size();
    }

    /** The seqs the clients acked, in arrival order. */
    public List<Integer> getAcks() {
        return new ArrayList<>(acks);
    }

    /** Waits until a client registered; false when none did within the time. */
    public boolean awaitRegistered(long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (registered.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return !registered.isEmpty();
    }

    /** Sends the message to every registered connection; returns its seq. */
    public int push(String message) throws IOException {
        int s = seq.getAndIncrement();
        byte[] text = message.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(body);
        dos.writeByte(0);
        dos.writeInt(s);
        dos.writeShort(text.length);
        dos.write(text);
        byte[] frame = frame(OP_PUSH, body.toByteArray());
        for (OutputStream out : registered) {
            synchronized (out) {
                out.write(frame);
                out.flush();
            }
        }
        return s;
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "push-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        OutputStream out = null;
        try {
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            DataInputStream dis = new DataInputStream(in);
            while (running) {
                int stx = dis.read();
                if (stx < 0) {
                    break;
                }
                if (stx != 2) {
                    throw new IOException("frame does not start with STX");
                }
                int length = dis.readShort() & 0xffff;
                dis.readShort();
                short opCode = dis.readShort();
                byte[] body = new byte[length - 8];
                dis.readFully(body);
                if (dis.read() != 3) {
                    throw new IOException("frame does not end with ETX");
                }
                handle(opCode, body, out);
            }
        } catch (IOException e) {
            // the connection ends
        } finally {
            if (out != null) {
                registered.remove(out);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    private void handle(short opCode, byte[] body, OutputStream out) throws IOException {
        if (opCode == OP_REGISTER) {
            JceOutputStream jos = new JceOutputStream();
            jos.write((byte) 0, 0);
            write(out, frame(OP_REGISTER, jos.toByteArray()));
            if (!registered.contains(out)) {
                registered.add(out);
            }
        } else if (opCode == OP_HEARTBEAT) {
            write(out, frame(OP_HEARTBEAT, new byte[0]));
        } else if (opCode == OP_ACK && body.length >= 4) {
            acks.add(((body[0] & 0xff) << 24) | ((body[1] & 0xff) << 16) | ((body[2] & 0xff) << 8) | (body[3] & 0xff));
        }
    }

    private static void write(OutputStream out, byte[] frame) throws IOException {
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    private static byte[] frame(short opCode, byte[] body) throws IOException {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bao);
        dos.writeByte(2);
        dos.writeShort(body.length + 8);
        dos.writeShort(200);
        dos.writeShort(opCode);
        dos.write(body);
        dos.writeByte(3);
        return bao.toByteArray();
    }
}
