package stubs.gameserver;

import com.pg.client.connection.Frame;
import com.pg.client.connection.SecureSocket;

import common.Message;
import common.MessageCodec;
import common.serializers.PGMessageFactories;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the game server, not the real game server: a plain loopback server that speaks the
 * client's frame format (com.pg.client.connection.SecureSocket) through the project's own message
 * classes and factories, and answers from a small state of its own (GameState).
 *
 * Port: the first argument, else the pgbackend_port setting of src/main/assets/app_config.json,
 * else 2147; 0 takes any free port (see getPort()).
 */
public class StubGameServer {

    private static final Logger LOG = Logger.getLogger("StubGameServer");
    public static final int DEFAULT_PORT = 2147;

    private final int requestedPort;
    private final MessageCodec codec = PGMessageFactories.createCodec();
    private final GameState state;
    private final List<ClientLink> links = new CopyOnWriteArrayList<ClientLink>();
    private ServerSocket serverSocket;
    private Thread acceptor;
    private volatile boolean running;

    public StubGameServer(int port) {
        this(port, new GameState.Settings());
    }

    public StubGameServer(int port, GameState.Settings settings) {
        this.requestedPort = port;
        this.state = new GameState(settings);
    }

    public GameState getState() {
        return state;
    }

    public synchronized void start() throws IOException {
        if (running) {
            return;
        }
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort));
        running = true;
        acceptor = new Thread(new Runnable() {
            public void run() {
                acceptLoop();
            }
        }, "STUB-GS-ACCEPT");
        acceptor.setDaemon(true);
        acceptor.start();
        LOG.info("Stand-in game server listening on 127.0.0.1:" + getPort());
    }

    public int getPort() {
        return serverSocket == null ? requestedPort : serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
        try {
            // a connection accepted while closing is in links once the acceptor has ended, and closed below
            if (acceptor != null) {
                acceptor.join(2000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (ClientLink l : links) {
            l.close();
        }
        state.shutdown();
    }

    /**
     * Drops every client connection without a word, as a network failure would (sessions stay
     * resumable).
     */
    public void dropAllConnections() {
        for (ClientLink l : links) {
            l.close();
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                ClientLink link = new ClientLink(new SecureSocket(s));
                links.add(link);
                Thread t = new Thread(link, "STUB-GS-LINK");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    LOG.log(Level.WARNING, "accept failed", e);
                }
            }
        }
    }

    /**
     * One client connection.
     */
    public final class ClientLink implements Runnable {
        private final SecureSocket socket;
        private volatile boolean open = true;
        int domain = -1;
        GameState.Session session;

        ClientLink(SecureSocket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                while (open) {
                    Frame f = socket.readNextFrame();
                    Message m;
                    try {
                        m = codec.decode(f.getMsgClassId(), f.getBody());
                    } catch (IOException e) {
                        LOG.log(Level.WARNING, "Undecodable frame " + f, e);
                        continue;
                    }
                    m.setReqServerPeerId(f.getServerPeerId());
                    try {
                        state.handle(this, m);
                    } catch (RuntimeException e) {
                        LOG.log(Level.WARNING, "Failed on " + m, e);
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        public void send(Message message, int peerId) {
            if (!open) {
                return;
            }
            try {
                byte[] body = codec.encode(message);
                socket.writeFrame(new Frame(body, codec.getClassId(message.getClass()), peerId));
            } catch (IOException e) {
                close();
            }
        }

        public boolean isOpen() {
            return open;
        }

        void close() {
            if (!open) {
                return;
            }
            open = false;
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            links.remove(this);
            state.linkClosed(this);
        }
    }

    /**
     * The game server port of the settings file, or the default.
     */
    public static int portFromSettings(File appConfig) {
        if (appConfig != null && appConfig.isFile()) {
            try (Reader r = new FileReader(appConfig)) {
                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                if (o.has("pgbackend_port")) {
                    return Integer.parseInt(o.get("pgbackend_port").getAsString().trim());
                }
            } catch (Exception e) {
                LOG.log(Level.WARNING, "Cannot read " + appConfig, e);
            }
        }
        return DEFAULT_PORT;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portFromSettings(new File("src/main/assets/app_config.json"));
        StubGameServer server = new StubGameServer(port);
        server.start();
        System.out.println("Stand-in game server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
