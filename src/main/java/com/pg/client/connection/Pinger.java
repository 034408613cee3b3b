package com.pg.client.connection;

/**
 * Heartbeat of one connection: every interval it counts a missed heartbeat and sends a Ping; any
 * frame received resets the count. When too many are missed the connection is reported stale,
 * which makes the handler reconnect.
 */
public class Pinger extends Thread {

    public static final long DEFAULT_INTERVAL_MS = 5000L;
    public static final int DEFAULT_MAX_MISSED = 3;

    private final ConnectionState state;
    private final long intervalMs;
    private final int maxMissed;
    private final Runnable pingAction;
    private volatile boolean pinging = true;

    public Pinger(ConnectionState state) {
        this(state, DEFAULT_INTERVAL_MS, DEFAULT_MAX_MISSED, null);
    }

    /**
     * @param pingAction sends the ping; null uses state.checkConnectionState()
     */
    public Pinger(ConnectionState state, long intervalMs, int maxMissed, Runnable pingAction) {
        super("PINGER");
        setDaemon(true);
        this.state = state;
        this.intervalMs = intervalMs;
        this.maxMissed = maxMissed;
        this.pingAction = pingAction;
        state.setPinger(this);
    }

    public void run() {
        while (pinging && state.keepPinging()) {
            try {
                Thread.sleep(intervalMs);
            } catch (InterruptedException e) {
                break;
            }
            if (!pinging || state.getCurrentPinger() != this) {
                break;
            }
            int missed = state.getHeartBeatsMissed() + 1;
            state.setHeartBeatsMissed(missed);
            if (missed > maxMissed) {
                PGConnector.appendToDelegateLog("Pinger: " + missed + " heartbeats missed, connection stale",
                        PGConnector.ERROR_LOG_LEVEL);
                pinging = false;
                state.notifyStaleConnection();
                break;
            }
            if (pingAction != null) {
                pingAction.run();
            } else {
                state.checkConnectionState();
            }
        }
    }

    public void stopPinging() {
        pinging = false;
        interrupt();
    }
}
