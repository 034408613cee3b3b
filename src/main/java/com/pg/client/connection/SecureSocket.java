package com.pg.client.connection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The socket to the game server. Plain TCP; each frame goes as
 * [int length of what follows][int class id][int server peer id][body bytes], big-endian.
 */
public class SecureSocket {

    /** Frames larger than this are refused as a broken stream. */
    public static final int MAX_FRAME = 16 * 1024 * 1024;
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private volatile boolean closed;

    public SecureSocket(String ip, int port) throws IOException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            s.setTcpNoDelay(true);
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignore) {
                // already failing
            }
            throw e;
        }
        this.socket = s;
        this.in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        this.out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
    }

    /**
     * Wraps a socket accepted by a server.
     */
    public SecureSocket(Socket accepted) throws IOException {
        this.socket = accepted;
        accepted.setTcpNoDelay(true);
        this.in = new DataInputStream(new BufferedInputStream(accepted.getInputStream()));
        this.out = new DataOutputStream(new BufferedOutputStream(accepted.getOutputStream()));
    }

    public boolean isClosed() {
        return closed || socket.isClosed();
    }

    public void close() throws IOException {
        closed = true;
        socket.close();
    }

    public void writeFrame(Frame frame) throws IOException {
        if (isClosed()) {
            throw new IOException("Socket closed");
        }
        byte[] body = frame.getBody();
        synchronized (out) {
            out.writeInt(body.length + 8);
            out.writeInt(frame.getMsgClassId());
            out.writeInt(frame.getServerPeerId());
            out.write(body);
            out.flush();
        }
    }

    /**
     * Blocks until a whole frame has arrived.
     *
     * @throws EOFException when the other side closed the connection
     */
    public Frame readNextFrame() throws IOException {
        synchronized (in) {
            int length = in.readInt();
            if (length < 8 || length > MAX_FRAME) {
                throw new IOException("Bad frame length " + length);
            }
            int classId = in.readInt();
            int peerId = in.readInt();
            byte[] body = new byte[length - 8];
            in.readFully(body);
            return new Frame(body, classId, peerId);
        }
    }
}
