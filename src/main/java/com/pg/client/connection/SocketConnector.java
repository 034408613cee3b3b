package com.pg.client.connection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a plain socket with a time limit.
 */
public class SocketConnector {

    private SocketConnector() {
    }

    /**
     * @param timeout seconds to wait for the connection
     */
    public static Socket connectSocket(String host, int port, int timeout) throws IOException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), Math.max(1, timeout) * 1000);
        } catch (IOException e) {
            s.close();
            throw e;
        }
        return s;
    }
}
