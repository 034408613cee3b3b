package com.pg.client.connection;

import com.zenrino.pgbackend.IPGBackendConfig;

import common.Message;
import common.MessageCodec;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import messages.Logout;
import messages.Ping;
import messages.RequestHandshake;
import messages.ResponseHandshake;

/**
 * Owns the ConnectionHandlers of one game-server session, one per domain: it turns messages into
 * frames and back, does the handshake on every (re)connect, starts the heartbeat and hands
 * incoming messages and connection events to its Listener.
 */
public class ConnectionManager {

    /** Seconds thresholds for the ping round trip (see ConnectionHandler.ping). */
    private static final long VERY_GOOD_CONNECTION = 0L;
    private static final long GOOD_CONNECTION = 1L;
    private static final long BAD_CONNECTION = 5L;

    private static final long CONNECT_TIMEOUT_MS = 15000L;

    public interface Listener {
        /** A handshake answer arrived; reconnect tells whether it followed a lost connection. */
        void onHandshake(int domain, ResponseHandshake response, boolean reconnect);

        void onMessage(Message message, int domain, int connId);

        /** The status of a peer carried by a connection changed (ConnectionHandler constants). */
        void onPeerStatus(int peerId, int status);

        /** A connection of the domain dropped (false) or came back (true). */
        void onPeerHealth(int domain, boolean healthy);

        /** The connection could not be restored within the handler's time limit. */
        void onConnectFailed();

        /** The server ended the session. */
        void onServerLogout(int domain, Logout logout);
    }

    /**
     * Something to be sent later, stamped with its creation time.
     */
    public static abstract class ScheduledObject {
        public final long generatedAt = System.currentTimeMillis();

        public abstract void sendMessage();
    }

    /**
     * A message that was to go out while its connection was down; it is sent when the connection
     * is restored, unless it is older than three minutes by then.
     */
    public static class PrivilegedPacket extends ScheduledObject {
        private final ConnectionHandler handler;
        private final ConnectionHandlerContext context;
        private final Integer key;
        private final byte[] bytes;
        private final int classId;
        private final int peerId;

        PrivilegedPacket(ConnectionHandler handler, ConnectionHandlerContext context, Integer key, byte[] bytes, int classId, int peerId) {
            this.handler = handler;
            this.context = context;
            this.key = key;
            this.bytes = bytes;
            this.classId = classId;
            this.peerId = peerId;
        }

        public void sendMessage() {
            if (handler.isConnected()) {
                context.getPrivPktsPending().remove(key);
                handler.sendMessage(bytes, classId, peerId);
            }
        }
    }

    /**
     * Session-wide connection facts.
     */
    public static class GameClientContext {
        private volatile boolean initialHandshakeDone;
        private final ConnectionManager manager;

        GameClientContext(ConnectionManager manager) {
            this.manager = manager;
        }

        public void setInitialHandshakeDone(boolean done) {
            boolean was = initialHandshakeDone;
            initialHandshakeDone = done;
            if (was && !done) {
                // ConnectionHandler clears it when reconnecting has failed for too long.
                manager.listener.onConnectFailed();
            }
        }
    }

    public boolean doNotResolveIPForHost = false;

    private final MessageCodec codec;
    private final IPGBackendConfig config;
    private final Listener listener;
    private final GameClientContext gameClientContext = new GameClientContext(this);
    private final Map<Integer, ConnectionHandler> handlers = new ConcurrentHashMap<Integer, ConnectionHandler>();
    private final Map<Integer, ConnectionHandlerContext> contexts = new ConcurrentHashMap<Integer, ConnectionHandlerContext>();
    private final AtomicInteger nextConnId = new AtomicInteger(1);
    private final AtomicInteger nextPacketKey = new AtomicInteger(1);
    private volatile int gameClientPeerId;
    private volatile String sessionKey;
    private volatile long pingIntervalMs = Pinger.DEFAULT_INTERVAL_MS;

    public ConnectionManager(MessageCodec codec, IPGBackendConfig config, Listener listener) {
        this.codec = codec;
        this.config = config;
        this.listener = listener;
    }

    public static long getGoodConnection() {
        return GOOD_CONNECTION;
    }

    public static long getBadConnection() {
        return BAD_CONNECTION;
    }

    public static long getVeryGoodConnection() {
        return VERY_GOOD_CONNECTION;
    }

    public void setPingIntervalMs(long ms) {
        pingIntervalMs = ms;
    }

    /**
     * Opens the connection of the domain (blocking) and sends the handshake.
     *
     * @throws IOException when no connection could be made
     */
    public ConnectionHandler connect(int domain, String host, int port) throws IOException {
        ConnectionHandlerContext context = contextFor(domain);
        int connId = nextConnId.getAndIncrement();
        ConnectionHandler handler = new ConnectionHandler(this, host, port, 0, CONNECT_TIMEOUT_MS, port, connId, domain, context);
        handlers.put(Integer.valueOf(domain), handler);
        doHandshake(handler, false, getConnectionName(connId, domain));
        return handler;
    }

    public ConnectionHandler getHandler(int domain) {
        return handlers.get(Integer.valueOf(domain));
    }

    public ConnectionHandlerContext contextFor(int domain) {
        ConnectionHandlerContext c = contexts.get(Integer.valueOf(domain));
        if (c == null) {
            synchronized (contexts) {
                c = contexts.get(Integer.valueOf(domain));
                if (c == null) {
                    c = new ConnectionHandlerContext();
                    contexts.put(Integer.valueOf(domain), c);
                }
            }
        }
        return c;
    }

