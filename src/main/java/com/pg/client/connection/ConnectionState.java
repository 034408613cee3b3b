package com.pg.client.connection;

/**
 * What the Pinger needs from a connection: send a ping, count missed heartbeats and report a stale
 * connection.
 */
public interface ConnectionState {

    void checkConnectionState();

    Object getCurrentPinger();

    int getHeartBeatsMissed();

    void setHeartBeatsMissed(int heartBeatsMissed);

    int getPingerId();

    boolean keepPinging();

    void notifyStaleConnection();

    void setPinger(Object pinger);
}
