/*
 * Exercises the client's connection layer in two ways: through a full login against the rule's
 * game server, and through a ConnectionManager wired to a bare loopback Peer. The manager's
 * listener turns each callback into a short string on the events queue, and the tests poll that
 * queue with timeouts, so both order and timing are asserted. The Peer records every handshake,
 * queues every non-ping message it decodes and answers each handshake with session key key-1.
 * After each test the manager is broken down on a daemon thread, the Peer is stopped and any app
 * session is shut down.
 */
package com.pg.client.connection;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.GameServerSessionTest;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGBackendConfig;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.PGPokerBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import common.Message;
import common.MessageCodec;
import common.serializers.PGMessageFactories;
import coral.poker.Screens;
import coral.poker.StandIns;
import messages.Logout;
import messages.Ping;
import messages.PlayBalance;
import messages.RequestHandshake;
import messages.RequestUserBalanceInfo;
import messages.ResponseHandshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * CONNECTION: the program's game-server link survives a dropped connection; underneath, the
 * heartbeat finds a silent server, the session is resumed with its key, messages sent while the
 * link is down follow the new handshake, and an unreadable frame does not break the link.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private final MessageCodec codec = PGMessageFactories.createCodec();
    /**
     * Filled from connection threads. A poll that times out returns null, which the assertions
     * treat as an event that never came.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private ConnectionManager manager;
    private Peer peer;

    @After
    public void close() throws Exception {
        if (manager != null) {
            // closing a link that is still trying to write can wait for ever (ConnectionHandler.doShutDown)
            Thread t = new Thread(manager::breakDown);
            t.setDaemon(true);
            t.start();
            t.join(5000);
        }
        if (peer != null) {
            peer.stop();
        }
        // Shuts down the backend that a login test opened, if there is one.
        new GameServerSessionTest().closeSession();
    }

    @Test
    public void theProgramResumesItsSessionAfterTheServerDropsTheConnection() throws Exception {
        Screens.login("demo", "demo123");
        AppContext app = BaseApplicationController.instance().appContext();
        PGPokerBackend backend = (PGPokerBackend) app.sessionState().backend();
        // Copy-on-write because the listener may run on connection threads while the test thread
        // reads the list.
        final List<String> table = new CopyOnWriteArrayList<String>();
        BaseMessageHandlerList list = new BaseMessageHandlerList(IPGPokerBackend.Domain.Real, 101);
        list.setListener(new BaseMessageHandlerList.Listener() {
            public void connectionLost(BaseMessageHandlerList l) {
                table.add("lost");
            }

            public void connectionRestored(BaseMessageHandlerList l) {
                table.add("restored");
            }
        });
        backend.registerMessageHandler(list);

        standIns.gameServer.dropAllConnections();
        GameServerSessionTest.waitFor(10000, () -> table.size() == 2);
        // Both callbacks arrived for the one handler list, lost before restored.
        assertEquals("[lost, restored]", table.toString());
        assertTrue(backend.getConnectionManager().getHandler(0).isConnected());
        // the Play link may have given up and come back with the Real one (as in aPlayLinkThatGaveUpComesBackWithTheRealOne)
        GameServerSessionTest.waitFor(10000, () -> backend.getConnectionManager().getHandler(1).isConnected());
        // The server still holds one session, so the reconnect resumed the old session rather than
        // opening a second.
        assertEquals(1, standIns.gameServer.getState().sessionCount());

        // the resumed session answers: a new balance request comes back into the session
        app.sessionState().backendDataState().setRealMoneyBalance(0);
        // The balance was set to 0 just before, so reaching 100000 proves that this request's
        // answer arrived.
        backend.send(new RequestUserBalanceInfo(), IPGPokerBackend.Domain.Real);
        GameServerSessionTest.waitFor(5000, () -> app.sessionState().backendDataState().getRealMoneyBalance() == 100000L);
    }

    @Test
    public void aSilentServerIsFoundByTheHeartbeatAndTheSessionResumed() throws Exception {
        // Port 0 picks a free port, and false makes the Peer ignore pings, so with a 100 ms
        // interval the heartbeat must report the link unhealthy.
        peer = new Peer(0, false);
        connect(100);
        assertEquals("health false", events.poll(5, TimeUnit.SECONDS));
        String e;
        // Skips any events before the next handshake; a 15 s timeout yields null, which ends the
        // loop and fails the assertion below.
        do {
            e = events.poll(15, TimeUnit.SECONDS);
        } while (e != null && !e.startsWith("handshake"));
        assertEquals("handshake true 0", e);
        // The newest handshake carries the key the Peer handed out on the first one, so the
        // session was resumed rather than begun again.
        assertEquals("key-1", peer.handshakes.get(peer.handshakes.size() - 1).getSessionKey());
    }

    @Test
    public void aMessageSentWhileTheLinkIsDownFollowsTheNewHandshake() throws Exception {
        peer = new Peer(0, true);
        ConnectionHandler handler = connect(Pinger.DEFAULT_INTERVAL_MS);
        int port = peer.port();
        peer.stop();
        // Waits up to five seconds for the handler to notice the closed Peer before sending.
        long end = System.currentTimeMillis() + 5000;
        while (handler.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The send is accepted while the link is down.
        assertTrue(manager.send(new RequestUserBalanceInfo(), 0));

        // Rebinds the same port for the client to reconnect to; stop has already waited for the
        // old listener to close.
        peer = new Peer(port, true);
        assertEquals("health false", events.poll(5, TimeUnit.SECONDS));
        assertEquals("health true", events.poll(10, TimeUnit.SECONDS));
        assertEquals("handshake true 0", events.poll(5, TimeUnit.SECONDS));
        // Handshakes are queued too, so the first message received is the new handshake and the
        // request sent during the outage comes only after it.
        Message first = peer.received.poll(5, TimeUnit.SECONDS);
        Message second = peer.received.poll(5, TimeUnit.SECONDS);
        assertEquals("key-1", ((RequestHandshake) first).getSessionKey());
        assertTrue(second instanceof RequestUserBalanceInfo);
    }

    @Test
    public void aPlayLinkThatGaveUpComesBackWithTheRealOne() throws Exception {
        peer = new Peer(0, true);
        ConnectionHandler real = connect(Pinger.DEFAULT_INTERVAL_MS);
        // Domain 1 on the same Peer. connect has already consumed domain 0's handshake event, so
        // this poll sees the Play link's handshake.
        ConnectionHandler play = manager.connect(1, "127.0.0.1", peer.port());
        assertEquals("handshake false 0", events.poll(5, TimeUnit.SECONDS));
        int port = peer.port();
        peer.stop();
        Thread.sleep(5000); // longer than the Play link's few tries
        assertTrue(!play.isConnected());

        peer = new Peer(port, true);
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds until both links are up again.
        while (!(real.isConnected() && play.isConnected()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(real.isConnected() && play.isConnected());
    }

    @Test
    public void anUnreadableFrameIsSkippedAndTheLinkStays() throws Exception {
        peer = new Peer(0, true);
        connect(Pinger.DEFAULT_INTERVAL_MS);
        // Written straight onto the Peer's socket without the codec: three body bytes under class
        // id 999999.
        peer.link.writeFrame(new Frame(new byte[]{1, 2, 3}, 999999, 0));
        peer.send(new PlayBalance(42L), 0);
        assertEquals("message PlayBalance", events.poll(5, TimeUnit.SECONDS));
        // Nothing else follows within 300 ms, and a single handshake shows the link never
        // reconnected over the bad frame.
        assertNull(events.poll(300, TimeUnit.MILLISECONDS));
        assertEquals(1, peer.handshakes.size());
    }

    private ConnectionHandler connect(long pingMs) throws Exception {
        // Every listener callback except onPeerStatus adds one event string.
        manager = new ConnectionManager(codec, config(), new ConnectionManager.Listener() {
            public void onHandshake(int domain, ResponseHandshake response, boolean reconnect) {
                events.add("handshake " + reconnect + " " + response.getResponseCode());
            }

            public void onMessage(Message message, int domain, int connId) {
                events.add("message " + message.getClass().getSimpleName());
            }

            public void onPeerStatus(int peerId, int status) {
            }

            public void onPeerHealth(int domain, boolean healthy) {
                events.add("health " + healthy);
            }

            public void onConnectFailed() {
                events.add("failed");
            }

            public void onServerLogout(int domain, Logout logout) {
                events.add("logout");
            }
        });
        manager.setPingIntervalMs(pingMs);
        ConnectionHandler handler = manager.connect(0, "127.0.0.1", peer.port());
        // Consumes the first handshake event (reconnect false, response code 0), so the caller's
        // polls start with what follows; peer must be set first.
        assertEquals("handshake false 0", events.poll(5, TimeUnit.SECONDS));
        return handler;
    }

    private static IPGBackendConfig config() {
        // A configuration pointing at loopback; the tests pass the host and port to connect
        // directly.
        return new IPGBackendConfig() {
            public String getPgBrandId() { return "CORALPOKER"; }
            public String getPgProductId() { return "POKER"; }
            public String getPgFrontendId() { return "cl"; }
            public String getPgChannelId() { return "AN"; }
            public String[] getPgBackendHost() { return new String[]{"127.0.0.1"}; }
            public String[] getPgBackendPlayHost() { return new String[]{"127.0.0.1"}; }
            public String getPgBackendPort() { return "0"; }
        };
    }

    /** A bare server end on loopback: answers handshakes with one session key, pings if asked. */
    private class Peer {
        final ServerSocket server = new ServerSocket();
        final List<RequestHandshake> handshakes = new CopyOnWriteArrayList<RequestHandshake>();
        final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
        final List<Socket> sockets = new CopyOnWriteArrayList<Socket>();
        /**
         * Volatile because a serve thread sets it while the test thread reads it in send.
         */
        volatile SecureSocket link;
        private final Thread accept;

        Peer(int port, final boolean answerPings) throws IOException {
            // Reuse must be set before bind to take effect; it lets a new Peer bind the port that
            // a stopped one just released.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress("127.0.0.1", port));
            accept = new Thread(() -> {
                // Runs until close makes accept throw, which ends the thread. Each accepted socket
                // is kept for stop and served on its own thread.
                while (!server.isClosed()) {
                    try {
                        Socket s = server.accept();
                        sockets.add(s);
                        new Thread(() -> serve(s, answerPings)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        int port() {
            return server.getLocalPort();
        }

        private void serve(Socket s, boolean answerPings) {
            try {
                SecureSocket socket = new SecureSocket(s);
                while (true) {
                    Frame f = socket.readNextFrame();
                    // Blocks for the next frame and decodes its body by the frame's class id; an
                    // IOException ends this connection's loop.
                    Message m = codec.decode(f.getMsgClassId(), f.getBody());
                    if (m instanceof Ping) {
                        if (answerPings) {
                            // Echoes the ping back under the same class id, so the client sees an
                            // answer.
                            socket.writeFrame(new Frame(codec.encode(m), f.getMsgClassId(), 0));
                        }
                        // Pings never reach received, so the tests see only other messages there.
                        continue;
                    }
                    if (m instanceof RequestHandshake) {
                        handshakes.add((RequestHandshake) m);
                        // send writes to the connection of the latest handshake, so it may only be
                        // called after a handshake.
                        link = socket;
                        // Every handshake gets the same answer, code 0 and key key-1, so a resumed
                        // session presents key-1.
                        send(new ResponseHandshake(0, 7, System.currentTimeMillis(), "key-1"), 0);
                    }
                    // Added after the response is sent, and handshakes are included.
                    received.add(m);
                }
            } catch (IOException e) {
                // the client went away (or a reachability probe closed at once)
            }
        }

        void send(Message m, int peerId) throws IOException {
            link.writeFrame(new Frame(codec.encode(m), codec.getClassId(m.getClass()), peerId));
        }

        void stop() throws IOException, InterruptedException {
            server.close();
            // the listening socket is gone only once the blocked accept has returned; a rebind before that fails
            accept.join(5000);
            // Closing the accepted sockets drops each link, so the client sees the server gone.
            for (Socket s : sockets) {
                s.close();
            }
        }
    }
}