    /**
     * Sends on the domain's connection; while it is down the message waits as a privileged packet.
     *
     * @return false when the domain has no connection at all
     */
    public boolean send(Message message, int domain) {
        ConnectionHandler handler = getHandler(domain);
        if (handler == null) {
            return false;
        }
        byte[] bytes = getByteArrayForMessage(message);
        int classId = getClassIdforClass(message.getClass());
        if (bytes == null || classId < 0) {
            return true;
        }
        if (handler.isConnected()) {
            handler.sendMessage(bytes, classId, message.getReqServerPeerId());
        } else {
            ConnectionHandlerContext context = contextFor(domain);
            Integer key = Integer.valueOf(nextPacketKey.getAndIncrement());
            context.getPrivPktsPending().put(key, new PrivilegedPacket(handler, context, key, bytes, classId, message.getReqServerPeerId()));
        }
        return true;
    }

    public int getGameClientPeerId() {
        return gameClientPeerId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isSSLValid() {
        return true;
    }

    public GameClientContext getGameClientContext() {
        return gameClientContext;
    }

    public void notifyPeerHealthChecker(int domain, boolean healthy) {
        listener.onPeerHealth(domain, healthy);
    }

    /**
     * Introduces this client on a new connection. After a reconnect the session key asks the
     * server to resume the session.
     */
    public void doHandshake(ConnectionHandler handler, boolean notify, String connectionName) throws IOException {
        RequestHandshake request = new RequestHandshake(handler.getDomain(), config.getPgBrandId(), config.getPgProductId(),
                config.getPgFrontendId(), config.getPgChannelId(), sessionKey);
        handler.setNotifyOnHandshake(notify);
        PGConnector.appendToDelegateLog("Handshake " + connectionName + (notify ? " (reconnect)" : ""), PGConnector.DEBUG_LOG_LEVEL);
        handler.sendMessage(request);
    }

    public String getConnectionName(int connId, int domain) {
        return "PG-" + domain + "-" + connId;
    }

    public void updateConnectionStatus(int peerId, int status) {
        listener.onPeerStatus(peerId, status);
    }

    public void dispatch(Frame frame, int domain, int connId) throws IOException {
        Message message = codec.decode(frame.getMsgClassId(), frame.getBody());
        message.setReqServerPeerId(frame.getServerPeerId());
        ConnectionHandler handler = getHandler(domain);
        if (message instanceof Ping) {
            if (handler != null) {
                handler.ping(frame.getServerPeerId(), handler.getHost(), handler.getPort());
            }
            return;
        }
        if (message instanceof ResponseHandshake) {
            onHandshakeResponse((ResponseHandshake) message, domain, handler);
            return;
        }
        if (message instanceof Logout) {
            listener.onServerLogout(domain, (Logout) message);
            return;
        }
        listener.onMessage(message, domain, connId);
    }

    private void onHandshakeResponse(ResponseHandshake response, int domain, ConnectionHandler handler) {
        boolean reconnect = handler != null && handler.isNotifyOnHandshake();
        if (response.getResponseCode() == 0) {
            if (domain == 0 || gameClientPeerId == 0) {
                gameClientPeerId = response.getGameClientPeerId();
            }
            if (response.getSessionKey() != null) {
                sessionKey = response.getSessionKey();
            }
            gameClientContext.setInitialHandshakeDone(true);
            if (handler != null) {
                handler.setNotifyOnHandshake(false);
                handler.setHeartBeatsMissed(0);
                startPinger(handler);
                if (reconnect) {
                    handler.notifyPeersConnectionRestored();
                    listener.onPeerHealth(domain, true);
                    reviveOtherConnections(domain);
                }
            }
        }
        listener.onHandshake(domain, response, reconnect);
    }

    /**
     * A connection of another domain gives up after a few tries (ConnectionHandler.connect); once
     * the server answers again on this one, those that gave up try again.
     */
    private void reviveOtherConnections(int domain) {
        for (final ConnectionHandler h : handlers.values()) {
            if (h.getDomain() != domain && !h.isConnected()) {
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        h.reConnect();
                    }
                }, "RECONNECT-" + h.getDomain());
                t.setDaemon(true);
                t.start();
            }
        }
    }

    private void startPinger(final ConnectionHandler handler) {
        Object old = handler.getCurrentPinger();
        if (old instanceof Pinger) {
            ((Pinger) old).stopPinging();
        }
        Pinger pinger = new Pinger(handler, pingIntervalMs, Pinger.DEFAULT_MAX_MISSED, new Runnable() {
            public void run() {
                handler.checkConnectionSpeed();
            }
        });
        pinger.start();
    }

    public byte[] getByteArrayForMessage(Message message) {
        try {
            return codec.encode(message);
        } catch (IOException e) {
            PGConnector.appendToDelegateLog("Cannot encode " + message._getMessageName(), e);
            return null;
        }
    }

    public int getClassIdforClass(Class clazz) {
        return codec.getClassId(clazz);
    }

    public String getClassNameForClassId(int classId) {
        return codec.getClassName(classId);
    }

    /**
     * Sends Logout on every connection and closes them.
     */
    public void shutDown() {
        for (ConnectionHandler h : handlers.values()) {
            h.shutDown();
        }
        handlers.clear();
    }

    /**
     * Closes every connection without telling the server.
     */
    public void breakDown() {
        for (ConnectionHandler h : handlers.values()) {
            h.breakDown();
        }
        handlers.clear();
    }
}
