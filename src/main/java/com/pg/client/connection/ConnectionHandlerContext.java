package com.pg.client.connection;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The state a ConnectionHandler shares with its ConnectionManager: the server peers carried by the
 * connection and the privileged packets waiting to be resent after a reconnect.
 */
public class ConnectionHandlerContext {

    private final Hashtable<Integer, ConnectionManager.ScheduledObject> privPktsPending = new Hashtable<Integer, ConnectionManager.ScheduledObject>();
    private final Vector<Integer> peers = new Vector<Integer>();

    public Hashtable<Integer, ConnectionManager.ScheduledObject> getPrivPktsPending() {
        return privPktsPending;
    }

    public Vector<Integer> getPeers() {
        return peers;
    }

    public void addPeer(int peerId) {
        synchronized (peers) {
            if (!peers.contains(Integer.valueOf(peerId))) {
                peers.addElement(Integer.valueOf(peerId));
            }
        }
    }

    public void removePeer(int peerId) {
        peers.removeElement(Integer.valueOf(peerId));
    }
}
