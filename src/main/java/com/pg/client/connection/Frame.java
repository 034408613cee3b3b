package com.pg.client.connection;

/**
 * One unit on the wire: a message body with the wire id of its class and the server peer id it
 * belongs to.
 */
public class Frame {

    private final byte[] body;
    private final int msgClassId;
    private final int serverPeerId;

    public Frame(byte[] body, int msgClassId, int serverPeerId) {
        this.body = body != null ? body : new byte[0];
        this.msgClassId = msgClassId;
        this.serverPeerId = serverPeerId;
    }

    public byte[] getBody() {
        return body;
    }

    public int getMsgClassId() {
        return msgClassId;
    }

    public int getServerPeerId() {
        return serverPeerId;
    }

    public String toString() {
        return "Frame[class=" + msgClassId + ",peer=" + serverPeerId + ",len=" + body.length + "]";
    }
}
