/*
 * Holds the reply to a handshake: a response code, a peer id for the game client, a server time
 * and a session key string. Either constructor or the setters store the values as given, with no
 * validation, and toString lists each of them after the name and msgNumber.
 */
package messages;

import common.Message;

public class ResponseHandshake extends Message {
    private static final String MESSAGE_NAME = "ResponseHandshake";
    private int responseCode;
    private int gameClientPeerId;
    /**
     * A long that the class neither converts nor interprets, so its unit is whatever the sender
     * used.
     */
    private long serverTime;
    private String sessionKey;

    public ResponseHandshake() {
    }

    public ResponseHandshake(int msgNumber, int responseCode, int gameClientPeerId, long serverTime, String sessionKey) {
        super(msgNumber);
        this.responseCode = responseCode;
        this.gameClientPeerId = gameClientPeerId;
        this.serverTime = serverTime;
        this.sessionKey = sessionKey;
    }

    /**
     * Leaves msgNumber to Message's no-argument constructor instead of taking it as the first
     * argument.
     */
    public ResponseHandshake(int responseCode, int gameClientPeerId, long serverTime, String sessionKey) {
        this.responseCode = responseCode;
        this.gameClientPeerId = gameClientPeerId;
        this.serverTime = serverTime;
        this.sessionKey = sessionKey;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getGameClientPeerId() {
        return gameClientPeerId;
    }

    public void setGameClientPeerId(int gameClientPeerId) {
        this.gameClientPeerId = gameClientPeerId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String toString() {
        // A null sessionKey prints as |sK-null, because string concatenation turns null into that
        // text.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rC-" + responseCode + "|gCPI-" + gameClientPeerId + "|sT-" + serverTime + "|sK-" + sessionKey;
    }
}
